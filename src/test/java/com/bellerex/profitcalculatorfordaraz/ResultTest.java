/*
 * Checks ResultFragment's figures, its Save and Back behaviour and its daily-profit panel,
 * entering prices on the calculator and reading the shown texts. The charges follow one scheme:
 * commission at the category rate, and a payment fee of 1.25 % of the sale price. Provincial VAT
 * applies to the commission, the fee and the delivery charge. Profit is the sale price minus the
 * source price, package, print and those charges.
 */
package com.bellerex.profitcalculatorfordaraz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.profit.ProfitDatabase;
import app.profit.ResultFragment;
import app.profit.model.ProductProfit;

import com.bellerex.profitcalculatorfordaraz.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openCalculator() {
        main = Screens.start();
        home = Screens.shown(main, HomeFragment.class);
    }

    /** Enters the prices on the calculator, with its first category (3.7 %) and province (Sindh, 13 %) unless picked. */
    private ResultFragment calculate(String source, String sell, String pkg, String print, String delivery) {
        Screens.type(home, R.id.sourceprice, source);
        Screens.type(home, R.id.sellprice, sell);
        Screens.type(home, R.id.pkgprice, pkg);
        Screens.type(home, R.id.printprice, print);
        Screens.type(home, R.id.deliverych, delivery);
        // A click on the Calculate button, not the Done action, opens the result here.
        home.calculateButton.performClick();
        Screens.idle();
        return Screens.shown(main, ResultFragment.class);
    }

    private void select(int spinnerId, String name) {
        Spinner spinner = home.requireView().findViewById(spinnerId);
        // Works only while the spinner's adapter is an ArrayAdapter holding that name.
        spinner.setSelection(((ArrayAdapter<CharSequence>) spinner.getAdapter()).getPosition(name));
        Screens.idle();
    }

    @Test
    public void resultShowsTheChargesAndSaveStoresThem() {
        select(R.id.searchablespinner, "Audio");
        select(R.id.province, "Punjab");
        // Audio at 8.6 % and Punjab at 16 % on 1000 give: commission 86, its VAT 13.76, fee 12.5,
        // fee VAT 2, and VAT 7.84 on the 49 delivery charge used for the blank field. That totals
        // 122.1 and leaves 1000 - 600 - 122.1 = 277.9.
        ResultFragment result = calculate("600", "1000", "", ".", "");

        assertEquals("Result", main.getSupportActionBar().getTitle().toString());
        String[][] shown = {{"Audio", "prodcategory"}, {"Punjab", "province"}, {"Rs: 1000.0", "sellingprice"},
                {"Rs: 1000.0", "calsellprice"}, {"Rs: 600.0", "calsourceprice"}, {"Not applied", "calpkgprice"},
                {"Not applied", "calprintprice"}, {"Rs: 86.000", "drzcomm"}, {"8.600%", "drzcomm1"},
                {"Rs: 13.760", "vatdrzcomm"}, {"1.376%", "vatdrzcomm1"}, {"Rs: 12.500", "payfee"},
                {"1.250%", "payfee1"}, {"Rs: 2.000", "vatpayfee"}, {"0.200%", "vatpayfee1"},
                {"Rs: 7.840", "vatdc"}, {"0.784%", "vatdc1"}, {"Rs: 122.100", "darazcharges"},
                {"Rs: 277.900", "profitperprod"}};
        for (String[] figure : shown) {
            int id = main.getResources().getIdentifier(figure[1], "id", main.getPackageName());
            assertEquals(figure[1], figure[0], Screens.text(result, id));
        }

        result.requireView().findViewById(R.id.save).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        List<ProductProfit> rows = new ProfitDatabase(main).open().loadProfits();
        assertEquals(1, rows.size());
        ProductProfit row = rows.get(0);
        String[] saved = {row.categoryName, row.categoryPercentage, row.provinceName, row.provincePercentage, row.source,
                row.sellPrice, row.packagePrice, row.printCost, row.deliveryCharge};
        // Stored values are normalised numbers: "16.0", "0.0" for the blank and lone-point costs,
        // and "49.0" for the blank delivery.
        String[] expected = {"Audio", "8.6", "Punjab", "16.0", "600.0", "1000.0", "0.0", "0.0", "49.0"};
        assertEquals(String.join(",", expected), String.join(",", saved));

        // The first Back returns to the calculator, the second finishes the activity.
        Screens.back(main);
        assertNull(Screens.shown(main, ResultFragment.class));
        assertNotNull(Screens.shown(main, HomeFragment.class));
        Screens.back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void packageAndPrintCostsComeOffTheProfitWhenGiven() {
        // With 3.7 % and Sindh's 13 %: 37 + 4.81 + 12.5 + 1.625 + 3.9 VAT on the 30 delivery =
        // 59.835, and 1000 - 600 - 20 - 10 - 59.835 = 310.165.
        ResultFragment result = calculate("600", "1000", "20", "10", "30");
        assertEquals("Rs: 20.0", Screens.text(result, R.id.calpkgprice));
        assertEquals("Rs: 10.0", Screens.text(result, R.id.calprintprice));
        assertEquals("Rs: 3.900", Screens.text(result, R.id.vatdc));
        assertEquals("Rs: 59.835", Screens.text(result, R.id.darazcharges));
        assertEquals("Rs: 310.165", Screens.text(result, R.id.profitperprod));
    }

    @Test
    public void switchShowsTheDailyPanelWhereUnitsSoldGiveTheProfits() {
        ResultFragment result = calculate("600", "1000", "", "", "");
        // With all costs blank, the 49 delivery gives 6.37 VAT, charges of 62.305 and a profit of
        // 337.695.
        assertEquals("Rs: 337.695", Screens.text(result, R.id.profitperprod));
        View panel = result.requireView().findViewById(R.id.dprofitlayout);
        View profitSwitch = result.requireView().findViewById(R.id.switch1);
        assertEquals(View.GONE, panel.getVisibility());
        profitSwitch.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        Screens.type(result, R.id.unitsold, "4");
        // The daily figure is units times profit, 4 × 337.695 = 1350.78; the monthly figure is 30
        // days of it and the yearly 365.
        assertEquals("Rs: 1350.780", Screens.text(result, R.id.dailyprofit));
        assertEquals("Rs: 40523.400", Screens.text(result, R.id.monthlyprofit));
        assertEquals("Rs: 493034.700", Screens.text(result, R.id.yearlyprofit));
        // Text that is not a number resets all three to a plain 0.
        Screens.type(result, R.id.unitsold, ".");
        assertEquals("0", Screens.text(result, R.id.dailyprofit));
        assertEquals("0", Screens.text(result, R.id.monthlyprofit));
        assertEquals("0", Screens.text(result, R.id.yearlyprofit));

        profitSwitch.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
