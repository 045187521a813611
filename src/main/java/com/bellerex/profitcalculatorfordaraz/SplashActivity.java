/*
 * Shows the splash layout for about one second, then starts the main activity and finishes itself,
 * so Back never returns to the splash. Before drawing, it forces light mode for every AppCompat
 * activity in the app. The pending start is cancelled if the splash is destroyed first.
 */
package com.bellerex.profitcalculatorfordaraz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;

public class SplashActivity extends Activity {
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before setContentView, so the splash itself is already drawn with the light
        // theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        setContentView(R.layout.splashscreen);
        // The no-argument Handler binds to this thread's Looper, the main one here, so the delayed
        // run happens on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the task, so Back from the main activity
                // leaves the app instead.
                finish();

            }
        }, 1000L);
    }

    @Override
    public void onDestroy() {
        // Leaving the splash screen early opens no main screen after it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
