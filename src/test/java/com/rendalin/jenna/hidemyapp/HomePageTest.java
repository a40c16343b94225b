/*
 * Tests the launcher's home pages through a started AndroidHome: tapping items, the pager's page
 * limit, dragging onto another slot and dragging onto the delete zone. Helpers take the pager's
 * first child as a HomePage, find a DragItem in its grid by app label, and build touch events at a
 * view's centre. A drag follows the order the grid expects: a long click on the item, then a MOVE
 * and an UP over the target. Each event goes to the grid's onTouch with the dragged item as its
 * view.
 */
package com.rendalin.jenna.hidemyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest
{
    private static HomePage firstPage(AndroidHome home)
    {
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the pager's first child view is taken as the page to search.
        return (HomePage) ((ViewPager) home.findViewById(R.id.viewPager)).getChildAt(0);
    }

    private static DragItem item(HomePage page, String label)
    {
        for (int i = 0; i < page.gridView.getChildCount(); i++) {
            DragItem item = (DragItem) page.gridView.getChildAt(i);
            if (label.equals(item.getLauncherApp().getLabel())) {
                return item;
            }
        }
        throw new AssertionError(label + " is not on the page");
    }

    // A touch at the middle of the view, in screen coordinates
    private static MotionEvent at(View view, int action)
    {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // For example, a view at screen x 100 that is 48 wide gives a touch at x 124. Time and
        // meta state are zero because only position and action matter here.
        return MotionEvent.obtain(0, 0, action, location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f, 0);
    }

    private static void drag(HomePage page, DragItem item, View target)
    {
        // The long click starts the drag, and the grid then receives the moves directly, as if the
        // finger had slid over the target.
        item.performLongClick();
        page.gridView.onTouch(item, at(target, MotionEvent.ACTION_MOVE));
        page.gridView.onTouch(item, at(target, MotionEvent.ACTION_UP));
    }

    @Test
    public void tapOpensTheAppAndAPhoneWithoutLaunchIntentDials()
    {
        Device.install("com.android.camera", "Camera");
        // Phone is installed without a launcher activity, so it has no launch intent; tapping it
        // is expected to send ACTION_DIAL instead.
        Device.installPackage("com.android.dialer", "Phone");
        HomePage page = firstPage(Device.startHome());

        item(page, "Camera").performClick();
        // Each call takes the next queued started intent, so each check reads the intent from the
        // tap just before it.
        assertEquals("com.android.camera", Device.nextStartedActivity().getPackage());
        item(page, "Phone").performClick();
        assertEquals(Intent.ACTION_DIAL, Device.nextStartedActivity().getAction());
    }

    @Test
    public void pagesSwipedPastLeaveThePager()
    {
        Device.installCommonApps();
        AndroidHome home = Device.startHome();
        AndroidHome.settings.addHomePage();
        AndroidHome.settings.addHomePage();
        // Idling lets the two added pages reach the pager before it is moved.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        // With three pages, a jump to page 2 and back to page 0 should leave pages 0 and 1 at
        // ViewPager's default off-screen limit of one. Two children show that page 2's view was
        // removed.
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void dragOntoAnotherSlotSwapsTheTwoForGood()
    {
        Device.installCommonApps();
        AndroidHome home = Device.startHome();
        // Both slot positions are read before the drag, so the checks after the restart can expect
        // them exchanged.
        int camera = AndroidHome.settings.getApplication("com.android.camera").getHomeScreenPosition();
        int chrome = AndroidHome.settings.getApplication("com.android.chrome").getHomeScreenPosition();
        HomePage page = firstPage(home);

        drag(page, item(page, "Camera"), item(page, "Chrome"));

        // The restart makes the checks read the swap after a fresh launcher start.
        Device.startHome();
        assertEquals(chrome, AndroidHome.settings.getApplication("com.android.camera").getHomeScreenPosition());
        assertEquals(camera, AndroidHome.settings.getApplication("com.android.chrome").getHomeScreenPosition());
    }

    @Test
    public void dragOntoTheDeleteZoneTakesTheAppOffAndAnEmptiedPageGoes()
    {
        Device.install("com.android.camera", "Camera");
        Device.install("com.android.calculator", "Calculator");
        AndroidHome home = Device.startHome();
        Settings settings = AndroidHome.settings;
        LauncherApp calculator = settings.getApplication("com.android.calculator");
        // Calculator moves to page 1 slot 0, which leaves Camera alone on page 0 and makes two
        // pages.
        settings.setAtHome(calculator, 1, 0);
        settings.save();
        assertEquals(2, settings.numberOfHomePages());
        HomePage page = firstPage(home);

        DragItem camera = item(page, "Camera");
        camera.performLongClick();
        page.gridView.onTouch(camera, at(page.deleteZone, MotionEvent.ACTION_MOVE));
        // While Camera is held over the delete zone, its drawable is expected at level 2, before
        // the release.
        assertEquals(2, page.deleteZone.getDrawable().getLevel());
        page.gridView.onTouch(camera, at(page.deleteZone, MotionEvent.ACTION_UP));

        assertFalse(settings.getApplication("com.android.camera").isAtHome());
        // Removing Camera empties page 0, so the page count drops from 2 to 1 and Calculator
        // shifts from page 1 to page 0.
        assertEquals(1, settings.numberOfHomePages());
        assertEquals(0, calculator.getHomeScreen());
        // The page shown after the removal must hold the same Calculator object.
        assertEquals(calculator, item(firstPage(home), "Calculator").getLauncherApp());
    }
}
