/*
 * Lists sixteen topics under one heading and opens the chosen topic's HTML page from the app's
 * assets in TopicDetails. onCreate builds TopicItem objects from string resources in a fixed order
 * and copies them into the list that backs the adapter. The click listener then compares the
 * clicked item's title with those same resources to choose an asset path. The intent carries the
 * asset URL as FILE_PATH and this screen's heading as CLASS_NAME, and it is started through
 * startActivitySafely. Without a network connection only a dialog that cannot be cancelled is
 * shown, and no list is built.
 */
package com.miterix.boishnabpadabali;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.safedk.android.utils.Logger;

import app.dialog.FinishActivityListener;
import app.dialog.NetworkUtils;
import app.dialog.TopicAdapter;
import app.dialog.TopicItem;

import java.util.ArrayList;

public class RochonadhormiProshnottor extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Heading read from the same string resource MainActivity uses for this topic's row; it is
     * sent as CLASS_NAME with every detail intent.
     */
    public String className;
    public ListView listView;
    /**
     * Backing list of the adapter; the click listener reads titles from it by position.
     */
    public ArrayList<TopicItem> items;
    public TopicAdapter adapter;
    /**
     * Staging list filled in display order and then copied into items, so the order of the adds
     * below is the order of the rows on screen.
     */
    public ArrayList<TopicItem> topics;
    public MaxAdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        // The banner, toolbar, list and click listener are set up only on this branch.
        if (NetworkUtils.isOnline(this)) {
            adView = findViewById(R.id.adView);
            if (adView != null) {
                //Request Ad From Adview Here
                adView.loadAd();
                adView.setVisibility(View.VISIBLE);
                adView.startAutoRefresh();
            }

            // Read before the click listener is attached, so every click sees it set.
            className = getResources().getString(R.string.rochonadhormi_proshnottor);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            listView = findViewById(R.id.lv_list);
            items = new ArrayList<>();
            adapter = new TopicAdapter(this, items);
            listView.setAdapter(adapter);

            topics = new ArrayList<>();

            // Each title comes from a string resource that the click listener compares against
            // again; a title changes in one resource, but a new topic needs both an add here and a
            // matching branch in the listener.
            TopicItem boishnabDhormerUtsoOBibortonPathyopod = new TopicItem();
            boishnabDhormerUtsoOBibortonPathyopod.title = getResources().getString(R.string.boishnabdhormer_utso_o_biborton);
            topics.add(boishnabDhormerUtsoOBibortonPathyopod);

            TopicItem krishnaTottwoPathyopod = new TopicItem();
            krishnaTottwoPathyopod.title = getResources().getString(R.string.krishnatattwo);
            topics.add(krishnaTottwoPathyopod);

            TopicItem radhaTottwoPathyopod = new TopicItem();
            radhaTottwoPathyopod.title = getResources().getString(R.string.radhatattwo);
            topics.add(radhaTottwoPathyopod);

            TopicItem nayakTattwoPathyopod = new TopicItem();
            nayakTattwoPathyopod.title = getResources().getString(R.string.nayaktattwo);
            topics.add(nayakTattwoPathyopod);

            TopicItem bidyapatiPathyopod = new TopicItem();
            bidyapatiPathyopod.title = getResources().getString(R.string.bidyapati);
            topics.add(bidyapatiPathyopod);

            TopicItem jnanodasPathyopod = new TopicItem();
            jnanodasPathyopod.title = getResources().getString(R.string.jngandas);
            topics.add(jnanodasPathyopod);

            TopicItem gourchandrikaPathyopod = new TopicItem();
            gourchandrikaPathyopod.title = getResources().getString(R.string.gourchandrika);
            topics.add(gourchandrikaPathyopod);

            TopicItem balyolilaPathyopod = new TopicItem();
            balyolilaPathyopod.title = getResources().getString(R.string.balyolila);
            topics.add(balyolilaPathyopod);

            TopicItem purboragPathyopod = new TopicItem();
            purboragPathyopod.title = getResources().getString(R.string.purborag);
            topics.add(purboragPathyopod);

            TopicItem onuragPathyopod = new TopicItem();
            onuragPathyopod.title = getResources().getString(R.string.onurag);
            topics.add(onuragPathyopod);

            TopicItem ovisarPathyopod = new TopicItem();
            ovisarPathyopod.title = getResources().getString(R.string.ovisar);
            topics.add(ovisarPathyopod);

            TopicItem akkhepAnuragPathyopod = new TopicItem();
            akkhepAnuragPathyopod.title = getResources().getString(R.string.akkhepanurag);
            topics.add(akkhepAnuragPathyopod);

            TopicItem vabollasPathyopod = new TopicItem();
            vabollasPathyopod.title = getResources().getString(R.string.vabollas);
            topics.add(vabollasPathyopod);

            TopicItem mathurPathyopod = new TopicItem();
            mathurPathyopod.title = getResources().getString(R.string.mathur);
            topics.add(mathurPathyopod);

            TopicItem nibedonPathyopod = new TopicItem();
            nibedonPathyopod.title = getResources().getString(R.string.nibedon);
            topics.add(nibedonPathyopod);

            TopicItem prarthonaPathyopod = new TopicItem();
            prarthonaPathyopod.title = getResources().getString(R.string.prarthona);
            topics.add(prarthonaPathyopod);

            // topics was just created, so all sixteen items are copied into items and the adapter
            // redraws.
            if (topics != null || listView.getCount() > 0) {
                items.addAll(topics);
                adapter.notifyDataSetChanged();
            }

            // Picks the page by the clicked title, not by position, so reordering the adds above
            // does not change which page a row opens.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent;
                    // matches treats the resource string as a regular expression that must cover
                    // the whole title; for plain text this means the strings are equal. The
                    // resource is looked up again in each branch, so a click on the last row
                    // compares against all sixteen resources.
                    if (items.get(position).title.matches(getResources().getString(R.string.boishnabdhormer_utso_o_biborton))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/boishnabdhormer_utso_o_biborton_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.krishnatattwo))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/krishnatattwo_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.radhatattwo))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/radhatattwo_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.nayaktattwo))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/nayaktattwo_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.bidyapati))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/bidyapati_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.jngandas))) {
                        // The resource and the asset file both use jngandas, while the local
                        // variable above is named jnanodasPathyopod; only the resource name takes
                        // part in the match.
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/jngandas_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.gourchandrika))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/gourchandrika_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.balyolila))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/balyolila_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.purborag))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/purborag_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.onurag))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/onurag_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.ovisar))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/ovisar_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.akkhepanurag))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/akkhepanurag_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.vabollas))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/vabollas_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.mathur))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/mathur_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.nibedon))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/nibedon_details.html");
                    } else if (items.get(position).title.matches(getResources().getString(R.string.prarthona))) {
                        intent = new Intent(RochonadhormiProshnottor.this, TopicDetails.class);
                        intent.putExtra("FILE_PATH", "file:///android_asset/html/rochonadhormi_proshnottor/prarthona_details.html");
                    } else {
                        // A title that matches none of the resources starts nothing, since intent
                        // would still be unset here.
                        return;
                    }
                    // Added once after the branches, so every detail intent gets the same heading
                    // along with its own FILE_PATH.
                    intent.putExtra("CLASS_NAME", className);
                    startActivitySafely(RochonadhormiProshnottor.this, intent);
                }
            });
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this).setTitle("Offline!");
            alert.setMessage("Seems you are not connected to internet. Please enable data connection then run the application.");
            alert.setIcon(R.drawable.ic_alert);
            alert.setCancelable(false);
            // The dialog is not cancellable, so the Ok button, handled by FinishActivityListener
            // with this activity and 0, is the only way out of it.
            alert.setPositiveButton("Ok", new FinishActivityListener(this, 0));
            alert.show();
        }

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Up and Back both end here; finish runs after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        // adView is set only on the online path, so it may still be null here.
        if (adView != null) {
            adView.destroy();
        }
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

    // Logs the call and starts the activity unless the intent is null
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // The log line is written even when the intent is null and nothing starts.
        if (intent == null)
            return;

        // context may be any Context; this file passes the activity itself.
        context.startActivity(intent);
    }
}
