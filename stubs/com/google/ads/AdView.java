/*
 * Stand-in for AdMob's old ads SDK (an ad service, not rebuilt): a plain view in the
 * banner's place that logs the requests it is asked to load and its release.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private final AdSize adSize;

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("AdView", "loadAd " + adSize.getWidth() + " wide");
    }

    public void destroy() {
        Log.d("AdView", "destroy");
    }
}
