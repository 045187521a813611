/*
 * Collects the inputs for a seller profit calculation and hands them to ResultFragment.
 * onCreateView builds the form: an ad banner, a category spinner and a province spinner, and five
 * price fields. The spinner listeners write the chosen label and its percentage into fields of
 * this fragment, and the calculate button's click handler later reads them. The handler checks
 * that source and sale prices are present and ordered. It then packs every input as a string into
 * a Bundle and swaps ResultFragment into nav_host_fragment. While the fragment is resumed,
 * releasing the back key on its view ends the whole activity.
 */
package com.bellerex.profitcalculatorfordaraz.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.profit.ResultFragment;
import app.profit.calculator.ui.home.HomeViewModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.bellerex.profitcalculatorfordaraz.Library.SearchableSpinner;
import com.bellerex.profitcalculatorfordaraz.R;

/**
 * Both spinners register their own anonymous listeners below, and these write the selection state
 * that the click handler reads.
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Kept as a field so the print-price keyboard action can trigger the same click handler with
     * performClick.
     */
    public Button calculateButton;
    /**
     * Created in onCreateView and scoped to this fragment; only its text LiveData is used here, to
     * fill text_home.
     */
    public HomeViewModel viewModel;
    public AdView adView;
    /**
     * All five price fields take raw text. Only the source and sale fields are validated; package,
     * print and delivery pass through as typed, even when empty.
     */
    public EditText sourcePriceField;
    public EditText sellPriceField;
    public EditText packagePriceField;
    public EditText printPriceField;
    public EditText deliveryChargeField;
    /**
     * Stays null until the category spinner reports a selection. The click handler prepends ""
     * when it puts this into the Bundle, so a null would travel as the text "null".
     */
    public String selectedCategory;
    public String selectedProvince;
    /**
     * These five strings are copied from the fields only when validation passes, just before the
     * Bundle is built.
     */
    public String sourcePrice;
    public String sellPrice;
    public String packagePrice;
    public String printPrice;
    public String deliveryCharge;

    /**
     * Commission rate for the selected category as a plain percentage number, for example 8.6
     * rather than 0.086. It stays 0.0 until the first category selection and for any label without
     * a rate.
     */
    public double categoryPercentage;

    /**
     * Whole-number rate for the selected province: 13, 15 or 16, or 0 for any other label. It is
     * an int, so it reaches the Bundle as "16", while the category rate arrives as "8.6".
     */
    public int provincePercentage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        // ViewModelProvider(this) keys the view model to this fragment, so the same instance comes
        // back when the view is recreated, for example after rotation.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // requireActivity throws if the fragment is not attached. The cast needs the host to be an
        // AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();


        // Requires the host activity to have a support action bar; the title is reset every time
        // the view is created.
        activity.getSupportActionBar().setTitle("Calculator");

        final TextView textView = root.findViewById(R.id.text_home);


        // The initialization callback is empty and the banner request below is sent straight away,
        // without waiting for initialization to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        calculateButton = root.findViewById(R.id.calculate);
        Spinner provinceSpinner = root.findViewById(R.id.province);
        sourcePriceField = root.findViewById(R.id.sourceprice);
        sellPriceField = root.findViewById(R.id.sellprice);
        packagePriceField = root.findViewById(R.id.pkgprice);
        printPriceField = root.findViewById(R.id.printprice);
        deliveryChargeField = root.findViewById(R.id.deliverych);

        // The keyboard's Done action on the print price field runs the full calculate path. The
        // click listener is attached further down, but it is in place before any editor action can
        // arrive. Other actions return false, so the keyboard keeps its default handling for them.
        printPriceField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    calculateButton.performClick();
                    return true;
                }
                return false;
            }
        });
        // The category labels come from the category string array resource. Each label must match
        // a case in the switch below exactly to get a non-zero rate.
        ArrayAdapter<CharSequence> categoryAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.category, android.R.layout.simple_spinner_item);
        categoryAdapter.setDropDownViewResource(R.layout.spinneritem);

        // The category list uses the project's SearchableSpinner, with the title passed to
        // setTitle.
        SearchableSpinner categorySpinner = root.findViewById(R.id.searchablespinner);
        categorySpinner.setTitle("Select Category:");

        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Prepending "" turns the CharSequence item into a String for the switch. String
                // switches compare with equals, so case, spacing and the ">" separators all
                // matter.
                selectedCategory = "" + adapterView.getItemAtPosition(i);

                // Commission percentage for the selected category
                switch (selectedCategory) {
                    // Example: picking "Laptops" falls to the 1.7 group, while "Fashion" gives
                    // 17.2. Several labels share one rate through fall-through cases.
                    case "Kitchen Appliances>Water Dispensers, Purifiers and Filters":
                    case "Kitchen Appliances>Microwaves and Parts":
                        categoryPercentage = 3.7;
                        break;
                    case "Automotive>All other":
                    case "Coffee and Tea":
                    case "Appliances Parts and Accessories":
                    case "Ramadan":
                    case "Landline Phones":
                    case "Kitchen Appliances>Gas Stoves":
                    case "Large Appliances>Ice Makers":
                    case "Bags and Travel":
                    case "Irons and Garment Steamers":
                    case "Local Vouchers>Apparel and Fashion":
                    case "Kitchen Appliances>Warming Drawers":
                    case "Kitchen Appliances>Ovens":
                    case "Medical Supplies":
                    case "Sports and Outdoors":
                    case "Cooling and Heating>Exhaust Fans":
                    case "Mother and Baby":
                    case "Audio":
                    case "Girls Fashion>Bags":
                    case "Sewing Machines":
                    case "Vacuums and Floor Care":
                    case "Motors>All other":
                    case "Small Kitchen Appliances>All other":
                    case "Small Kitchen Appliances>Coffee Machines and Accessories":
                    case "Cooling and Heating>Fans":
                    case "Outdoor":
                    case "Boys Fashion>Bags":
                    case "Power Tools":
                    case "Large Appliances>Lifestyle Appliances":
                    case "Computers and Laptops":
                    case "School Holidays Sale>Back To School":
                    case "Media, Music and Books":
                    case "TV, Audio / Video, Gaming and Wearables":
                    case "Motorcycle>All other":
                    case "Toys, Kids and Babies":
                    case "Toys and Games":
                    case "Large Appliances>Sinks":
                    case "Furniture":
                    case "Services":
                    case "TV Accessories":
                    case "Local Vouchers>Food and Beverages":
                    case "Kitchen Appliances>Cooktops and Ranges":
                    case "Kitchen Appliances>Range Hoods":
                        categoryPercentage = 8.6;
                        break;
                    case "Small Kitchen Appliances>Water Dispensers":
                    case "Small Kitchen Appliances>Electric Grills":
                    case "PlayStation>Digital Downloads":
                    case "Home Audio and Theater":
                    case "Games>All":
                    case "Live Sound and Stage Equipment":
                    case "Smart Speakers":
                    case "PlayStation>Controllers":
                    case "Small Kitchen Appliances>Cooktops":
                    case "Printers and Accessories>All other":
                    case "Nintendo>All other":
                    case "PlayStation>Games":
                    case "Cameras>All other":
                    case "Console Gaming>All other Console Gaming":
                    case "Computer Accessories>Uninterrupted Power Supply":
                    case "Home Entertainment":
                        categoryPercentage = 5.1;
                        break;
                    case "Motorcycle>Scooters":
                    case "Cooling and Heating>All other":
                    case "Motorcycle>ATVs and UTVs":
                    case "Mobiles":
                    case "Automotive>Motorcycle and ATV - Motorcycles":
                    case "Livestock":
                    case "Motorcycle>Sportbikes":
                    case "Motorcycle>Offroad Bikes":
                    case "Televisions":
                    case "Motorcycle>Touring Bikes":
                    case "Motorcycle>Cruiser Bikes":
                    case "Motorcycle>Hyperunderbone":
                    case "Cooling and Heating>Air Conditioning":
                    case "Motorcycle>Standard Bikes":
                    case "Motorcycle>Electric Bikes":
                    case "Motorcycle>Custom Bikes":
                    case "Motorcycle>Trailers for Bikes":
                    case "Home Appliances>All Other":
                    case "Motorcycle>Underbone":
                        categoryPercentage = 2.5;
                        break;
                    case "Lenses":
                    case "Washers and Dryers":
                    case "Smart Trackers":
                    case "Optics":
                    case "Smartwatches Accessories":
                    case "Paper Products>Computer Form Paper":
                    case "Diapering and Potty":
                    case "Kitchen Appliances>All other":
                    case "Paper Products>Copier Paper":
                    case "Lawn and Garden>Outdoor and Gardening Power Tools":
                    case "Point and Shoot":
                    case "Mirrorless":
                    case "Video and Action Camcorder":
                    case "Sports Nutrition":
                    case "DSLR":
                    case "Pet Supplies":
                    case "Tablets":
                    case "Groceries>All Other Groceries":
                    case "Generators and Portable Power":
                    case "Large Appliances>All other":
                    case "Feeding":
                    case "SmartWatches":
                    case "Paper Products>Fax Paper Rolls":
                    case "Writing and Correction":
                    case "Instant Camera":
                    case "Wearable Technology":
                    case "Smart Glasses":
                    case "Watches>Women-Sports":
                    case "Tablets 2-in-1":
                    case "Large Appliances>Freezers":
                    case "Watches>Unisex-Sports":
                    case "Large Appliances>Refrigerators":
                    case "Fitness and Activity Trackers":
                        categoryPercentage = 3.4;
                        break;
                    case "Groceries>All Frozen Food":
                        categoryPercentage = 7.59;
                        break;
                    case "Boys Fashion>All other":
                    case "Clothing and Accessories>All":
                    case "Girls Fashion>All other":
                    case "Kids Unisex Fashion":
                    case "Kids Fashion":
                        categoryPercentage = 14.6;
                        break;
                    case "Large Appliances>Dish Washers and Dryers":
                        categoryPercentage = 4.0;
                        break;
                    case "Printers and Accessories>Printer memory modules":
                    case "Printers and Accessories>Printer cutter":
                    case "Large Appliances>Cooktops":
                    case "Large Appliances>Electric Grills":
                    case "Over The Counter Medicines":
                    case "Local Vouchers>Hotels and Travel":
                    case "Scanners":
                    case "Printers and Accessories>Inkjets Inks":
                    case "Printers and Accessories>Fax machines":
                    case "Baby Health Care":
                    case "Large Appliances>Hoods":
                    case "Printers and Accessories>Ink":
                    case "Large Appliances>Ranges and Hobs":
                    case "Printers and Accessories>Printer Stands":
                        categoryPercentage = 6.0;
                        break;
                    case "PC Gaming>Gaming Desktop Computers":
                    case "PS3/PS4/PSP/Wii/Wii U":
                    case "Nintendo DS>Consoles":
                    case "PlayStation>Consoles":
                    case "Xbox>Consoles":
                    case "PS Vita>Consoles":
                    case "Nintendo 3DS>Consoles":
                    case "PC Gaming>Gaming Laptops":
                    case "Gaming Consoles>All Gaming Consoles":
                    case "Laptops":
                    case "Xbox 360/Xbox One":
                    case "Games, Gift Cards and Software":
                    case "Nintendo Switch>Consoles":
                    case "PlayStation>PlayStation VR Headsets":
                        categoryPercentage = 1.7;
                        break;
                    case "Gesture Control":
                    case "Tablet Accessories":
                    case "eBooks":
                    case "Fitness and Activity Tracker Accessories":
                    case "Bedding and Bath":
                    case "Tools, DIY and Outdoor":
                    case "Health and Beauty":
                    case "Magazines":
                    case "Laundry and Cleaning":
                    case "Men-Clothing>Traditional Clothing/Unstitched Fabric":
                    case "Books":
                    case "Local Vouchers>Beauty and Wellness":
                    case "Other Gaming>All Other":
                    case "PlayStation>All other PlayStation":
                    case "Gaming Accessories>All":
                    case "Lighting":
                    case "Women-Clothing>Traditional Clothing/Unstitched Fabric":
                    case "Virtual Reality>All Virtual Reality":
                    case "Kitchen and Dining":
                    case "Mobiles and Tablets>All Other":
                    case "Computer Accessories>All Computer Accessories":
                    case "Other Gaming>All Other Gaming":
                    case "Home and Living":
                    case "Furniture and D\u00e9cor>All other":
                    case "Small Kitchen Appliances>Bakeware and Pastries":
                    case "PC Gaming>All other PC Gaming":
                        categoryPercentage = 12.9;
                        break;
                    case "Virtual Reality>PC VR":
                    case "Automotive>Auto Oils and Fluids":
                    case "Motorcycle>Moto oils and Fluids":
                    case "PC Gaming>PC Games":
                    case "Large Appliances>Microwaves and Ovens":
                    case "Small Kitchen Appliances>Microwaves and Ovens":
                    case "Stationery and Craft>All other":
                    case "Storage":
                    case "Cooling and Heating>Air Treatment":
                    case "Home Services":
                    case "Exercise and Fitness>Cardio Equipment":
                    case "Digital Goods>All other":
                    case "Virtual Reality>Mobile VR":
                    case "Local Vouchers>Activities and Entertainment":
                    case "Nintendo>Consoles":
                    case "Computers Components":
                    case "Camera Accessories>Memory Cards":
                    case "Cooling and Heating>Water Heaters":
                    case "Desktop Computers":
                    case "Cooling and Heating>Heaters":
                    case "Financial Services>Insurance":
                        categoryPercentage = 4.3;
                        break;
                    case "Watches Sunglasses Jewellery>All other":
                    case "Sport Watches and Sunglasses":
                    case "Sport Watches>All":
                    case "Fashion":
                    case "Shoes and Clothing>All":
                        categoryPercentage = 17.2;
                        break;
                    case "Special Digital Products":
                        categoryPercentage = 1.5;
                        break;
                    // These five labels and every label not listed anywhere above get 0.0 from the
                    // default branch.
                    case "Charity and Donation":
                    case "Sample":
                    case "Topup":
                    case "Daraz Gift Cards>All":
                    case "Service Product":
                    default:
                        categoryPercentage = 0.0;
                        break;
                }


            }

            // An empty selection leaves the previous label and rate in place.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<CharSequence> provinceAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.province, android.R.layout.simple_spinner_item);
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // A Spinner normally reports its initial item once it is laid out, so both spinners set a
        // label and rate before the user touches them.
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The same "" prefix and exact-match switch as the category handler, applied to
                // the province array.
                selectedProvince = "" + adapterView.getItemAtPosition(i);
                // Percentage for the selected province
                switch (selectedProvince) {
                    // Example: "Sindh" gives 13, "KPK" and "Balochistan" give 15, and "Islamabad"
                    // and "Punjab" give 16.
                    case "Sindh":
                        provincePercentage = 13;
                        break;
                    case "KPK":
                    case "Balochistan":
                        provincePercentage = 15;
                        break;
                    case "Islamabad":
                    case "Punjab":
                        provincePercentage = 16;
                        break;
                    default:
                        provincePercentage = 0;
                        break;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Tied to the view's lifecycle owner, so updates stop when this view is destroyed, and a
        // recreated view gets the latest value on subscribing.
        viewModel.text.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                textView.setText(s);

            }
        });


        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each check only sets this flag instead of returning early, so one tap can mark
                // both missing fields at once.
                boolean cancel = false;
                // A lone "." counts as empty: it is the only text without a number that the
                // decimal fields let through.
                if (TextUtils.isEmpty(sourcePriceField.getText().toString().replace(".", ""))) {
                    sourcePriceField.setError("Source Price is required!");
                    cancel = true;
                }
                if (TextUtils.isEmpty(sellPriceField.getText().toString().replace(".", ""))) {
                    sellPriceField.setError("Sale Price is required!");
                    cancel = true;
                }
                // Prices are parsed only when both fields hold a number, so a missing field
                // reports "required" instead of reaching Double.parseDouble.
                if (!cancel) {
                    // Parsing happens here only to compare the two prices. The values stored below
                    // are the original strings, not these doubles.
                    double source = Double.parseDouble(sourcePriceField.getText().toString());
                    double sell = Double.parseDouble(sellPriceField.getText().toString());
                    // Equal prices pass. Example: source 500 and sale 400 give 500 > 400, so both
                    // fields show an error and nothing is sent.
                    if (source > sell) {
                        sourcePriceField.setError("Source Price should be less than sale price");
                        sellPriceField.setError("Sale Price should be more than source price");

                        cancel = true;
                    }

                }

                if (cancel) {
                    // Validation failed; the errors are shown on the fields.
                } else {
                    // The optional fields are read as they stand, so empty text is passed on as
                    // "".
                    sourcePrice = sourcePriceField.getText().toString();
                    sellPrice = sellPriceField.getText().toString();
                    packagePrice = packagePriceField.getText().toString();
                    printPrice = printPriceField.getText().toString();
                    deliveryCharge = deliveryChargeField.getText().toString();
                    // Every value is stored as a string under a short key, and the reader must
                    // parse the numbers itself. Example: catpercentage holds "3.4" and
                    // propercentage holds "16".
                    Bundle bundle = new Bundle();
                    bundle.putString("catname", "" + selectedCategory);
                    bundle.putString("proname", "" + selectedProvince);
                    bundle.putString("catpercentage", "" + categoryPercentage);
                    bundle.putString("propercentage", "" + provincePercentage);
                    bundle.putString("source", "" + sourcePrice);
                    bundle.putString("sell", "" + sellPrice);
                    bundle.putString("pkg", "" + packagePrice);
                    bundle.putString("print", "" + printPrice);
                    bundle.putString("delivery", "" + deliveryCharge);

                    // A new ResultFragment is built on each successful click, and its arguments
                    // are attached before the transaction is committed.
                    Fragment frag = new ResultFragment();
                    // The result replaces whatever sits in nav_host_fragment in the activity's
                    // manager.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    frag.setArguments(bundle);
                    // replace removes the fragment currently in nav_host_fragment, so this form's
                    // view is destroyed until the transaction is popped.
                    fragmentTransaction.replace(R.id.nav_host_fragment, frag);
                    // Putting the transaction on the back stack means the system back action pops
                    // the result and brings this form back, with its view rebuilt by onCreateView.
                    fragmentTransaction.addToBackStack(null);

                    // commit schedules the transaction to run later on the main thread, not at
                    // once.
                    fragmentTransaction.commit();

                }
            }
        });
        return root;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Runs each time the fragment resumes and replaces any key listener set before. The view must
     * be focusable in touch mode and hold focus, or key events would not reach this listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Acting only on key release gives one finish per press. The matching key-down
                // event is returned as unhandled. Finishing the activity closes the app screen
                // instead of navigating back inside it.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
