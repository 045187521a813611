/*
 * Checks the saved list and the saved result screen. Rows are written straight into the
 * productprofit table and the list is opened from the drawer. Each row's texts and Calculate
 * button are checked, including the daily-profit panel on SavedResultsFragment and Back to the
 * list.
 */
package com.bellerex.profitcalculatorfordaraz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.profit.ProfitDatabase;
import app.profit.SavedResultsFragment;

import com.bellerex.profitcalculatorfordaraz.Frag.CalculateListFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedTest {

    private MainActivity main;

    @Before
    public void start() {
        main = Screens.start();
    }

    /** A row as ResultFragment's Save writes it. */
    private void save(String category, String categoryRate, String province, String provinceRate, String source,
                      String sell) {
        // open() returns a ProfitDatabase, so the call can be chained.
        ProfitDatabase profitDatabase = new ProfitDatabase(main).open();
        ContentValues values = new ContentValues();
        String[] columns = {"CategoryName", "CategoryPer", "Province", "ProvincePer", "SourcePrice", "SellPrice",
                "PkgPrice", "PrintPrice", "DeliveryCharges"};
        String[] row = {category, categoryRate, province, provinceRate, source, sell, "0.0", "0.0", "49.0"};
        for (int i = 0; i < columns.length; i++) {
            values.put(columns[i], row[i]);
        }
        profitDatabase.database.insert("productprofit", null, values);
        // Closing after each insert leaves no connection open when the fragment opens its own.
        profitDatabase.helper.close();
    }

    private RecyclerView openSavedList() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_saved, 0);
        Screens.idle();
        return Screens.shown(main, CalculateListFragment.class).requireView().findViewById(R.id.calculate_list);
    }

    @Test
    public void listShowsTheSavedRowsNewestFirst() {
        assertEquals(0, openSavedList().getAdapter().getItemCount());

        save("Audio", "8.6", "Punjab", "16.0", "600.0", "1000.0");
        save("Books", "12.9", "Sindh", "13.0", "300.0", "500.0");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        Screens.idle();
        RecyclerView.Adapter adapter = openSavedList().getAdapter();
        assertEquals(2, adapter.getItemCount());
        String[] ids = {"set_cname", "set_catp", "set_pname", "set_prop", "set_source", "set_sell", "set_pkg",
                "set_print", "set_delch"};
        // Books, saved last, is expected at position 0, since the list runs newest first.
        String[][] rows = {{"Books", "12.9", "Sindh", "13.0", "300.0", "500.0", "0.0", "0.0", "49.0"},
                {"Audio", "8.6", "Punjab", "16.0", "600.0", "1000.0", "0.0", "0.0", "49.0"}};
        for (int row = 0; row < rows.length; row++) {
            // Creates and binds each position by hand, so the check does not depend on which rows
            // the RecyclerView has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(main), 0);
            adapter.bindViewHolder(holder, row);
            View item = holder.itemView;
            for (int i = 0; i < ids.length; i++) {
                int id = main.getResources().getIdentifier(ids[i], "id", main.getPackageName());
                assertEquals(ids[i], rows[row][i], ((TextView) item.findViewById(id)).getText().toString());
            }
        }
    }

    @Test
    public void rowButtonOpensItsSavedResult() {
        save("Audio", "8.6", "Punjab", "16.0", "600.0", "1000.0");
        // getChildAt(0) needs the list laid out, which the idle in openSavedList allows.
        openSavedList().getChildAt(0).findViewById(R.id.calculate).performClick();
        Screens.idle();

        SavedResultsFragment saved = Screens.shown(main, SavedResultsFragment.class);
        assertEquals("Saved Results", main.getSupportActionBar().getTitle().toString());
        assertNotNull(saved.mAdView.request);
        assertEquals("Audio", Screens.text(saved, R.id.prodcategory));
        assertEquals("Punjab", Screens.text(saved, R.id.province));
        // These are the same figures as a fresh Audio and Punjab result of 600 and 1000 with the
        // saved 49.0 delivery.
        assertEquals("Rs: 122.100", Screens.text(saved, R.id.darazcharges));
        assertEquals("Rs: 277.900", Screens.text(saved, R.id.profitperprod));

        View panel = saved.requireView().findViewById(R.id.dprofitlayout);
        View profitSwitch = saved.requireView().findViewById(R.id.switch1);
        profitSwitch.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        Screens.type(saved, R.id.unitsold, "2");
        // 2 × 277.9 = 555.8 a day; 30 days give 16674 and 365 give 202867.
        assertEquals("Rs: 555.800", Screens.text(saved, R.id.dailyprofit));
        assertEquals("Rs: 16674.000", Screens.text(saved, R.id.monthlyprofit));
        assertEquals("Rs: 202867.000", Screens.text(saved, R.id.yearlyprofit));
        Screens.type(saved, R.id.unitsold, ".");
        assertEquals("0", Screens.text(saved, R.id.dailyprofit));
        profitSwitch.performClick();
        // Switching off leaves the panel INVISIBLE here, still holding its space, whereas
        // ResultFragment makes it GONE.
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // Back from the saved result returns to the list it was opened from.
        Screens.back(main);
        assertNull(Screens.shown(main, SavedResultsFragment.class));
        assertNotNull(Screens.shown(main, CalculateListFragment.class));
    }
}
