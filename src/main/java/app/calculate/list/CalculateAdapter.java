/*
 * Fills a list of result rows from the ProductProfit list it was given. The RecyclerView asks for
 * new rows through onCreateViewHolder, then calls onBindViewHolder for each visible position.
 * Binding copies nine string fields into the row's views and builds a CalculateClickListener that
 * holds the same strings, so a later tap works from values fixed at bind time. The list is kept by
 * reference, so changes to it show only after the RecyclerView is told of them.
 */
package app.calculate.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerex.profitcalculatorfordaraz.R;

import app.calculate.holder.ResultViewHolder;
import app.profit.model.ProductProfit;

import java.util.List;

/**
 * Binds ProductProfit rows into calculatelayout and gives each row's button its own click listener.
 */
public class CalculateAdapter extends RecyclerView.Adapter {

    /**
     * Overwritten on every bind, so it holds the row bound most recently, not a tapped or visible
     * row.
     */
    public ProductProfit boundItem;
    public Context context;
    public LayoutInflater inflater;
    public List<ProductProfit> items;
    /**
     * Only the holder created last; earlier holders are not tracked here.
     */
    public ResultViewHolder lastHolder;

    public CalculateAdapter(Context context, List<ProductProfit> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the row's layout params be resolved against it.
        View itemView = this.inflater.inflate(R.layout.calculatelayout, parent, false);
        lastHolder = new ResultViewHolder(itemView);
        return lastHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ResultViewHolder myHolder = (ResultViewHolder) holder;
        boundItem = items.get(position);
        String categoryName = boundItem.categoryName;
        String categoryPercentage = boundItem.categoryPercentage;
        String provinceName = boundItem.provinceName;
        String provincePercentage = boundItem.provincePercentage;
        String source = boundItem.source;
        String sellPrice = boundItem.sellPrice;
        String packagePrice = boundItem.packagePrice;
        String printCost = boundItem.printCost;
        String deliveryCharge = boundItem.deliveryCharge;
        myHolder.categoryNameView.setText(categoryName);
        myHolder.categoryPercentView.setText(categoryPercentage);
        myHolder.provinceNameView.setText(provinceName);
        myHolder.provincePercentView.setText(provincePercentage);
        myHolder.sourceView.setText(source);
        myHolder.sellView.setText(sellPrice);
        myHolder.packageView.setText(packagePrice);
        myHolder.printView.setText(printCost);
        myHolder.deliveryView.setText(deliveryCharge);
        // A recycled holder gets a new listener on every bind, replacing the one left from its
        // previous position. Because the listener keeps its own copies of the strings, a tap sends
        // this row's values even after boundItem has moved on.
        myHolder.calculateButton.setOnClickListener(new CalculateClickListener(this, categoryName, provinceName,
                categoryPercentage, provincePercentage, source, sellPrice, packagePrice, printCost, deliveryCharge));
    }

    @Override
    public int getItemCount() {
        // The row count is read straight from the shared list on each call.
        return items.size();
    }
}
