/*
 * Builds a fixed list of seven topic items, each with a content id and a title from string
 * resources, and shows them in a ListView through TopicAdapter. Clicks are handled by an
 * ItemClickListener made with this activity and 1. A banner ad is loaded and auto-refreshed when
 * the activity is created and released in onDestroy. The toolbar shows a fixed title from
 * resources and an Up arrow that acts like back.
 */
package com.miterix.boishnabpadabali;

import helper.TopicListHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;

import base.BaseActivity;

import java.util.ArrayList;

import app.dialog.ItemClickListener;
import app.dialog.TopicAdapter;
import app.dialog.TopicItem;

public class Universities extends BaseActivity {

    /**
     * listItems is the list the adapter shows; allItems is filled first and then copied into it.
     */
    public ArrayList<TopicItem> listItems, allItems;
    public ListView listView;
    public TopicAdapter adapter;

    //Max AdView
    public MaxAdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        // Max AdView
        adView = findViewById(R.id.adView);
        // findViewById gives null when the layout has no view with this id, so the banner is
        // optional.
        if (adView != null) {
            adView.loadAd();
            adView.setVisibility(View.VISIBLE);
            adView.startAutoRefresh();
        }

        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.bivinno_bishwavidyalayer_pathyopod));
        }

        // list view
        listView = findViewById(R.id.lv_list);
        listItems = new ArrayList<>();
        // The adapter is built on listItems, so later changes to that list appear once
        // notifyDataSetChanged is called.
        adapter = new TopicAdapter(this, listItems);
        listView.setAdapter(adapter);

        // fill the array list
        allItems = new ArrayList<>();

        TopicItem topicItem = new TopicItem();
        topicItem.contentId = "calcutta";
        topicItem.title = getResources().getString(R.string.calcutta);
        // The item returned by addAndCreate is the one filled next, so each entry is a separate
        // object.
        topicItem = TopicListHelper.addAndCreate(allItems, topicItem);

        topicItem.contentId = "burdwan";
        topicItem.title = getResources().getString(R.string.burdwan);
        topicItem = TopicListHelper.addAndCreate(allItems, topicItem);

        topicItem.contentId = "vidyasagar";
        topicItem.title = getResources().getString(R.string.vidyasagar);
        topicItem = TopicListHelper.addAndCreate(allItems, topicItem);

        topicItem.contentId = "kalyani";
        topicItem.title = getResources().getString(R.string.kalyani);
        topicItem = TopicListHelper.addAndCreate(allItems, topicItem);

        topicItem.contentId = "uttorbongo";
        topicItem.title = getResources().getString(R.string.uttorbongo);
        topicItem = TopicListHelper.addAndCreate(allItems, topicItem);

        topicItem.contentId = "panchanan_barma";
        topicItem.title = getResources().getString(R.string.panchanan_barma);
        topicItem = TopicListHelper.addAndCreate(allItems, topicItem);

        topicItem.contentId = "skbu";
        topicItem.title = getResources().getString(R.string.sidho_kanho_birsha);
        // The last entry is appended directly, since no further item is needed after it.
        allItems.add(topicItem);

        // display the items
        if (allItems != null || listView.getCount() > 0) {
            listItems.addAll(allItems);
            // The list changed after it was attached to the adapter, so the view must be told to
            // redraw.
            adapter.notifyDataSetChanged();
        }

        // handle item clicks
        listView.setOnItemClickListener(new ItemClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up behaves like back and closes the screen; returning true marks the event as handled.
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
        // adView is null if the layout had no banner view.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
