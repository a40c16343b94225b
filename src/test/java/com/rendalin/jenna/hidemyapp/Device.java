package com.rendalin.jenna.hidemyapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The phone's part in the tests: installs apps on Robolectric's device, each with a bitmap icon,
 * starts the launcher, delivers broadcasts and taps preference entries.
 */
class Device
{
    private static ShadowPackageManager packageManager()
    {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    // An app with no launch intent
    static void installPackage(String packageName, String label)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packageManager().installPackage(info);

        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.HSVToColor(new float[] {Math.abs(label.hashCode()) % 360, 0.7f, 0.9f}));
        packageManager().setUnbadgedApplicationIcon(packageName,
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon));
    }

    static void install(String packageName, String label)
    {
        installPackage(packageName, label);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packageManager().addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager().addIntentFilterForActivity(main, filter);
    }

    static void installCommonApps()
    {
        install("com.android.dialer", "Phone");
        install("com.android.camera", "Camera");
        install("com.android.chrome", "Chrome");
        install("com.android.messaging", "Messages");
        install("com.android.calculator", "Calculator");
        install("com.android.gallery", "Gallery");
    }

    static AndroidHome startHome()
    {
        return Robolectric.buildActivity(AndroidHome.class).setup().get();
    }

    // Robolectric registers the manifest's receivers by their actions alone, so an intent with data
    // is handed, as the system does, to each receiver that the package manager finds for it
    static void broadcast(Intent intent) throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(context, intent);
        }
    }

    // Taps the entry with this title on a preference screen
    static Preference clickPreference(PreferenceActivity screen, String title)
    {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference preference = (Preference) list.getAdapter().getItem(i);
            if (title.equals(String.valueOf(preference.getTitle()))) {
                list.performItemClick(null, i, 0);
                return preference;
            }
        }
        throw new AssertionError(title + " is not listed");
    }

    // The activity that the app last asked the system to start
    static Intent nextStartedActivity()
    {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
