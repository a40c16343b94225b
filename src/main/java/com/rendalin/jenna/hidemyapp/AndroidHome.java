/*
 * Builds the shared Settings, listens to it for app-list changes, fills the pager with home pages
 * and starts the SettingsCheck service. Each reported change swaps in a new HomePageViewAdapter,
 * so the pages are rebuilt.
 */
package com.rendalin.jenna.hidemyapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The home screen: the home pages, a button that opens the app drawer, and the Settings that
 * every screen shares.
 */
public class AndroidHome extends Activity implements ApplicationsChangeListener
{
    /**
     * Static so other screens reach the same instance; each onCreate replaces it.
     */
    public static Settings settings;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        settings = new Settings(this);
        settings.addApplicationChangeListener(this);
        setContentView(R.layout.android_home);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new HomePageViewAdapter(this));
        startService(new Intent(this, SettingsCheck.class));
    }

    public void showApps(View view)
    {
        startActivity(new Intent(this, AppsView.class));
    }

    @Override
    public void applicationsChanged()
    {
        viewPager.setAdapter(new HomePageViewAdapter(this));
    }
}
