// Stand-in for the AdMob SDK's InterstitialAd, which is not rebuilt here: no ad service is reached.
// A load succeeds at once when an ad unit id is set; show logs the unit and reports the ad opened.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId.isEmpty()) {
            // 1 is AdMob's code for an invalid request
            listener.onAdFailedToLoad(1);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("ads", "AdMob interstitial shown: " + adUnitId);
        listener.onAdOpened();
    }
}
