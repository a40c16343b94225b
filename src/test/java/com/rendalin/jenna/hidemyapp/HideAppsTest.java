/*
 * Tests hiding apps through the hide-apps and show-hidden screens. Before each test the common
 * apps are installed and the launcher is started. Each test then ticks a row's checkbox, found by
 * the app's label, and checks the launcher's shared AndroidHome.settings object. The helper idles
 * the main looper first, so the list has built its rows before they are searched.
 */
package com.rendalin.jenna.hidemyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HideAppsTest
{
    /**
     * Runs before every test, so each test starts with the six common apps installed and
     * AndroidHome.settings filled by a started launcher.
     */
    @Before
    public void startHome()
    {
        Device.installCommonApps();
        Device.startHome();
    }

    // Ticks or unticks the hidden box in the app's row
    private static void clickHidden(Activity screen, String label)
    {
        // Pending main-looper work runs first, so the rows searched below exist as children of the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) screen.findViewById(R.id.apps_list);
        // Only rows the ListView has made into child views are searched, so an app whose row was
        // never laid out counts as not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.equals(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString())) {
                ((CheckBox) list.getChildAt(i).findViewById(R.id.hidden)).performClick();
                return;
            }
        }
        // Reaching this line means no row's label matched, and the test fails with the missing
        // label.
        throw new AssertionError(label + " is not listed");
    }

    @Test
    public void hiddenAppLeavesTheDrawerAndTheHomePagesForGood()
    {
        clickHidden(Robolectric.buildActivity(HideAppsActivity.class).setup().get(), "Camera");

        // The launcher is started again before the checks, so they read the state after a fresh
        // start and not only the object the tick changed.
        Device.startHome();
        LauncherApp camera = AndroidHome.settings.getApplication("com.android.camera");
        assertTrue(camera.isHidden());
        assertFalse(AndroidHome.settings.getNonHiddenApplications().contains(camera));
        assertFalse(AndroidHome.settings.getHomeApplications(0).contains(camera));
    }

    @Test
    public void showHiddenAppsListsThemAndShowingBringsThemBack()
    {
        ShowHiddenAppsActivity empty = Robolectric.buildActivity(ShowHiddenAppsActivity.class).setup().get();
        // With no app hidden yet, the screen is expected to leave its list with no adapter at all
        // rather than an empty one.
        assertNull(((ListView) empty.findViewById(R.id.apps_list)).getAdapter());

        LauncherApp camera = AndroidHome.settings.getApplication("com.android.camera");
        AndroidHome.settings.hideApplication(camera);
        // The hide is saved before the screen is built, and the list is then expected to hold
        // exactly that one app.
        AndroidHome.settings.save();
        ShowHiddenAppsActivity screen = Robolectric.buildActivity(ShowHiddenAppsActivity.class).setup().get();
        assertEquals(1, ((ListView) screen.findViewById(R.id.apps_list)).getAdapter().getCount());

        // Unticking Camera's box must show it again: the same LauncherApp object stops being
        // hidden and is back among page 0's apps.
        clickHidden(screen, "Camera");
        assertFalse(camera.isHidden());
        assertTrue(AndroidHome.settings.getHomeApplications(0).contains(camera));
    }
}
