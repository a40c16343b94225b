/*
 * Robolectric tests of the app drawer, opened as a user would open it. The common apps and twelve
 * numbered ones are installed and home starts. The apps button must start AppsView, and the drawer
 * is then built from that intent. The tests cover paging, detaching a destroyed drawer, tap to
 * open, the long-press menu, the options menu and the chosen pager animation.
 */
package com.rendalin.jenna.hidemyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.ToxicBakery.viewpager.transforms.ZoomInTransformer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppsViewTest
{
    private ActivityController<AppsView> drawer;
    private AppsView appsView;

    @Before
    public void openTheDrawerFromHome()
    {
        Device.installCommonApps();
        // Seven common apps plus twelve, so that with Camera hidden 18 are shown across two drawer
        // pages.
        for (int i = 1; i <= 12; i++) {
            Device.install("com.example.app" + i, "App " + i);
        }
        AndroidHome home = Device.startHome();
        home.findViewById(R.id.apps_button).performClick();
        Intent intent = Device.nextStartedActivity();
        assertEquals(AppsView.class.getName(), intent.getComponent().getClassName());
        drawer = Robolectric.buildActivity(AppsView.class, intent).setup();
        appsView = drawer.get();
    }

    private AppPageView firstPage()
    {
        // Idles the main looper so the pager has laid out its pages before the first child is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AppPageView) ((ViewPager) appsView.findViewById(R.id.viewPager)).getChildAt(0);
    }

    // Long-presses the first app of the drawer and picks a context menu item
    private LauncherApp contextMenu(int item)
    {
        LauncherItem first = (LauncherItem) firstPage().getChildAt(0);
        first.performLongClick();
        // Item 0 leads to a home page chooser and item 1 uninstalls, as the tests below use them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return first.getLauncherApp();
    }

    @Test
    public void showsTheAppsThatAreNotHiddenSortedInPages()
    {
        AndroidHome.settings.hideApplication(AndroidHome.settings.getApplication("com.android.camera"));
        AndroidHome.settings.save();

        ArrayList<String> shown = new ArrayList<String>();
        for (ArrayList<LauncherApp> page : appsView.getApplications().values()) {
            for (LauncherApp app : page) {
                shown.add(app.getLabel());
            }
        }
        ArrayList<String> sorted = new ArrayList<String>(shown);
        // Collator compares labels as text, so "App 10" sorts before "App 2".
        Collections.sort(sorted, java.text.Collator.getInstance());
        assertEquals(sorted, shown);
        assertEquals(18, shown.size());
        assertEquals(2, ((ViewPager) appsView.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void pagesSwipedPastLeaveThePagerAndAClosedDrawerNoLongerFollowsTheApps()
    {
        for (int i = 13; i <= 60; i++) {
            Device.install("com.example.app" + i, "App " + i);
        }
        AndroidHome.settings.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) appsView.findViewById(R.id.viewPager);
        // ViewPager keeps only the current page and one neighbour, so after visiting page 2 and
        // returning to 0 just two children remain.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        assertEquals(2, pager.getChildCount());

        // After the drawer is destroyed, a further refresh must leave the pager with the very same
        // adapter.
        drawer.pause().stop().destroy();
        PagerAdapter adapter = pager.getAdapter();
        AndroidHome.settings.refresh();
        assertSame(adapter, pager.getAdapter());
    }

    @Test
    public void tapOpensTheApp()
    {
        AppPageView page = firstPage();
        // App 1 is first in label order, ahead of App 10 and the common apps.
        page.performItemClick(page.getChildAt(0), 0, 0);
        assertEquals("com.example.app1", Device.nextStartedActivity().getPackage());
    }

    @Test
    public void addToHomePutsTheAppOnTheChosenPageUnlessItIsFull()
    {
        // Chooser item n is Settings page n and is shown to the user as page n+1, so the toast
        // below names page 1 when page 0 is full.
        LauncherApp app = contextMenu(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(app.isAtHome());
        assertEquals(1, app.getHomeScreen());

        Settings settings = AndroidHome.settings;
        // Fills page 0 with apps not yet at home, one empty slot at a time, until isFull reports
        // it full.
        for (LauncherApp other : settings.getAllApplications()) {
            if (!settings.isFull(0) && !other.isAtHome()) {
                settings.setAtHome(other, 0, settings.getEmptySpace(0));
            }
        }
        contextMenu(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Home page 1 is full.", ShadowToast.getTextOfLatestToast());
        // The refused move leaves the app on page 1.
        assertEquals(1, app.getHomeScreen());
    }

    @Test
    public void uninstallAsksTheSystemToDeleteThePackage()
    {
        LauncherApp app = contextMenu(1);
        Intent intent = Device.nextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        // The package is named as a package: URI, the form ACTION_DELETE expects.
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void optionsMenuOpensEachScreen()
    {
        // Menu items and screens are paired by index.
        int[] items = {R.id.action_settings, R.id.hide_apps, R.id.app_codes, R.id.show_hidden_apps};
        Class<?>[] screens = {SettingsActivity.class, HideAppsActivity.class, AppCodesActivity.class, ShowHiddenAppsActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(appsView).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), Device.nextStartedActivity().getComponent().getClassName());
        }
        shadowOf(appsView).clickMenuItem(R.id.manage_apps);
        // Manage apps opens the system application settings by action, not by class.
        assertEquals("android.settings.APPLICATION_SETTINGS", Device.nextStartedActivity().getAction());
    }

    @Test
    public void pagerUsesTheAnimationChosenInSettings()
    {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListPreference animation = (ListPreference) settings.getPreferenceScreen().findPreference("animation");
        // The preference stores the choice, and the AppsView built next picks it up.
        animation.setValueIndex(animation.findIndexOfValue("Zoom in"));

        AppsView view = Robolectric.buildActivity(AppsView.class).setup().get();
        // mPageTransformer is ViewPager's private field and has no getter, so it is read by
        // reflection.
        Object transformer = ReflectionHelpers.getField(view.findViewById(R.id.viewPager), "mPageTransformer");
        assertTrue(transformer instanceof ZoomInTransformer);
    }
}
