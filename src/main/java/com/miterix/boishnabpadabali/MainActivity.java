/*
 * Builds the home screen: a toolbar with a navigation drawer, a list of three top-level topics
 * whose clicks go to ItemClickListener, and a banner ad that is only looked up once the AppLovin
 * SDK reports it has initialised. The same online branch counts launches in the app_rater
 * preferences and shows the rating prompt once enough launches and days have passed. Back presses
 * close the drawer first, and otherwise a second tap within three seconds is needed to exit. When
 * the activity is destroyed it deletes the app's cache directory with deleteRecursive.
 */
package com.miterix.boishnabpadabali;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.material.navigation.NavigationView;

import app.dialog.DismissOnlyListener;
import app.dialog.ItemClickListener;
import app.dialog.MultiActionListener;
import app.dialog.NetworkUtils;
import app.dialog.RatingDialog;
import app.dialog.TopicAdapter;
import app.dialog.TopicItem;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * backPressedOnce, currentBackTime and previousBackTime together drive the double-tap exit in
     * onBackPressed; the times are System.currentTimeMillis values.
     */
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

        // Everything below, including the rating counters, runs only when online, so offline
        // launches are not counted.
        if (NetworkUtils.isOnline(this)) {
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    // AppLovin SDK is initialized, start loading ads
                    MainActivity.this.adView = findViewById(R.id.adView);
                    // The callback can run after onCreate has returned, so the banner starts
                    // loading only then; adView stays null until it does, which onDestroy checks
                    // for.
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

            ActionBarDrawerToggle mToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // Register the toggle as a drawer listener
            drawerLayout.addDrawerListener(mToggle);
            // syncState draws the toggle icon for the drawer's current open or closed state and is
            // called once, after the toggle is registered as a drawer listener.
            mToggle.syncState();

            listView = findViewById(R.id.lv_list);
            allItems = new ArrayList<>();
            // The adapter is bound to allItems itself, so rows appear by filling that list and
            // calling notifyDataSetChanged.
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

            // topics was just created, so the condition holds and the three titles are copied into
            // allItems in the order they were added.
            if (topics != null || listView.getCount() > 0) {
                allItems.addAll(topics);
                adapter.notifyDataSetChanged();
            }

            listView.setOnItemClickListener(new ItemClickListener(this, 0));

            // Mode 0 is Context.MODE_PRIVATE. Once don't_show_again is true the counting below is
            // skipped on every launch; the list and its listener above are already set up by then.
            SharedPreferences prefs = getSharedPreferences("app_rater", 0);
            if (prefs.getBoolean("don't_show_again", false)) {
                return;
            }

            SharedPreferences.Editor editor = prefs.edit();
            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            // launch_count counts online launches since the last prompt, starting from 1 on the
            // first one.
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
            // 0 marks an unset first-launch time, both on the first run and after a prompt has
            // reset it below.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_first_launch", date_firstLaunch);
            }

            // Show Rate dialog
            if (launch_count >= 3) {
                // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which is three days and fits in an
                // int. Example: first launch on day 0 and third launch on day 1 show nothing; the
                // first launch at or after day 3, with the count then 3 or more, shows the prompt.
                if (System.currentTimeMillis() >= date_firstLaunch + (3 * 24 * 60 * 60 * 1000)) {
                    RatingDialog.showRatingDialog(this, editor);
                    // Both counters go back to 0, so the next launch stores count 1 and a new
                    // first-launch time and a new cycle begins.
                    editor.putLong("launch_count", 0);
                    editor.putLong("date_first_launch", 0);
                }
            }
            // One apply saves the incremented count, any new first-launch time and any reset; when
            // the prompt was shown, the later put of 0 replaces the count written earlier.
            editor.apply();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this).setTitle("Offline!");
            alert.setMessage("Seems you are not connected to internet. Please enable data connection then run the application.");
            alert.setIcon(R.drawable.ic_alert);
            alert.setCancelable(false);
            alert.setPositiveButton("Ok", new MultiActionListener(this, 1));
            alert.show();
        }

    }

    /**
     * The drawer reaches the parts that nothing else starts: About, the rating prompt (with no
     * editor, so no choice is saved) and the developer's page in the store.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_about) {
            ItemClickListener.safeStartActivity(this, new Intent(this, AboutActivity.class));
        } else if (id == R.id.nav_rate) {
            RatingDialog.showRatingDialog(this, null);
        } else if (id == R.id.nav_more_apps) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("More apps");
            builder.setMessage("Are you sure you want to visit the developer's page in the store?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new MultiActionListener(this, 2));
            builder.setNegativeButton("Later", DismissOnlyListener.INSTANCE);
            builder.create().show();
        }
        // Runs for every item, including ids not handled above, and the selection is always
        // reported as handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Example: a first press at t=10,000 shows the toast and sets previousBackTime; a press at
        // 12,000 is within 13,000 and exits; a press at 14,000 instead resets backPressedOnce and
        // shows the toast again.
        currentBackTime = System.currentTimeMillis();
        if (currentBackTime > previousBackTime + (3 * 1000)) {
            backPressedOnce = false;
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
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
     * Deletes depth first, every child before its directory, and returns false at the first child
     * that cannot be deleted, so a failure can leave a partly emptied tree. Returns false for null
     * or for a path that is neither a file nor a directory, such as one that does not exist.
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
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        try {
            // The whole cache directory is passed in, so the directory itself is removed along
            // with its contents when every deletion succeeds; any exception is only printed.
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
