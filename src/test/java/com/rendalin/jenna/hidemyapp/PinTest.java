/*
 * Tests PIN protection: setting a first PIN and security question, confirming a PIN before the
 * app-codes screen, recovery through the security answer, the settings preferences, and a
 * background service that covers the system settings app. Screens are chained as the system would
 * start them. next takes the last started intent, checks its target class and builds that activity
 * from it, so each step must start the expected screen before next is called. Every test uses
 * AndroidHome.settings from the launcher started in setup.
 */
package com.rendalin.jenna.hidemyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PinTest
{
    /**
     * The launcher's shared settings, kept here so tests can seed and check the PIN, the question
     * and PIN use.
     */
    private Settings settings;

    @Before
    public void startHome()
    {
        Device.installCommonApps();
        Device.startHome();
        settings = AndroidHome.settings;
    }

    // The screen that the app started last, started as the system would
    private static <T extends Activity> T next(Class<T> screen)
    {
        Intent intent = Device.nextStartedActivity();
        // A different screen fails here, before anything is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the activity from the captured intent passes on any extras the previous screen
        // put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void openAppCodes()
    {
        AppsView appsView = Robolectric.buildActivity(AppsView.class).setup().get();
        // Choosing the app-codes menu item is the entry that the PIN screens guard.
        shadowOf(appsView).clickMenuItem(R.id.app_codes);
    }

    private static void typeAndContinue(Activity screen, String pin)
    {
        ((EditText) screen.findViewById(R.id.pin_text_box)).setText(pin);
        screen.findViewById(R.id.continue_button).performClick();
    }

    private static void typeNewPin(NewPIN screen, String pin, String again)
    {
        ((EditText) screen.findViewById(R.id.pin_text_box)).setText(pin);
        ((EditText) screen.findViewById(R.id.confirm_pin_text_box)).setText(again);
        // submit is called directly with a null view, as the button's click handler would call it.
        screen.submit(null);
    }

    @Test
    public void withNoPinYetANewOneIsSetThenTheSecurityQuestion()
    {
        settings.setUsingPin(true);
        openAppCodes();
        NewPIN newPin = next(NewPIN.class);

        typeNewPin(newPin, "1111", "2222");
        assertEquals("The PINs do not match.", ShadowToast.getTextOfLatestToast());
        typeNewPin(newPin, "", "");
        assertEquals("Enter a PIN.", ShadowToast.getTextOfLatestToast());
        // A mismatch and an empty PIN each only show a toast and leave the screen open.
        assertFalse(newPin.isFinishing());
        typeNewPin(newPin, "1111", "1111");
        // Only matching, non-empty input saves the PIN, turns PIN use on and starts the security
        // question.
        assertEquals("1111", settings.getPIN());
        assertTrue(settings.usingPIN());

        SecurityQuestion question = next(SecurityQuestion.class);
        ((EditText) question.findViewById(R.id.response)).setText("Rex");
        question.submit(null);
        assertEquals("Rex", settings.getSecurityQuestionResponse(settings.getSecurityQuestion()));
    }

    @Test
    public void confirmPinOpensTheScreenOnlyForTheRightPin()
    {
        settings.savePIN("1111");
        settings.setUsingPin(true);
        openAppCodes();
        ConfirmPIN confirm = next(ConfirmPIN.class);

        typeAndContinue(confirm, "2222");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.try_again).getVisibility());
        // A wrong PIN shows the try-again text and starts no screen.
        assertNull(Device.nextStartedActivity());
        confirm.forgotPIN(null);
        assertEquals(ForgotPIN.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
        typeAndContinue(confirm, "1111");
        // Only the right PIN starts the app-codes screen and finishes the confirm screen.
        assertEquals(AppCodesActivity.class.getName(), Device.nextStartedActivity().getComponent().getClassName());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void forgotPinChecksTheAnswer()
    {
        settings.savePIN("1111");
        settings.saveSecurityQuestion("In what city were you born?", "Oslo");
        ForgotPIN forgot = Robolectric.buildActivity(ForgotPIN.class).setup().get();
        EditText answer = (EditText) forgot.findViewById(R.id.response);

        answer.setText("Bergen");
        forgot.submitResponse(null);
        assertEquals("Wrong answer!", ShadowToast.getTextOfLatestToast());
        // A wrong answer leaves the stored PIN unchanged.
        assertEquals("1111", settings.getPIN());
        answer.setText("Oslo");
        forgot.submitResponse(null);
        // The right answer clears the stored PIN and starts NewPIN, so a new PIN is set.
        assertEquals("", settings.getPIN());
        next(NewPIN.class);
    }

    @Test
    public void settingsTurnPinUseOnAndOffChangeThePinAndUninstallThisApp()
    {
        SettingsActivity settingsScreen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Device.clickPreference(settingsScreen, "Uninstall");
        Intent uninstall = Device.nextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Uninstall targets this app's own package as a package: URI.
        assertEquals("package:com.example.apphider", uninstall.getDataString());

        Device.clickPreference(settingsScreen, "PIN");
        next(ConfirmPIN.class);
        // ConfirmPIN and then ChangePINPreference are expected in that order, with no PIN typed in
        // between.
        ChangePINPreference pinScreen = next(ChangePINPreference.class);
        Device.clickPreference(pinScreen, "Use PIN");
        assertTrue(settings.usingPIN());
        Device.clickPreference(pinScreen, "Set PIN");
        typeNewPin(next(ChangePIN.class), "4321", "4321");
        assertEquals("4321", settings.getPIN());
        // The same entry toggles: the first click turned PIN use on and this second click turns it
        // off.
        Device.clickPreference(pinScreen, "Use PIN");
        assertFalse(settings.usingPIN());
    }

    @Test
    public void settingsAppIsCoveredByTheLockScreenUntilTheRightPin() throws Exception
    {
        settings.savePIN("1111");
        // With no task listed yet, the service goes on polling
        ServiceController<SettingsCheck> service = Robolectric.buildService(SettingsCheck.class).create().startCommand(0, 1);
        // The pause gives the service at least one poll while no task is set.
        Thread.sleep(100);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.android.settings", "com.android.settings.Settings");
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // A running task whose top activity is the system settings app is what the service is
        // expected to detect.
        shadowOf(activityManager).setTasks(Collections.singletonList(task));

        // Waits up to 50 × 100 ms, five seconds, for the service to start a screen. peek leaves
        // the intent queued for next.
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
        }
        LockScreen lockScreen = next(LockScreen.class);

        typeAndContinue(lockScreen, "2222");
        assertEquals(View.VISIBLE, lockScreen.findViewById(R.id.try_again).getVisibility());
        lockScreen.findViewById(R.id.cancel_button).performClick();
        // Cancel sends the user to the home screen.
        assertTrue(Device.nextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        lockScreen.onBackPressed();
        // Back also goes home but leaves the lock screen open; only the right PIN finishes it.
        assertFalse(lockScreen.isFinishing());
        assertTrue(Device.nextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        typeAndContinue(lockScreen, "1111");
        assertTrue(lockScreen.isFinishing());

        // Started twice and then stopped, the service polls no more
        service.startCommand(0, 2).destroy();
        Thread.sleep(100);
        // An intent from a poll already under way is dropped. The next 1.5 s must then start
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Thread.sleep(1500);
        assertNull(Device.nextStartedActivity());
    }
}
