/*
 * Detail screen for one POI, set up entirely in onCreate. It uses the poi field of BasePoiActivity
 * after super.onCreate. It builds the toolbar titled with the POI name, the POI row bound by
 * AppUtils in mode 1, the web search and website buttons (handler kinds 0 and 1), and a tabbed
 * view pager.
 */
package de.alratia.osmlocator.base.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.alratia.restaurantlocator.R;

import ui.ActivityPagerAdapter;
import ui.AppDetailsClickListener;
import ui.BasePoiActivity;

import util.AppUtils;

/**
 * Details of the POI in the "poi" extra: its list row with compass, web search and website
 * buttons, and the pager with its map and its street-level images.
 */
public class AppDetailsActivity extends BasePoiActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar's bar after setSupportActionBar, so the
        // order matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(poi.name);

        AppUtils.bindPoiListItem(this, 1, findViewById(R.id.poiDetailsListItem), poi);
        findViewById(R.id.detailsWebSearchButton).setOnClickListener(new AppDetailsClickListener(this, 0));
        View websiteButton = findViewById(R.id.detailsWebsiteButton);
        websiteButton.setOnClickListener(new AppDetailsClickListener(this, 1));
        // The website button is hidden for a POI with an empty website, so handler 1 is only
        // reachable when there is one.
        websiteButton.setVisibility(poi.website.isEmpty() ? View.GONE : View.VISIBLE);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ActivityPagerAdapter(this, getSupportFragmentManager(), 0));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The adapter is set first because setupWithViewPager builds the tabs from the adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply finishes and returns to whatever screen started this one.
        finish();
        return true;
    }
}
