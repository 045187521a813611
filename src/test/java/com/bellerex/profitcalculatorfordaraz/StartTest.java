/*
 * Launches the app under Robolectric: builds SplashActivity, advances the main looper a second so
 * its delayed hand-off fires, builds MainActivity from the captured intent, then draws its decor
 * view into a PNG.
 */
package com.bellerex.profitcalculatorfordaraz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start as a user sees it; also the README's start command, which saves the calculator
 * screen to target/calculator.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashLeadsToTheCalculator() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Nothing is started during setup, so the hand-off waits on the looper.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // One second of fake time must cover the splash delay, or next is null below.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Uses the captured intent so MainActivity starts as the splash asked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Calculator", main.getSupportActionBar().getTitle().toString());
        assertTrue(main.findViewById(R.id.calculate).isShown());
        System.out.println("Title shown: " + main.getSupportActionBar().getTitle());

        View screen = main.getWindow().getDecorView();
        // Native graphics mode makes draw produce real pixels; the size comes from setup's layout.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory; this throws if target does not exist.
        try (FileOutputStream out = new FileOutputStream("target/calculator.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
