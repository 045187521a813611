/*
 * Test helpers that start MainActivity through its full setup, run the main looper forward and
 * find the fragment currently on screen. They also type into and read views, and press Back. Tests
 * call idle after any action that posts work, and the helpers that post work call it themselves.
 */
package com.bellerex.profitcalculatorfordaraz;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app's screens as a user does: MainActivity started as the app starts it.
 */
final class Screens {

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Runs what is due within a second: transactions, layout, the drawer's slide. */
    static void idle() {
        // Moves the paused main looper's clock a second ahead and runs every task due by then,
        // including delayed posts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The fragment of that type whose view is on screen, from the activity or the navigation host. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Searches the activity's fragments and one level of their children, which covers
        // fragments inside a navigation host; deeper nesting is not searched.
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        for (Fragment fragment : fragments) {
            // A replaced fragment can stay in the manager; requiring an attached view skips it,
            // and null comes back when nothing matches.
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.getView().isAttachedToWindow()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.requireView().findViewById(id)).setText(text);
    }

    static String text(Fragment fragment, int id) {
        View view = fragment.requireView().findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static void back(FragmentActivity activity) {
        // Both halves are sent because the activity acts on Back when the key comes up after a
        // tracked key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
