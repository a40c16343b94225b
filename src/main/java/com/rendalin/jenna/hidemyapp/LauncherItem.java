package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One app's icon (R.id.icon) and label (R.id.text) in a grid; the caller fills them in.
 */
public class LauncherItem extends FrameLayout
{
    private final LauncherApp launcherApp;

    public LauncherItem(Context context, ViewGroup parent, LauncherApp launcherApp)
    {
        super(context);
        this.launcherApp = launcherApp;
        addView(LayoutInflater.from(context).inflate(R.layout.launcher_item, parent, false));
    }

    public LauncherApp getLauncherApp()
    {
        return launcherApp;
    }
}
