// Stand-in for the AppLovin MAX ad SDK: a blank interstitial shown as a plain dialog.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Marks the blank ad ready and reports it loaded on the main thread. */
    public void loadAd() {
        // Unlike the real SDK, which requests an ad over the network and can report a load
        // failure, this stub always succeeds, but only when a listener is already set.
        handler.post(() -> {
            if (listener != null) {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        new AlertDialog.Builder(activity)
                .setTitle(adUnitId)
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> {
                    ready = false;
                    if (listener != null) {
                        listener.onAdHidden(ad);
                    }
                })
                .show();
        listener.onAdDisplayed(ad);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
