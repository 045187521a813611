/*
 * Opens the saved-results screen for one row. On a tap, it packs the nine strings captured at bind
 * time into a Bundle. It then replaces the fragment in the navigation host container with a new
 * SavedResultsFragment carrying that Bundle, adding the change to the back stack. The adapter is
 * kept only to reach its context, which must be a FragmentActivity.
 */
package app.calculate.list;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.profit.SavedResultsFragment;

import com.bellerex.profitcalculatorfordaraz.R;

public class CalculateClickListener implements View.OnClickListener{

    public final CalculateAdapter adapter;
    public final String categoryName;
    public final String provinceName;
    public final String categoryPercentage;
    public final String provincePercentage;
    public final String source;
    public final String sellPrice;
    public final String packagePrice;
    public final String printCost;
    public final String deliveryCharge;


    public CalculateClickListener(CalculateAdapter adapter, String categoryName, String provinceName,
                                  String categoryPercentage, String provincePercentage, String source,
                                  String sellPrice, String packagePrice, String printCost, String deliveryCharge) {
        // All values are fixed here and never change, so each listener stands for exactly one
        // bound row.
        this.adapter=adapter;
        this.categoryName=categoryName;
        this.provinceName=provinceName;
        this.categoryPercentage=categoryPercentage;
        this.provincePercentage=provincePercentage;
        this.source=source;
        this.sellPrice=sellPrice;
        this.packagePrice=packagePrice;
        this.printCost=printCost;
        this.deliveryCharge=deliveryCharge;

    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The "" + prefix turns a null field into the four-character text "null" rather than
        // storing null. The fragment reading these arguments must use these exact key strings.
        bundle.putString("catname", "" + categoryName);
        bundle.putString("proname", "" + provinceName);
        bundle.putString("catpercentage", "" + categoryPercentage);
        bundle.putString("propercentage", "" + provincePercentage);
        bundle.putString("source", "" + source);
        bundle.putString("sell", "" + sellPrice);
        bundle.putString("pkg", "" + packagePrice);
        bundle.putString("print", "" + printCost);
        bundle.putString("delivery", "" + deliveryCharge);

        Fragment savedResultsFragment = new SavedResultsFragment();
        // Throws ClassCastException unless the adapter was built with a FragmentActivity context.
        FragmentManager manager = ((FragmentActivity)adapter.context).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Arguments are attached before the transaction runs, so they are already present when the
        // fragment is created.
        savedResultsFragment.setArguments(bundle);
        // Replace removes whatever fragment currently fills the nav_host_fragment container and
        // puts this one there.
        transaction.replace(R.id.nav_host_fragment, savedResultsFragment);
        // With the transaction on the back stack, pressing Back reverses the replace and brings
        // the previous fragment back.
        transaction.addToBackStack(null);
        // commit only schedules the transaction; it runs on the main thread shortly afterwards.
        transaction.commit();
    }
}
