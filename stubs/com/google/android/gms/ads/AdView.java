// Stand-in for Google Mobile Ads, which no registry here serves: a view that shows no ad and
// calls nothing outside.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * A public field the real AdView does not have.
     */
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the request; no ad is fetched or shown.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
