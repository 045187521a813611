/*
 * Shows the cost breakdown and per-unit net profit of one saved calculation, and projects it over
 * daily, monthly and yearly sales. onCreateView reads names, percentages and prices as strings
 * from the fragment arguments, then parses them and fills the text views. It leaves the per-unit
 * result in netProfit. The units-sold watcher reads that field later, so it relies on onCreateView
 * having completed first. onResume makes the back key swap this fragment for the calculation list.
 */
package app.profit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.bellerex.profitcalculatorfordaraz.Frag.CalculateListFragment;
import com.bellerex.profitcalculatorfordaraz.R;

public class SavedResultsFragment extends Fragment {

    public String proname, catname;
    public TextView profitPerProdView, darazChargesView, provinceView, sellingPriceView, categoryView,
    calSourcePriceView, calSellPriceView, calPkgPriceView, calPrintPriceView, darazCommView, vatDarazCommView,
    payFeeView, vatPayFeeView,vatDeliveryView, darazCommPercentView, vatDarazCommPercentView, payFeePercentView,
    vatPayFeePercentView, vatDeliveryPercentView;

    /**
     * These hold the parsed inputs and the charges derived from them. Amounts are shown with three
     * decimals after an "Rs: " prefix.
     */
    public Double catpercentage,  propercentage, source, sell, pkg, print, delivery, darazComm, vatDrzComm, payFee,
    vatPayFee, vatDelivery, charges, netProfit;
    public AdView mAdView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.history_fragment, container, false);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle("Saved Results");
        // The arguments must be present and hold catpercentage, propercentage, source and sell as
        // numeric strings, because parseDouble throws on empty or non-numeric text. The pkg, print
        // and delivery entries may be empty strings.
        Bundle arguments = getArguments();
        catname = arguments.getString("catname");
        proname = arguments.getString("proname");
        catpercentage = Double.parseDouble(arguments.getString("catpercentage"));
        propercentage = Double.parseDouble(arguments.getString("propercentage"));
        source = Double.parseDouble(arguments.getString("source"));
        sell = Double.parseDouble(arguments.getString("sell"));

        // The completion callback does nothing, and the banner request is made straight away
        // without waiting for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        mAdView = root.findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        Switch dailyProfSwitch = root.findViewById(R.id.switch1);
        LinearLayout dailyProfLayout = root.findViewById(R.id.dprofitlayout);


        EditText soldInput = root.findViewById(R.id.unitsold);
        TextView dailyProfit = root.findViewById(R.id.dailyprofit);
        TextView monthlyProfit = root.findViewById(R.id.monthlyprofit);
        TextView yearlyProfit = root.findViewById(R.id.yearlyprofit);


        soldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!soldInput.getText().toString().replace(".", "").isEmpty()){
                    double profit = netProfit;
                    // Example: netProfit 100 and 2 sold give daily 200.000, monthly 6000.000 (30
                    // days) and yearly 73000.000 (365 days). A lone "." counts as cleared input.
                    double dresult = profit * Double.parseDouble(soldInput.getText().toString());
                    dailyProfit.setText("Rs: " + String.format("%.3f", dresult));
                    double mresult = 30 * profit * Double.parseDouble(soldInput.getText().toString());
                    monthlyProfit.setText("Rs: " + String.format("%.3f", mresult));
                    double yresult = 365 * profit * Double.parseDouble(soldInput.getText().toString());
                    yearlyProfit.setText("Rs: " + String.format("%.3f", yresult));
                } else {
                    // Cleared input shows a bare 0, without the "Rs: " prefix.
                    dailyProfit.setText("0");
                    monthlyProfit.setText("0");
                    yearlyProfit.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dailyProfSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE hides the layout but keeps its space in the screen layout, unlike
                // GONE.
                dailyProfLayout.setVisibility(dailyProfSwitch.isChecked() ? View.VISIBLE : View.INVISIBLE);
            }
        });

        profitPerProdView = root.findViewById(R.id.profitperprod);
        darazChargesView = root.findViewById(R.id.darazcharges);
        provinceView = root.findViewById(R.id.province);
        sellingPriceView = root.findViewById(R.id.sellingprice);
        categoryView = root.findViewById(R.id.prodcategory);
        calSourcePriceView = root.findViewById(R.id.calsourceprice);
        calSellPriceView = root.findViewById(R.id.calsellprice);
        calPkgPriceView = root.findViewById(R.id.calpkgprice);
        calPrintPriceView = root.findViewById(R.id.calprintprice);
        darazCommView = root.findViewById(R.id.drzcomm);
        vatDarazCommView = root.findViewById(R.id.vatdrzcomm);
        payFeeView = root.findViewById(R.id.payfee);
        vatPayFeeView = root.findViewById(R.id.vatpayfee);
        vatDeliveryView = root.findViewById(R.id.vatdc);
        darazCommPercentView = root.findViewById(R.id.drzcomm1);
        vatDarazCommPercentView = root.findViewById(R.id.vatdrzcomm1);
        payFeePercentView = root.findViewById(R.id.payfee1);
        vatPayFeePercentView = root.findViewById(R.id.vatpayfee1);
        vatDeliveryPercentView = root.findViewById(R.id.vatdc1);


        provinceView.setText(proname);
        categoryView.setText(catname);

        sellingPriceView.setText("Rs: " + sell.toString());
        calSellPriceView.setText("Rs: " + sell.toString());
        calSourcePriceView.setText("Rs: " + source.toString());
        // An empty pkg or print means the cost is not applied: the value becomes 0 and its view
        // reads "Not applied".
        if (!arguments.getString("pkg").isEmpty()) {
            pkg = Double.parseDouble(arguments.getString("pkg"));
            calPkgPriceView.setText("Rs: " + pkg.toString());
        } else {
            pkg = 0D;
            calPkgPriceView.setText("Not applied");
        }
        if (!arguments.getString("print").isEmpty()) {
            print = Double.parseDouble(arguments.getString("print"));
            calPrintPriceView.setText("Rs: " + print.toString());
        } else {
            print = 0D;
            calPrintPriceView.setText("Not applied");
        }
        // An empty delivery defaults to 49. Delivery only feeds the tax on delivery and is never
        // subtracted from the profit itself.
        if (!arguments.getString("delivery").isEmpty()){
            delivery = Double.parseDouble(arguments.getString("delivery"));
        } else delivery = 49D;

        // Example: a category percentage of 10 and a sell price of 1000 give a commission of 100.
        // Dividing that back by sell shows 10.000%.
        darazComm = (catpercentage / 100) * sell;
        darazCommView.setText("Rs: " + String.format("%.3f", darazComm));
        //noinspection DuplicateExpressions
        darazCommPercentView.setText(String.format("%.3f", (darazComm / sell * 100)) + "%");

        // The province percentage acts as a tax rate on the commission: 15 on a commission of 100
        // gives 15.
        vatDrzComm = (propercentage / 100) * darazComm;
        vatDarazCommView.setText("Rs: " + String.format("%.3f", vatDrzComm));
        //noinspection DuplicateExpressions
        vatDarazCommPercentView.setText(String.format("%.3f", (vatDrzComm / sell * 100)) + "%");

        // The payment fee is a fixed 1.25% of the sell price: 1000 gives 12.5, and a 15% tax on it
        // gives 1.875.
        payFee = 0.0125 * sell;
        payFeeView.setText("Rs: " + String.format("%.3f", payFee));
        //noinspection DuplicateExpressions
        payFeePercentView.setText(String.format("%.3f", (payFee / sell * 100)) + "%");

        vatPayFee = (propercentage / 100) * payFee;
        vatPayFeeView.setText("Rs: " + String.format("%.3f", vatPayFee));
        //noinspection DuplicateExpressions
        vatPayFeePercentView.setText(String.format("%.3f", (vatPayFee / sell * 100)) + "%");

        // With the default delivery of 49 and a 15% rate, the tax on delivery is 7.35.
        vatDelivery = (propercentage / 100) * delivery;
        vatDeliveryView.setText("Rs: " + String.format("%.3f", vatDelivery));
        //noinspection DuplicateExpressions
        vatDeliveryPercentView.setText(String.format("%.3f", (vatDelivery / sell * 100)) + "%");

        // Continuing the example: 100 + 15 + 12.5 + 1.875 + 7.35 = 136.725.
        charges = darazComm + vatDrzComm + payFee + vatPayFee + vatDelivery;
        darazChargesView.setText("Rs: " + String.format("%.3f", charges));

        // Continuing the example with a source price of 500: 1000 - 636.725 = 363.275. A print
        // cost of 20 and a pkg cost of 10 then bring it to 333.275.
        netProfit = sell - (charges + source);
        if (print != 0)
            netProfit = netProfit - print;
        if (pkg != 0)
            netProfit = netProfit - pkg;
        profitPerProdView.setText("Rs: " + String.format("%.3f", netProfit));


        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view only receives key events through its OnKeyListener when it can take focus
        // in touch mode and actually holds focus.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // The back key returns to the calculation list.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one press replace the fragment once. Returning
                // true consumes the back key so the activity's default back handling does not also
                // run, while other keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode ==
                        KeyEvent.KEYCODE_BACK) {
                    CalculateListFragment frag = new CalculateListFragment();
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // The replace is not added to the back stack, so this fragment is not restored
                    // by a later back press.
                    transaction.replace(R.id.nav_host_fragment, frag);
                    transaction.commit();
                    return true;
                }
                return false;
            }
        });
    }



}
