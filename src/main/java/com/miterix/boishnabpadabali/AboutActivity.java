/*
 * Shows the about screen with a banner ad, an interstitial ad, the version label and a tap target
 * for the Facebook page, but only when NetworkUtils reports the device online; otherwise the only
 * thing shown is a dialog that cannot be cancelled. The activity listens to its own interstitial.
 * A failed load schedules a retry on handler with a growing delay, and a successful load resets
 * adRetryCount. Hiding the ad runs onBackPressed and starts loading the next one. Back and Up both
 * go through onBackPressed, which shows a ready interstitial instead of leaving.
 */
package com.miterix.boishnabpadabali;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.dialog.FacebookClickListener;
import app.dialog.FinishAboutListener;
import app.dialog.NetworkUtils;

import java.util.concurrent.TimeUnit;

public class AboutActivity extends AppCompatActivity implements MaxAdListener {

    public static final int DEFAULT_VALUE = 0;
    public MaxInterstitialAd interstitialAd;
    /**
     * Number of load failures since the last successful load; it sets the retry delay and goes
     * back to 0 in onAdLoaded.
     */
    public int adRetryCount;
    public MaxAdView adView;
    /**
     * Built with no looper argument, so it posts to the thread that creates the activity;
     * onDestroy clears it so queued retries stop with the activity.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        if (NetworkUtils.isOnline(this)) {
            adView = findViewById(R.id.adView);
            if (adView != null) {
                //Request Ad From Adview Here
                adView.loadAd();
                adView.setVisibility(View.VISIBLE);
                adView.startAutoRefresh();
            }

            // The activity itself is the listener, so every load and display event of this ad
            // comes back through the callbacks below.
            interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial_ad_unit_id), this);
            interstitialAd.setListener(this);
            interstitialAd.loadAd();

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            TextView tvVersionName = findViewById(R.id.tv_version_name);
            tvVersionName.setText("3.0");

            TextView tvFacebookPageLink = findViewById(R.id.tv_fb_page_link);
            tvFacebookPageLink.setOnClickListener(new FacebookClickListener(this));
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this).setTitle("Offline!");
            alert.setMessage("Seems you are not connected to internet. Please enable data connection then run the application.");
            alert.setIcon(R.drawable.ic_alert);
            alert.setCancelable(false);
            alert.setPositiveButton("Ok", new FinishAboutListener(this));
            alert.show();
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        //Reset Retry Attempt
        adRetryCount = 0;
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {

    }

    /**
     * After the user closes the interstitial, onBackPressed checks isReady again; when no new ad
     * is ready it falls through to super.onBackPressed and finish, so closing the ad leaves the
     * screen.
     */
    @Override
    public final void onAdHidden(MaxAd ad) {
        onBackPressed();
        //Load ad for next display
        interstitialAd.loadAd();

    }

    @Override
    public final void onAdClicked(MaxAd ad) {

    }

    /**
     * Waits 2^n seconds, with n the failure count capped at 6: the first failure waits 2 s, the
     * third 8 s, and the seventh and every later one 64 s.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        //Load ad is failed, increment retry attempt
        adRetryCount++;

        //Calculate retry delay depending on the retry attempt
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adRetryCount)));

        //Load ad after delay satisfies,
        handler.postDelayed(() -> interstitialAd.loadAd(), delayMillis);
    }

    /**
     * Reloads at once, with no delay and without touching adRetryCount.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        interstitialAd.loadAd();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * A ready ad is shown in place of leaving; the screen then closes through onAdHidden.
     */
    @Override
    public final void onBackPressed() {
        //If Ad ready to show, show here
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Pending retry posts are removed first, since each one calls interstitialAd.loadAd and
        // would otherwise run after the ad object is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) interstitialAd.destroy();
        if (adView != null) adView.destroy();
        super.onDestroy();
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
}
