/*
 * Supplies AppsView's pager pages: each position maps to one chunk of apps in the given map. The
 * chunk is built into a fresh AppPageView when the pager asks for it and removed from the
 * container when it leaves. The page count is read once at construction, so a changed app list
 * needs a new adapter.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

public class AppsViewPagerAdapter extends PagerAdapter
{
    private final int count;
    private final HashMap<Integer, ArrayList<LauncherApp>> pages;
    private final Context context;

    public AppsViewPagerAdapter(Context context, HashMap<Integer, ArrayList<LauncherApp>> pages)
    {
        this.context = context;
        this.pages = pages;
        count = pages.size();
    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // Each page's key object is the view itself, as instantiateItem returns it.
        return o == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Looks the chunk up by position, relying on keys from 0 to count-1 as getApplications
        // produces them.
        AppPageView app = new AppPageView(context, pages.get(position));
        container.addView(app);
        return app;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((AppPageView) object);
    }
}
