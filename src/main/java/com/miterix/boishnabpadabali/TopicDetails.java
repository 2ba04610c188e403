/*
 * Shows one web page in a WebView, with its address taken from the launching intent's "FILE_PATH"
 * extra and its title from "CLASS_NAME". It also shows a banner ad and an interstitial ad, but
 * only when NetworkUtils reports the device online; otherwise it just shows a dialog whose Ok
 * button is handled by FinishActivityListener. Back and the toolbar Up arrow both go through
 * onBackPressed, which shows the interstitial when one is ready and otherwise leaves. The activity
 * is its own interstitial listener: a dismissed ad resumes the back navigation, and failed loads
 * are retried through the shared handler with growing delays counted in retryCount.
 */
package com.miterix.boishnabpadabali;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import base.BaseActivity;

import java.util.concurrent.TimeUnit;

import app.dialog.FinishActivityListener;
import app.dialog.NetworkUtils;
import app.dialog.TopicLongClickListener;

public class TopicDetails extends BaseActivity implements MaxAdListener {

    public WebView webView;
    public ProgressBar progressBar;
    public MaxAdView adView;

    public WebSettings webSettings;

    public MaxInterstitialAd interstitialAd;
    /**
     * Number of interstitial load failures since the last successful load; it sets the retry delay
     * in onAdLoadFailed.
     */
    public int retryCount;
    public static final int DEFAULT = 0;
    /**
     * Runs the delayed interstitial reloads; onDestroy clears its queue so no retry runs after the
     * ad is destroyed.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic_details);

        // All setup below happens only on this branch, so when the device is offline, webView,
        // progressBar and interstitialAd stay null.
        if (NetworkUtils.isOnline(this)) {
            // Load Max AdView
            adView = findViewById(R.id.adView);
            // findViewById returns null when the layout has no view with this id, so the banner is
            // optional.
            if (adView != null) {
                adView.loadAd();
                adView.setVisibility(View.VISIBLE);
                adView.startAutoRefresh();
            }

            // Load Max Interstitial Ad
            interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial_ad_unit_id), this);
            // The listener is attached before loadAd so that the load result reaches onAdLoaded or
            // onAdLoadFailed here.
            interstitialAd.setListener(this);
            interstitialAd.loadAd();

            // toolbar
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            String url = getIntent().getStringExtra("FILE_PATH");
            String title = getIntent().getStringExtra("CLASS_NAME");

            webView = findViewById(R.id.wv_topic_details);
            progressBar = findViewById(R.id.progressBar);

            // While a page loads, the WebView is hidden behind the progress bar and the title
            // reads "Loading..."; both are swapped back when loading finishes.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    webView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    setTitle("Loading...");
                }

                @Override
                public final void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.INVISIBLE);
                    webView.setVisibility(View.VISIBLE);

                    // The intent may carry no "CLASS_NAME" extra, in which case the app name
                    // string becomes the title.
                    if (title != null) {
                        setTitle(title);
                    } else {
                        setTitle(getResources().getString(R.string.app_name_in_bengali));
                    }
                }
            });
            // Load url
            webView.loadUrl(url);

            // Enable Zoom Controls
            webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(true);
            // Pinch zoom stays enabled, but the on-screen zoom buttons are hidden.
            webSettings.setDisplayZoomControls(false);

            // disable Long Click (ContextMenu)
            webView.setOnLongClickListener(new TopicLongClickListener(this));
            // The custom listener is registered and long clicks are also turned off on the view
            // itself.
            webView.setLongClickable(false);

            // disable screenshot
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Offline!");
            builder.setMessage("Seems you are not connected to internet. Please enable data connection then run the application.");
            builder.setIcon(R.drawable.ic_alert);
            // Because the dialog cannot be cancelled, only the Ok button dismisses it.
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new FinishActivityListener(this, 1));
            builder.show();
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // A success resets the counter, so the next failure starts again at the shortest delay.
        retryCount = DEFAULT;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        retryCount++;
        // exponential backoff, capped at 64 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // Closing the ad finishes the back press that showed it, then a new ad is requested for
        // the next time.
        onBackPressed();
        interstitialAd.loadAd();
    }

    @Override
    public final void onAdClicked(MaxAd ad) {

    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display only requests a new ad; it does not continue navigation, so the user
        // has to press back again.
        interstitialAd.loadAd();
    }

    @Override
    public final void onBackPressed() {
        // When an ad is ready, this back press only shows the ad; onAdHidden then calls back in
        // here to actually leave.
        if (interstitialAd.isReady()){
            interstitialAd.showAd();
        }else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up shares the back path, so it can also trigger the interstitial; returning true marks
        // the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Both ad objects are null if the activity was created offline.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
