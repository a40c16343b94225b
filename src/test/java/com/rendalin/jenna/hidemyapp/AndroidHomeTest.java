/*
 * Robolectric tests of the home screen, each starting with the common apps installed. The first
 * start lists seven apps, puts four of them on home page 0 and starts SettingsCheck. A saved hide
 * survives a restart, and a package-added broadcast brings a newly installed package into the
 * list.
 */
package com.rendalin.jenna.hidemyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AndroidHomeTest
{
    @Before
    public void installApps()
    {
        Device.installCommonApps();
    }

    /**
     * Maps apps to their labels so that a whole list compares as one string.
     */
    private static ArrayList<String> labels(ArrayList<LauncherApp> apps)
    {
        ArrayList<String> labels = new ArrayList<String>();
        for (LauncherApp app : apps) {
            labels.add(app.getLabel());
        }
        return labels;
    }

    @Test
    public void firstStartScansAppsAndPutsTheCommonOnesOnTheFirstPage()
    {
        AndroidHome home = Device.startHome();

        // The full list comes in label order; home page 0 takes only four of the seven.
        assertEquals("[Calculator, Camera, Chrome, Gallery, Launcher, Messages, Phone]",
                labels(AndroidHome.settings.getAllApplications()).toString());
        assertEquals("[Camera, Chrome, Messages, Phone]", labels(AndroidHome.settings.getHomeApplications(0)).toString());
        assertEquals(SettingsCheck.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void restartReadsTheSavedList()
    {
        Device.startHome();
        AndroidHome.settings.hideApplication(AndroidHome.settings.getApplication("com.android.gallery"));
        AndroidHome.settings.save();

        // Starting again builds a new Settings, so what follows is read from what save() stored.
        Device.startHome();

        assertEquals(7, AndroidHome.settings.getAllApplications().size());
        assertEquals("[Gallery]", labels(AndroidHome.settings.getHiddenApplications()).toString());
        // Hiding Gallery leaves the home page as it was, since Gallery was never on it.
        assertEquals("[Camera, Chrome, Messages, Phone]", labels(AndroidHome.settings.getHomeApplications(0)).toString());
    }

    @Test
    public void installedPackageJoinsTheList() throws Exception
    {
        Device.startHome();
        assertFalse(AndroidHome.settings.contains("com.example.notes"));

        Device.install("com.example.notes", "Notes");
        Device.broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));

        assertTrue(AndroidHome.settings.contains("com.example.notes"));
    }
}
