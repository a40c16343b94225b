/*
 * Shows every known app in a list through HideAppsListAdapter, where each check box hides or shows
 * its app in the shared Settings. The screen also loads a banner ad and offers an up arrow that
 * closes it.
 */
package com.rendalin.jenna.hidemyapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists every app with a check box that hides it from the drawer and the home pages.
 */
public class HideAppsActivity extends Activity
{
    protected Settings settings;
    protected ArrayList<LauncherApp> models;
    protected HideAppsListAdapter appsList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read from AndroidHome, so the home screen must have been created first in this process
        // or this is null.
        settings = AndroidHome.settings;
        setContentView(R.layout.hide_apps_layout);

        models = settings.getAllApplications();
        appsList = new HideAppsListAdapter(this, models);
        ListView listView = (ListView) findViewById(R.id.apps_list);
        listView.setAdapter(appsList);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // The up arrow goes back
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            // Returns to whichever screen started this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
