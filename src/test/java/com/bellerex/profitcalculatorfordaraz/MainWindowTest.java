/*
 * Checks the main window's frame around the screens. The Up button opens the drawer on the
 * calculator but goes back from other screens. Drawer items open the info screens with their text,
 * and the toolbar's Share and Rate items start the expected intents.
 */
package com.bellerex.profitcalculatorfordaraz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.info.faq.FaqFragment;
import app.info.feedback.FeedbackFragment;
import app.info.version.VersionFragment;

import com.bellerex.profitcalculatorfordaraz.ui.home.HomeFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {

    private MainActivity main;

    @Before
    public void start() {
        main = Screens.start();
    }

    /**
     * Acts as a tap on a drawer item by running its menu action, then lets the drawer close.
     */
    private void openFromDrawer(int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    private void pressUp() {
        // Robolectric's activity shadow delivers the Up button as the android.R.id.home menu item.
        shadowOf(main).clickMenuItem(android.R.id.home);
        settle();
    }

    /** The drawer slides as the window is drawn: draws it once the slide's time is past. */
    private void settle() {
        Screens.idle();
        View window = main.getWindow().getDecorView();
        // DrawerLayout moves its slide forward while it is drawn, so drawing the decor view into a
        // throwaway bitmap finishes the open or close. createBitmap rejects a zero width or
        // height, so the window must already be laid out.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        Screens.idle();
    }

    @Test
    public void upOpensTheDrawerOnTheCalculatorAndGoesBackElsewhere() {
        pressUp();
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));

        openFromDrawer(R.id.nav_faq);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertNotNull(Screens.shown(main, FaqFragment.class));
        assertEquals("FAQ", main.getSupportActionBar().getTitle().toString());

        // Up from another screen returns to the calculator instead of opening the drawer.
        pressUp();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertNotNull(Screens.shown(main, HomeFragment.class));
        assertNull(Screens.shown(main, FaqFragment.class));
    }

    @Test
    public void infoScreensShowTheirText() {
        int[] items = {R.id.nav_faq, R.id.nav_feedback, R.id.nav_version};
        Class<?>[] screens = {FaqFragment.class, FeedbackFragment.class, VersionFragment.class};
        // Items, screen classes and texts are parallel arrays; each screen's text comes from its
        // own view model.
        String[] texts = {"FAQs", "You can suggest or email us your feedback at:", "Version: 1.1"};
        for (int i = 0; i < items.length; i++) {
            openFromDrawer(items[i]);
            // asSubclass lets a Class<?> from the array meet the Fragment bound of shown.
            Fragment screen = Screens.shown(main, screens[i].asSubclass(Fragment.class));
            assertEquals(texts[i], Screens.text(screen, R.id.text_info));
        }
    }

    @Test
    public void optionsMenuSharesAndRates() {
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Share", menu.findItem(R.id.action_settings).getTitle().toString());
        assertEquals("Rate", menu.findItem(R.id.action_rate).getTitle().toString());

        menu.performIdentifierAction(R.id.action_settings, 0);
        // Each getNextStartedActivity call takes one intent off the started list, so the next call
        // below sees the Rate intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Daraz Seller Profit Calculator", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Let me recommend you this application"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.bellerex.profitcalculatorfordaraz"));

        menu.performIdentifierAction(R.id.action_rate, 0);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.bellerex.profitcalculatorfordaraz", rate.getDataString());
    }
}
