/*
 * Reuses the hide-apps screen to list only the hidden apps, using the shared Settings instance
 * held by AndroidHome and the inherited settings, models and appsList fields. It then enables up
 * navigation and loads a banner ad.
 */
package com.rendalin.jenna.hidemyapp;

import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ShowHiddenAppsActivity extends HideAppsActivity {
 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  settings = AndroidHome.settings;
  setContentView(R.layout.hide_apps_layout);

  models = settings.getHiddenApplications();
  appsList = new HideAppsListAdapter(this, models);
  // The adapter is attached only when there is at least one hidden app, so an empty list leaves
  // the ListView without an adapter.
  if (!models.isEmpty()) {
   ListView listView = (ListView) findViewById(R.id.apps_list);
   listView.setAdapter(appsList);
  }

  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
   getActionBar().setDisplayHomeAsUpEnabled(true);
  }

  AdView adView = (AdView) findViewById(R.id.adView);
  AdRequest adRequest = new AdRequest.Builder().build();
  adView.loadAd(adRequest);


 }
}
