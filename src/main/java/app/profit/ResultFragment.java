/*
 * Shows a cost and profit breakdown for one product. It reads the category and province rates and
 * the source, sell, packaging, printing and delivery amounts from the fragment arguments as
 * strings. From these it derives commission, a fixed-rate payment fee and VAT on the commission,
 * the fee and delivery, then subtracts those charges and the costs from the sell price to get
 * profitPerProduct. A units-sold listener scales that shared field into daily, monthly and yearly
 * figures. A save button writes the raw inputs to a local table, and the back key swaps in
 * HomeFragment.
 */
package app.profit;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellerex.profitcalculatorfordaraz.R;
import com.bellerex.profitcalculatorfordaraz.ui.home.HomeFragment;

public class ResultFragment extends Fragment {
    public Double categoryPercentage;
    public Double provincePercentage;
    public String categoryName;
    public String provinceName;
    public Double sourcePrice,sellPrice,packagingPrice,printingPrice,deliveryCharges;
    public Double drzCommission,payFee,vatOnDrzCommission,vatOnPayFee,vatOnDeliveryCharges;
    /**
     * Set near the end of onCreateView from the parsed inputs; profitPerProduct is also read later
     * by the units-sold listener.
     */
    public Double totalDarazCharges,profitPerProduct;
    public TextView profitPerProdView,darazChargesView,provinceView,sellingPriceView,categoryView,sourcePriceView,calSellPriceView,calPkgPriceView,calPrintPriceView,
    drzCommView,vatDrzCommView,payFeeView,vatPayFeeView,vatDcView,drzCommPercentView,vatDrzCommPercentView,payFeePercentView,vatPayFeePercentView,vatDcPercentView;
    public ResultFragment(){
        // Required empty public constructor

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.result_fragment,container,false);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.getSupportActionBar().setTitle("Result");
        // The arguments must hold every key read below. Each rate and the source and sell strings
        // must parse as numbers, or parseDouble throws NumberFormatException; only pkg, print and
        // delivery may be empty.
        Bundle bundle = this.getArguments();
        categoryName = bundle.getString("catname");
        provinceName = bundle.getString("proname");
        categoryPercentage = Double.parseDouble(bundle.getString("catpercentage"));
        provincePercentage = Double.parseDouble(bundle.getString("propercentage"));
        sourcePrice = Double.parseDouble(bundle.getString("source"));
        sellPrice = Double.parseDouble(bundle.getString("sell"));
        Switch profitSwitch = root.findViewById(R.id.switch1);
        LinearLayout profitLayout = root.findViewById(R.id.dprofitlayout);
        EditText unitSold = root.findViewById(R.id.unitsold);
        TextView dailyProfit = root.findViewById(R.id.dailyprofit);
        TextView monthlyProfit = root.findViewById(R.id.monthlyprofit);
        TextView yearlyProfit = root.findViewById(R.id.yearlyprofit);
        // Recomputes all three totals on every keystroke, so the shown figures always match the
        // current field text.
        unitSold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The empty check keeps parseDouble from throwing when the field is cleared or
                // holds a lone ".".
                // profitPerProduct is already set, because edits only happen after onCreateView
                // returns.
                if(!unitSold.getText().toString().replace(".", "").isEmpty())
                {//dailyProfit
                    // Daily is profit times units, monthly times 30, yearly times 365; with a
                    // profit of 263.275 and 2 units this gives 526.550, 15796.500 and 192190.750.
                    dailyProfit.setText("Rs: " + String.format("%.3f",profitPerProduct*(Double.parseDouble(unitSold.getText().toString()))));
                    //monthlyProfit
                    monthlyProfit.setText("Rs: " + String.format("%.3f",(profitPerProduct*30)*(Double.parseDouble(unitSold.getText().toString()))));
                    //yearlyProfit
                    yearlyProfit.setText("Rs: " + String.format("%.3f",(profitPerProduct*365)*(Double.parseDouble(unitSold.getText().toString()))));
                }else{
                    // Cleared input shows a bare "0" without the "Rs: " prefix used for computed
                    // totals.
                    dailyProfit.setText("0");
                    monthlyProfit.setText("0");
                    yearlyProfit.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        profitSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The click fires after the switch has toggled, so isChecked already reports
                    // the new state; GONE also removes the layout's space, unlike INVISIBLE.
                    if(profitSwitch.isChecked())
                    {
                        profitLayout.setVisibility(View.VISIBLE);
                    }else{
                        profitLayout.setVisibility(View.GONE);

                    }
            }
        });
        profitPerProdView = root.findViewById(R.id.profitperprod);
        darazChargesView = root.findViewById(R.id.darazcharges);
        provinceView = root.findViewById(R.id.province);
        sellingPriceView = root.findViewById(R.id.sellingprice);
        categoryView= root.findViewById(R.id.prodcategory);
        sourcePriceView= root.findViewById(R.id.calsourceprice);
        calSellPriceView= root.findViewById(R.id.calsellprice);
        calPkgPriceView= root.findViewById(R.id.calpkgprice);
        calPrintPriceView= root.findViewById(R.id.calprintprice);

        drzCommView= root.findViewById(R.id.drzcomm);
        vatDrzCommView= root.findViewById(R.id.vatdrzcomm);
        payFeeView= root.findViewById(R.id.payfee);
        vatPayFeeView= root.findViewById(R.id.vatpayfee);
        vatDcView= root.findViewById(R.id.vatdc);

        drzCommPercentView= root.findViewById(R.id.drzcomm1);
        vatDrzCommPercentView= root.findViewById(R.id.vatdrzcomm1);
        payFeePercentView= root.findViewById(R.id.payfee1);
        vatPayFeePercentView= root.findViewById(R.id.vatpayfee1);
        vatDcPercentView= root.findViewById(R.id.vatdc1);

        provinceView.setText(provinceName);
        categoryView.setText(categoryName);
        sellingPriceView.setText("Rs: " + sellPrice.toString());
        calSellPriceView.setText("Rs: " + sellPrice.toString());
        sourcePriceView.setText("Rs: " + sourcePrice.toString());

        // An empty string, or a lone ".", means the cost is not applied. It is stored as 0.0, so
        // the profit subtraction below has no effect.
        if(!bundle.getString("pkg").replace(".", "").isEmpty()){
            packagingPrice = Double.parseDouble(bundle.getString("pkg"));
            calPkgPriceView.setText("Rs: " + packagingPrice.toString());
        }else {
            packagingPrice = 0.0;
            calPkgPriceView.setText("Not applied");
        }
        if(!bundle.getString("print").replace(".", "").isEmpty()){
            printingPrice = Double.parseDouble(bundle.getString("print"));
            calPrintPriceView.setText("Rs: " + printingPrice.toString());
        }else {
            printingPrice = 0.0;
            calPrintPriceView.setText("Not applied");
        }
        // Only this input has a non-zero default: an empty string gives 49.0.
        if(!bundle.getString("delivery").replace(".", "").isEmpty()){
            deliveryCharges = Double.parseDouble(bundle.getString("delivery"));
        }else {
            // deliveryCharges feeds only the VAT on delivery charges and the saved row; it is
            // never subtracted from profit itself.
            deliveryCharges = 49.0;
        }
        Button save = root.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new database object is opened on each click and its helper is closed after the
                // insert, so none stays open between saves.
                ProfitDatabase profitDatabase = new ProfitDatabase(getActivity());
                profitDatabase.open();
                ContentValues contentValues = new ContentValues();
                // Every value is stored as text through string concatenation; only the inputs are
                // saved, not the derived charges or profit.
                contentValues.put("CategoryName",categoryName + "");
                contentValues.put("CategoryPer","" + categoryPercentage);
                contentValues.put("Province",provinceName + "");
                contentValues.put("ProvincePer","" + provincePercentage);
                contentValues.put("SourcePrice","" + sourcePrice);
                contentValues.put("SellPrice","" + sellPrice);
                contentValues.put("PkgPrice","" + packagingPrice);
                contentValues.put("PrintPrice","" + printingPrice);
                contentValues.put("DeliveryCharges","" + deliveryCharges);
                profitDatabase.database.insert("productprofit",null,contentValues);
                Toast.makeText(getActivity(), "Saved", Toast.LENGTH_SHORT).show();
                profitDatabase.helper.close();

            }
        });

        // The category rate is a percentage of the sell price; 10 on a sell price of 1000 gives
        // 100.
        drzCommission = (categoryPercentage/100)*sellPrice;
        drzCommView.setText("Rs: " + String.format("%.3f",drzCommission));
        // Each percent view shows its charge as a share of the sell price, via percentOf.
        drzCommPercentView.setText(String.format("%.3f",percentOf(sellPrice,drzCommission,100)) + "%");
        // The VAT rates all use provincePercentage. For example, 15 on a commission of 100 gives
        // 15.
        vatOnDrzCommission = (provincePercentage/100)*drzCommission;
        vatDrzCommView.setText("Rs: " + String.format("%.3f",vatOnDrzCommission));
        vatDrzCommPercentView.setText(String.format("%.3f",percentOf(sellPrice,vatOnDrzCommission,100)) + "%");
        // The payment fee rate is fixed at 1.25 percent of the sell price whatever the category or
        // province; 1000 gives 12.5.
        payFee = (1.25/100)*sellPrice;
        payFeeView.setText("Rs: " + String.format("%.3f",payFee));
        payFeePercentView.setText(String.format("%.3f",percentOf(sellPrice,payFee,100)) + "%");
        vatOnPayFee = (provincePercentage/100)*payFee;
        vatPayFeeView.setText("Rs: " + String.format("%.3f",vatOnPayFee));
        vatPayFeePercentView.setText(String.format("%.3f",percentOf(sellPrice,vatOnPayFee,100)) + "%");
        vatOnDeliveryCharges = (provincePercentage/100)*deliveryCharges;
        vatDcView.setText("Rs: " + String.format("%.3f",vatOnDeliveryCharges));
        vatDcPercentView.setText(String.format("%.3f",percentOf(sellPrice,vatOnDeliveryCharges,100)) + "%");
        // With sell 1000, category 10, province 15 and delivery 49, the parts are 100 + 15 + 12.5
        // + 1.875 + 7.35, giving 136.725.
        totalDarazCharges = drzCommission+vatOnDrzCommission+payFee+vatOnPayFee+vatOnDeliveryCharges;
        darazChargesView.setText("Rs: " + String.format("%.3f",totalDarazCharges));
        // Continuing that example with a source price of 600 gives 1000 - (136.725 + 600) =
        // 263.275, before printing and packaging are taken off.
        profitPerProduct = sellPrice-(totalDarazCharges+sourcePrice);
        if(printingPrice!=0.0){
            profitPerProduct = profitPerProduct - printingPrice;
        }
        if(packagingPrice!=0.0){
            profitPerProduct = profitPerProduct - packagingPrice;
        }
        profitPerProdView.setText("Rs: " + String.format("%.3f",profitPerProduct));


        // Profit must be set before the view is returned, because the units-sold listener reads it
        // once the user types.
        return root;
    }

    // Share of the total that the given part makes up, scaled (100 gives a percentage)
    private static double percentOf(Double total, double part, double scale) {
        // A payment fee of 12.5 on a sell price of 1000 with scale 100 gives 1.25.
        return part / total * scale;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A view only receives key events while it holds focus, so the root is made focusable and
        // given focus before the key listener is attached.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles one back press once; the matching ACTION_DOWN
                // returns false and is not consumed.
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode==KeyEvent.KEYCODE_BACK){
                    HomeFragment fragment = new HomeFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Replacing the contents of nav_host_fragment puts HomeFragment in place of
                    // this fragment; returning true consumes the back press.
                    transaction.replace(R.id.nav_host_fragment,fragment);
                    transaction.commit();
                    return true;
                }else {
                    return false;
                }
            }
        });
    }
}
