/*
 * Shows the non-hidden applications as swipeable pages in a ViewPager, with a circle indicator for
 * the current page and the system wallpaper as the background. getApplications splits the list
 * from the shared settings into page-sized chunks, and AppsViewPagerAdapter turns each chunk into
 * a page view. The activity registers as an applications-change listener on the shared settings in
 * onCreate and unregisters in onDestroy; on each change it rebuilds the chunks and replaces the
 * adapter. From the options menu, the hide, codes and hidden-apps screens go through
 * Security.enterPin, while settings and the system app list open directly.
 */
package com.rendalin.jenna.hidemyapp;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.ToxicBakery.viewpager.transforms.BackgroundToForegroundTransformer;
import com.ToxicBakery.viewpager.transforms.CubeInTransformer;
import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer;
import com.ToxicBakery.viewpager.transforms.FlipVerticalTransformer;
import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.ToxicBakery.viewpager.transforms.RotateDownTransformer;
import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;
import com.ToxicBakery.viewpager.transforms.ScaleInOutTransformer;
import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.ToxicBakery.viewpager.transforms.TabletTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomInTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutSlideTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutTranformer;

import java.util.ArrayList;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

public class AppsView extends FragmentActivity implements ApplicationsChangeListener
{
    /**
     * Shared instance taken from AndroidHome, so changes made by other screens are seen here.
     */
    private Settings settings;
    /**
     * Replaced, not updated, whenever the applications change, because the adapter fixes its page
     * count when it is built.
     */
    private AppsViewPagerAdapter adapter;
    private ViewPager viewPager;
    private CircleIndicator circleIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_view);
        settings = AndroidHome.settings;
        // Paired with removeApplicationChangeListener in onDestroy, so the registration lasts
        // exactly as long as the activity.
        settings.addApplicationChangeListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Pages are computed once here and rebuilt wholesale in applicationsChanged.
        adapter = new AppsViewPagerAdapter(this, getApplications());

        viewPager.setAdapter(adapter);
        // The action bar and page transformers need API 11; older devices get ViewPager's plain
        // slide with no transformer set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayShowTitleEnabled(false);
            setAnimation();
        }

        // The wallpaper drawable is fetched on every version but applied only from API 16, where
        // View.setBackground exists.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            findViewById(R.id.relativeLayout).setBackground(wallpaperDrawable);
        }

        circleIndicator = (CircleIndicator) findViewById(R.id.circleIndicator);
        // Bound after the adapter is set, the same order applicationsChanged uses when it re-binds
        // the indicator to a new adapter.
        circleIndicator.setViewPager(viewPager);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Re-reading the animation preference on resume picks up a choice changed in
            // SettingsActivity without recreating the activity.
            setAnimation();
        }
    }

    @Override
    protected void onDestroy()
    {
        settings.removeApplicationChangeListener(this);
        super.onDestroy();
    }

    /**
     * Maps the "animation" preference string to a page transformer. Values must match exactly,
     * including case. A missing preference defaults to "Cube out", and any unrecognised value also
     * falls back to CubeOutTransformer. "Default" and "Depth page" both select the local
     * DepthPageTransformer. The first argument, true, makes the pager draw pages from last to
     * first.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setAnimation()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String animationChoice = sharedPreferences.getString("animation", "Cube out");
            if (animationChoice.equals("Accordion")) {
                viewPager.setPageTransformer(true, new AccordionTransformer());
            }
            else if (animationChoice.equals("Background to Foreground")) {
                viewPager.setPageTransformer(true, new BackgroundToForegroundTransformer());
            }
            else if (animationChoice.equals("Cube in")) {
                viewPager.setPageTransformer(true, new CubeInTransformer());
            }
            else if (animationChoice.equals("Cube out")) {
                viewPager.setPageTransformer(true, new CubeOutTransformer());
            }
            else if (animationChoice.equals("Default")) {
                viewPager.setPageTransformer(true, new DepthPageTransformer());
            }
            else if (animationChoice.equals("Depth page")) {
                viewPager.setPageTransformer(true, new DepthPageTransformer());
            }
            else if (animationChoice.equals("Flip Horizontal")) {
                viewPager.setPageTransformer(true, new FlipHorizontalTransformer());
            }
            else if (animationChoice.equals("Flip Vertical")) {
                viewPager.setPageTransformer(true, new FlipVerticalTransformer());
            }
            else if (animationChoice.equals("Foreground to Background")) {
                viewPager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
            }
            else if (animationChoice.equals("Rotate down")) {
                viewPager.setPageTransformer(true, new RotateDownTransformer());
            }
            else if (animationChoice.equals("Rotate up")) {
                viewPager.setPageTransformer(true, new RotateUpTransformer());
            }
            else if (animationChoice.equals("Scale in out")) {
                viewPager.setPageTransformer(true, new ScaleInOutTransformer());
            }
            else if (animationChoice.equals("Stack")) {
                viewPager.setPageTransformer(true, new StackTransformer());
            }
            else if (animationChoice.equals("Tablet")) {
                viewPager.setPageTransformer(true, new TabletTransformer());
            }
            else if (animationChoice.equals("Zoom in")) {
                viewPager.setPageTransformer(true, new ZoomInTransformer());
            }
            else if (animationChoice.equals("Zoom out slide")) {
                viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
            }
            else if (animationChoice.equals("Zoom out")) {
                viewPager.setPageTransformer(true, new ZoomOutTranformer());
            }
            else {
                viewPager.setPageTransformer(true, new CubeOutTransformer());
            }
        }
    }

    // Adds applications in such a way that there is a limit on the maximum number shown on one page
    // and the applications are displayed on as few pages as possible
    public HashMap<Integer, ArrayList<LauncherApp>> getApplications()
    {
        // Built only to ask how many icons fit on one page.
        DynGridView dynGridView = new DynGridView(getApplicationContext());
        HashMap<Integer, ArrayList<LauncherApp>> apps = new HashMap<Integer, ArrayList<LauncherApp>>();
        int position = 0;
        ArrayList<LauncherApp> all = settings.getNonHiddenApplications();
        ArrayList<LauncherApp> current = new ArrayList<LauncherApp>();

        // Greedy fill: each page takes items until it reaches the per-page limit, so only the last
        // page can be short. Example: 23 apps with a limit of 20 give page 0 with 20 apps and page
        // 1 with 3. Exactly 20 apps give a single page.
        for (int i = 0; i < all.size(); i++) {
            current.add(all.get(i));
            if (current.size() >= dynGridView.getTotalNumberOfItemsAppView()) {
                // Keys run 0, 1, 2, … without gaps, which AppsViewPagerAdapter relies on when it
                // looks pages up by position.
                apps.put(position, current);
                current = new ArrayList<LauncherApp>();
                position++;
            }
        }

        // Skips an empty remainder, which happens after an exact multiple of the limit; with no
        // apps at all, the map stays empty and the pager has zero pages.
        if (!current.isEmpty()) {
            apps.put(position, current);
        }
        return apps;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Hide apps, app codes and show hidden apps go through the PIN check; settings and manage
        // apps open directly. The method returns true for every item, including ids not listed.
        switch (item.getItemId()) {
            case R.id.action_settings:
                settings();
                break;
            case R.id.hide_apps:
                hideApplications();
                break;
            case R.id.app_codes:
                showAppCodes();
                break;
            case R.id.show_hidden_apps:
                showHiddenApplications();
                break;
            case R.id.manage_apps:
                manageApplications();
                break;
        }
        return true;
    }

    private void settings()
    {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.context_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // The cast relies on the context menu having been opened on an AdapterView item;
        // targetView is the long-pressed cell's view.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case R.id.add_to_home:
                addAppToHome(info.targetView);
                break;
            case R.id.uninstall:
                uninstallApplication(info.targetView);
                break;
        }
        return true;
    }

    private void uninstallApplication(View targetView)
    {
        // Only LauncherItem views carry an app model; any other view is ignored.
        if (targetView instanceof LauncherItem) {
            LauncherApp appModel = ((LauncherItem) targetView).getLauncherApp();
            if (appModel != null) {
                // The activity finishes before the system uninstall prompt opens, so leaving that
                // prompt does not return to this page list.
                finish();
                Intent intent = new Intent(Intent.ACTION_DELETE);
                // ACTION_DELETE with a "package:" URI asks the system to show its uninstall prompt
                // for that package.
                intent.setData(Uri.parse("package:" + appModel.getPackageName()));
                startActivity(intent);
                new Settings(this);
            }
        }
    }

    // Adds an application from the launcher icons to one of the home pages
    private void addAppToHome(final View targetView)
    {
        if (targetView instanceof LauncherItem) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Choose home screen");
            // Offers one entry more than the current number of home pages, so the last entry
            // targets a page not yet filled; labels are 1-based. Example: with 2 home pages the
            // choices are "1", "2", "3", and picking "3" passes which = 2.
            final String[] items = new String[settings.numberOfHomePages() + 1];
            for (int i = 0; i < items.length; i++) {
                items[i] = "" + (i + 1);
            }
            dialog.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    LauncherApp app = ((LauncherItem) targetView).getLauncherApp();
                    // A full page only shows a toast. Otherwise, the app goes into the slot
                    // returned by getEmptySpace and is saved at once.
                    if (settings.isFull(which)) {
                        Toast.makeText(AppsView.this, "Home page " + (which + 1) + " is full.", Toast.LENGTH_LONG).show();
                    } else {
                        settings.setAtHome(app, which, settings.getEmptySpace(which));
                        settings.save();
                    }
                }
            });
            dialog.create().show();
        }
    }

    private void showAppCodes()
    {
        Intent intent = new Intent(this, AppCodesActivity.class);
        // The "class" extra carries the target's fully qualified name, the form Class.forName
        // needs; ConfirmPIN reads the same key.
        intent.putExtra("class", AppCodesActivity.class.getName());
        Security.enterPin(intent, this);
    }

    // Opens the system settings screen that lists the installed applications
    private void manageApplications()
    {
        Intent intent = new Intent();
        // The same value as android.provider.Settings.ACTION_APPLICATION_SETTINGS, written as a
        // literal string.
        intent.setAction("android.settings.APPLICATION_SETTINGS");
        startActivity(intent);
    }

    private void hideApplications()
    {
        Intent intent = new Intent(this, HideAppsActivity.class);
        // Same "class" extra pattern as showAppCodes, so the PIN screen knows which activity to
        // open next.
        intent.putExtra("class", HideAppsActivity.class.getName());
        Security.enterPin(intent, this);
    }

    private void showHiddenApplications()
    {
        Intent intent = new Intent(this, ShowHiddenAppsActivity.class);
        // Same "class" extra pattern as showAppCodes, so the PIN screen knows which activity to
        // open next.
        intent.putExtra("class", ShowHiddenAppsActivity.class.getName());
        Security.enterPin(intent, this);
    }

    /**
     * Called by the shared settings when the set of applications changes. Building a new adapter
     * is needed because AppsViewPagerAdapter reads the page count only in its constructor. The
     * indicator is re-bound so its dots match the new count.
     */
    @Override
    public void applicationsChanged()
    {
        adapter = new AppsViewPagerAdapter(this, getApplications());
        viewPager.setAdapter(adapter);
        circleIndicator.setViewPager(viewPager);
    }
}
