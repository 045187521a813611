/*
 * Exercises the calculator screen in HomeFragment. It picks a category through the searchable
 * picker and fills the prices to reach ResultFragment with its arguments. It also covers the
 * required-field and price-order errors, and the rate each category and province name yields. Each
 * test starts from a freshly started MainActivity.
 */
package com.bellerex.profitcalculatorfordaraz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.calculate.picker.ItemPickerDialog;
import app.profit.ResultFragment;

import com.bellerex.profitcalculatorfordaraz.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openCalculator() {
        main = Screens.start();
        home = Screens.shown(main, HomeFragment.class);
    }

    @Test
    public void pickedCategoryAndPricesOpenTheResult() {
        assertEquals("Calculator", main.getSupportActionBar().getTitle().toString());
        assertEquals("Calculate your profit", Screens.text(home, R.id.text_home));
        assertNotNull(home.adView.request);

        Spinner category = home.requireView().findViewById(R.id.searchablespinner);
        category.performClick();
        // Lets the dialog's fragment transaction run so the picker can be found by its tag.
        Screens.idle();
        ItemPickerDialog picker = (ItemPickerDialog) main.getSupportFragmentManager().findFragmentByTag("picker");
        TextView title = picker.getDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Select Category:", title.getText().toString());
        ((EditText) picker.getDialog().findViewById(R.id.search)).setText("FROZEN");
        assertEquals(1, picker.adapter.getCount());
        ((ListView) picker.getDialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
        Screens.idle();
        assertFalse(picker.isAdded());
        assertEquals("Groceries>All Frozen Food", category.getSelectedItem().toString());
        // The selection listener has set the rate, and a delta of 0 demands the exact value.
        assertEquals(7.59, home.categoryPercentage, 0);

        ((Spinner) home.requireView().findViewById(R.id.province)).setSelection(4);
        Screens.idle();
        Screens.type(home, R.id.sourceprice, "600");
        Screens.type(home, R.id.sellprice, "1000");
        Screens.type(home, R.id.pkgprice, "20");
        Screens.type(home, R.id.deliverych, "30");
        ((EditText) home.requireView().findViewById(R.id.printprice)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();

        Bundle arguments = Screens.shown(main, ResultFragment.class).getArguments();
        assertEquals("Groceries>All Frozen Food", arguments.getString("catname"));
        assertEquals("7.59", arguments.getString("catpercentage"));
        assertEquals("Punjab", arguments.getString("proname"));
        assertEquals("16", arguments.getString("propercentage"));
        // Prices go through as typed: "600" rather than a number, and the empty print field below
        // as an empty string.
        assertEquals("600", arguments.getString("source"));
        assertEquals("1000", arguments.getString("sell"));
        assertEquals("20", arguments.getString("pkg"));
        assertEquals("", arguments.getString("print"));
        assertEquals("30", arguments.getString("delivery"));
    }

    @Test
    public void missingOrInvertedPricesShowErrorsAndStay() {
        EditText source = home.requireView().findViewById(R.id.sourceprice);
        EditText sell = home.requireView().findViewById(R.id.sellprice);
        // A lone decimal point is no price, the same as an empty field.
        source.setText(".");
        sell.setText(".");
        // One click flags both fields, so each field is checked on its own rather than stopping at
        // the first error.
        home.calculateButton.performClick();
        assertEquals("Source Price is required!", source.getError().toString());
        assertEquals("Sale Price is required!", sell.getError().toString());

        source.setText("900");
        sell.setText("800");
        home.calculateButton.performClick();
        assertEquals("Source Price should be less than sale price", source.getError().toString());
        assertEquals("Sale Price should be more than source price", sell.getError().toString());
        Screens.idle();
        assertNull(Screens.shown(main, ResultFragment.class));

        // A zero margin is allowed through.
        sell.setText("900");
        home.calculateButton.performClick();
        Screens.idle();
        assertNotNull(Screens.shown(main, ResultFragment.class));
    }

    @Test
    public void categoryAndProvinceRates() {
        // Names and rates are parallel arrays and must stay the same length; the last two names
        // expect 0.
        String[] categories = {"Kitchen Appliances>Microwaves and Parts", "Audio", "Smart Speakers", "Mobiles",
                "Tablets", "Groceries>All Frozen Food", "Kids Fashion", "Large Appliances>Dish Washers and Dryers",
                "Scanners", "Laptops", "Books", "Desktop Computers", "Fashion", "Special Digital Products", "Topup",
                "Unlisted category"};
        double[] categoryRates = {3.7, 8.6, 5.1, 2.5, 3.4, 7.59, 14.6, 4.0, 6.0, 1.7, 12.9, 4.3, 17.2, 1.5, 0, 0};
        assertRates(R.id.searchablespinner, categories, categoryRates, true);

        String[] provinces = {"Sindh", "Balochistan", "Islamabad", "Gilgit"};
        // Gilgit expects 0 like the unlisted category; Punjab at 16 is covered in the first test.
        assertRates(R.id.province, provinces, new double[] {13, 15, 16, 0}, false);
    }

    /**
     * Swaps in an adapter holding just the given names, so the rate must come from the selected
     * name, not from its position in the app's own list.
     */
    private void assertRates(int spinnerId, String[] names, double[] rates, boolean category) {
        Spinner spinner = home.requireView().findViewById(spinnerId);
        spinner.setAdapter(new ArrayAdapter<>(main, android.R.layout.simple_spinner_item, names));
        for (int i = 0; i < names.length; i++) {
            spinner.setSelection(i);
            // The selection callback arrives through the looper, so the looper must run before the
            // rate is read.
            Screens.idle();
            // The name is the failure message, so a wrong rate points at its entry.
            assertEquals(names[i], rates[i], category ? home.categoryPercentage : home.provincePercentage, 0);
        }
    }
}
