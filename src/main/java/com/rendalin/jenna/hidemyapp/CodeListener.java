/*
 * Receives broadcasts whose data URI host is an app code. It looks the code up in a newly
 * constructed Settings and starts that app's launch intent. Unknown codes, and packages with no
 * launcher activity, are ignored.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CodeListener extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String data = intent.getData().getHost();
        Settings settings = new Settings(context);
        LauncherApp appModel = settings.getModel(data);
        if (appModel != null) {
            launchApplication(appModel, context);
        }
    }

    private void launchApplication(LauncherApp appModel, Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(appModel.getPackageName());
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
