/*
 * Holds direct references to the nine text views and the button of one result row, so the adapter
 * can fill a recycled row without searching its views again; the constructor resolves each of them
 * once from the inflated row.
 */
package app.calculate.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerex.profitcalculatorfordaraz.R;

public class ResultViewHolder extends RecyclerView.ViewHolder {
    public TextView categoryNameView;
    public TextView categoryPercentView;
    public TextView provinceNameView;
    public TextView provincePercentView;
    public TextView sourceView;
    public TextView sellView;
    public TextView packageView;
    public TextView printView;
    public TextView deliveryView;
    public Button calculateButton;

    /**
     * The row layout must contain every id looked up here. A missing id leaves that field null,
     * and the adapter's later setText or setOnClickListener call on it would throw.
     */
    public ResultViewHolder(View itemView) {
        super(itemView);
        categoryNameView = itemView.findViewById(R.id.set_cname);
        categoryPercentView = itemView.findViewById(R.id.set_catp);
        provinceNameView = itemView.findViewById(R.id.set_pname);
        provincePercentView = itemView.findViewById(R.id.set_prop);
        sourceView = itemView.findViewById(R.id.set_source);
        sellView = itemView.findViewById(R.id.set_sell);
        packageView = itemView.findViewById(R.id.set_pkg);
        printView = itemView.findViewById(R.id.set_print);
        deliveryView = itemView.findViewById(R.id.set_delch);
        calculateButton = itemView.findViewById(R.id.calculate);
    }
}
