package com.miterix.boishnabpadabali;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.material.navigation.NavigationView;

import app.dialog.ItemClickListener;
import app.dialog.MultiActionListener;
import app.dialog.NetworkUtils;
import app.dialog.RatingDialog;
import app.dialog.TopicAdapter;
import app.dialog.TopicItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Home screen with the three top-level topics, a navigation drawer, a launch counter for the
 * rating prompt, and double-tap-to-exit.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final int DEFAULT_VALUE = 0;
    public boolean backPressedOnce;
    public long currentBackTime;
    public long previousBackTime;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public String appTitle;
    public ListView listView;
    public TopicAdapter adapter;
    public ArrayList<TopicItem> allItems;
    public ArrayList<TopicItem> topics;
    public MaxAdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (NetworkUtils.isOnline(this)) {
            // The banner is looked up and requested only inside the initialization callback, after
            // the SDK reports it is ready.
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    // AppLovin SDK is initialized, start loading ads
                    MainActivity.this.adView = findViewById(R.id.adView);
                    if (adView != null) {
                        //Request Ad From Adview Here
                        adView.loadAd();
                        adView.setVisibility(View.VISIBLE);
                        adView.startAutoRefresh();
                    }
                }
            });

            appTitle = getResources().getString(R.string.boishnab_padabali);
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            drawerLayout = findViewById(R.id.drawer_layout);
            NavigationView navigationView = findViewById(R.id.navigation_view);
            navigationView.setNavigationItemSelectedListener(this);

            ActionBarDrawerToggle mToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar);
            // Register the toggle as a drawer listener
            if (drawerLayout.t == null) {
                drawerLayout.t = new ArrayList<>();
            }
            drawerLayout.t.add(mToggle);
            mToggle.e(mToggle.b.n() ? 1f : 0f);

            DrawerArrowDrawable drawerToggleIndicator = mToggle.c;
            int contentDescRes = mToggle.b.n() ? mToggle.e : mToggle.d;
            if (!mToggle.f && !mToggle.a.b()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                mToggle.f = true;
            }
            mToggle.a.a(drawerToggleIndicator, contentDescRes);

            listView = findViewById(R.id.lv_list);
            allItems = new ArrayList<>();
            adapter = new TopicAdapter(this, allItems);
            listView.setAdapter(adapter);

            topics = new ArrayList<>();

            TopicItem bivinnoBishwaBidyalayerPathyopod = new TopicItem();
            bivinnoBishwaBidyalayerPathyopod.title = getResources().getString(R.string.bivinno_bishwavidyalayer_pathyopod);
            topics.add(bivinnoBishwaBidyalayerPathyopod);

            TopicItem rochonadhormiProshnottor = new TopicItem();
            rochonadhormiProshnottor.title = getResources().getString(R.string.rochonadhormi_proshnottor);
            topics.add(rochonadhormiProshnottor);

            TopicItem songkhipto = new TopicItem();
            songkhipto.title = getResources().getString(R.string.songkshipto_proshnottor);
            topics.add(songkhipto);

            // topics is never null here, so the three items are always added.
            if (topics != null || listView.getCount() > 0) {
                allItems.addAll(topics);
                adapter.notifyDataSetChanged();
            }

            listView.setOnItemClickListener(new ItemClickListener(this, 0));

            // Once "don't_show_again" is true, onCreate returns here and neither the launch count
            // nor the first-launch date changes again.
            SharedPreferences prefs = getSharedPreferences("app_rater", 0);
            if (prefs.getBoolean("don't_show_again", false)) {
                return;
            }

            SharedPreferences.Editor editor = prefs.edit();
            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
            // A stored 0 means no first-launch date yet, so this launch's time becomes the start
            // of the waiting period.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_first_launch", date_firstLaunch);
            }

            // Show Rate dialog
            if (launch_count >= 3) {
                // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which is three days and still fits in
                // an int. The prompt needs at least 3 launches and 3 days since the first launch;
                // both values then reset, so the cycle starts again.
                if (System.currentTimeMillis() >= date_firstLaunch + (3 * 24 * 60 * 60 * 1000)) {
                    RatingDialog.showRatingDialog(this, editor);
                    editor.putLong("launch_count", 0);
                    editor.putLong("date_first_launch", 0);
                }
            }
            // One apply commits everything put on this editor, including any writes RatingDialog
            // makes through the editor it was given.
            editor.apply();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this).setTitle("Offline!");
            alert.a.g = "Seems you are not connected to internet. Please enable data connection then run the application.";
            alert.a.c = R.drawable.ic_alert;
            alert.a.n = false;
            alert.b("Ok", new MultiActionListener(this, 1));
            alert.c();
        }

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * An open drawer is closed first. Otherwise a second press within 3 s of the toast exits.
     * After 3 s the flag clears and the next press shows the toast again. Because previousBackTime
     * starts at 0, the first press always shows the toast.
     */
    @Override
    public final void onBackPressed() {
        currentBackTime = System.currentTimeMillis();
        if (currentBackTime > previousBackTime + (3 * 1000)) {
            backPressedOnce = false;
        }
        if (drawerLayout.n()) {
            drawerLayout.b();
        } else if (backPressedOnce) {
            finish();
            backPressedOnce = false;
        } else {
            previousBackTime = currentBackTime;
            Toast.makeText(MainActivity.this, "Tap again to exit", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
        }
    }

    /**
     * Children are deleted before their directory, since File.delete fails on a non-empty
     * directory. Returns false for null or nonexistent paths, and stops at the first child that
     * cannot be deleted, leaving the remaining entries in place.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String file : fileOrDirectory.list()) {
                boolean success = deleteRecursive(new File(fileOrDirectory, file));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // The cache directory is wiped on every destroy. The result is ignored, and any
            // exception from the walk, such as a null directory listing, is caught so destruction
            // still completes.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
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
