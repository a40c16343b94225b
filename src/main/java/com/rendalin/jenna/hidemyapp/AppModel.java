package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app as read from the package manager, before it becomes a LauncherApp; it has no
 * code and is neither hidden nor at home until the user says so.
 */
public class AppModel
{
    private final Context context;
    private final ApplicationInfo info;
    private String label;

    public AppModel(Context context, ApplicationInfo info)
    {
        this.context = context;
        this.info = info;
    }

    public void loadLabel(Context context)
    {
        label = info.loadLabel(context.getPackageManager()).toString();
    }

    public String getLabel()
    {
        return label;
    }

    public Drawable getIcon()
    {
        return info.loadIcon(context.getPackageManager());
    }

    public String getApplicationPackageName()
    {
        return info.packageName;
    }

    public String getAppCode()
    {
        return "";
    }

    public boolean isHidden()
    {
        return false;
    }

    public boolean isAtHome()
    {
        return false;
    }
}
