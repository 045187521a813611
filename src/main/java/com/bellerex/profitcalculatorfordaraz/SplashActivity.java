package com.bellerex.profitcalculatorfordaraz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import b.b.c.k;

import java.lang.ref.WeakReference;

public class SplashActivity extends Activity {
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the value is already 1, nothing is changed and no delegate is touched.
        int flag = k.c_4;
        // Switch the default mode to 1 and re-apply it on every delegate still alive
        if (flag != 1) {
            k.c_4 = 1;
            // Iteration holds k.e, so code that changes k.d under the same lock cannot alter it
            // mid-loop.
            synchronized (k.e) {
                for (WeakReference<k> reference : k.d) {
                    k delegate = reference.get();
                    // A collected reference yields null and is skipped.
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }

        setContentView(R.layout.splashscreen);
        // Built on the main thread in onCreate, so the Runnable runs on the main thread's looper.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing the splash screen keeps Back from returning to it after one second.
                finish();

            }
        }, 1000L);
    }
}
