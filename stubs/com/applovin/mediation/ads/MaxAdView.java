// Stand-in for the AppLovin MAX ad SDK: a banner view; with no ad server it shows nothing of its own.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MaxAdView extends View {

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
    }

    public void startAutoRefresh() {
    }

    public void destroy() {
    }
}
