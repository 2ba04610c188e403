/*
 * Shows the study streams for one content id passed in the CONTENT_ID extra, under a title taken
 * from the CLASS_NAME extra. It builds honours, general and generic elective items, each with a
 * contentId made of that id plus a suffix. It removes the ones the id's text rules out and hands
 * clicks to TopicClickListener.
 */
package com.miterix.boishnabpadabali;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;

import app.dialog.TopicAdapter;
import app.dialog.TopicClickListener;
import app.dialog.TopicItem;

public class Stream extends AppCompatActivity {

    public ListView listView;
    public String contentId;
    public ArrayList<TopicItem> topics;
    public ArrayList<TopicItem> items;
    public TopicAdapter adapter;
    public MaxAdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        adView = findViewById(R.id.adView);
        if (adView != null) {
            //Request Ad From Adview Here
            adView.loadAd();
            adView.setVisibility(View.VISIBLE);
            adView.startAutoRefresh();
        }

        // Read before the items are built, since every item's contentId is prefixed with it.
        contentId = getIntent().getStringExtra("CONTENT_ID");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("CLASS_NAME"));
        }

        listView = findViewById(R.id.lv_list);
        items = new ArrayList<>();
        adapter = new TopicAdapter(this, items);
        listView.setAdapter(adapter);

        topics = new ArrayList<>();

        TopicItem honours = new TopicItem();
        // Example: a CONTENT_ID of x gives x/honours, x/general and x/generic_elective.
        honours.contentId = contentId + "/honours";
        honours.title = getResources().getString(R.string.honours);
        topics.add(honours);

        TopicItem general = new TopicItem();
        general.contentId = contentId + "/general";
        general.title = getResources().getString(R.string.general);
        topics.add(general);

        TopicItem genericElective = new TopicItem();
        genericElective.contentId = contentId + "/generic_elective";
        genericElective.title = getResources().getString(R.string.generic_elective);
        topics.add(genericElective);

        // The checks run in order and the first substring found decides: burdwan keeps only
        // honours, uttorbongo drops generic elective, calcutta or skbu drops general, and any
        // other id keeps all three. An id containing both burdwan and calcutta therefore keeps
        // only honours.
        if (contentId.contains("burdwan")) {
            topics.remove(general);
            topics.remove(genericElective);
        } else if (contentId.contains("uttorbongo")) {
            topics.remove(genericElective);
        } else if (contentId.contains("calcutta") || contentId.contains("skbu")) {
            topics.remove(general);
        }

        // topics was just created, so the remaining items are copied into items in list order and
        // the adapter redraws.
        if (topics != null || listView.getCount() > 0) {
            items.addAll(topics);
            adapter.notifyDataSetChanged();
        }

        // Clicks go to TopicClickListener with this activity; the prefixed contentId on each item
        // is what tells the remaining rows apart.
        listView.setOnItemClickListener(new TopicClickListener(this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        // adView can be null when the layout has no view with that id.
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
}
