/*
 * Robolectric tests of app codes. Before each test the common apps are installed, home starts so
 * that the shared Settings exists, and Camera is given 1234 through the codes screen's own dialog.
 * The tests check that the dialer and the secret-code broadcast open the app of a known code, that
 * a taken or malformed code is refused with a toast, and that the search box narrows the list by
 * label.
 */
package com.rendalin.jenna.hidemyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppCodesTest
{
    private AppCodesActivity appCodes;

    @Before
    public void giveCameraTheCode1234()
    {
        Device.installCommonApps();
        // AppCodesActivity reads AndroidHome.settings, so home must start before the activity is
        // built.
        Device.startHome();
        appCodes = Robolectric.buildActivity(AppCodesActivity.class).setup().get();
        giveCode("Camera", "1234");
    }

    // Taps the app's entry, types the code into its dialog and presses OK
    private void giveCode(String label, String code)
    {
        EditTextPreference entry = (EditTextPreference) Device.clickPreference(appCodes, label);
        entry.getEditText().setText(code);
        ((AlertDialog) entry.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so that the dialog's OK handling and any toast finish
        // before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String code(String packageName)
    {
        return AndroidHome.settings.getApplication(packageName).getCode();
    }

    @Test
    public void dialerOpensTheAppOfTheCodeTyped()
    {
        DialerScreen dialer = Robolectric.buildActivity(DialerScreen.class, new Intent(Intent.ACTION_DIAL)).setup().get();
        EditText typed = (EditText) dialer.findViewById(R.id.response);

        typed.setText("9999");
        dialer.checkCode(null);
        // An unassigned code shows an error toast instead of starting anything.
        assertEquals("Invalid Code: 9999", ShadowToast.getTextOfLatestToast());
        typed.setText("1234");
        dialer.checkCode(null);
        assertEquals("com.android.camera", Device.nextStartedActivity().getPackage());

        // A phone with no launch intent is listed all the same; its code opens nothing
        shadowOf(dialer.getPackageManager()).deletePackage("com.android.dialer");
        // With the dialer package gone, a Phone is installed under another package. refresh picks
        // it up, and it gets code 5678 straight through Settings.
        Device.installPackage("com.android.phone", "Phone");
        AndroidHome.settings.refresh();
        AndroidHome.settings.saveAppCode(AndroidHome.settings.getApplication("com.android.phone"), "5678");
        typed.setText("5678");
        dialer.checkCode(null);
        assertNull(Device.nextStartedActivity());
    }

    @Test
    public void secretCodeOpensTheApp() throws Exception
    {
        // The code travels as the host of an android_secret_code URI, the form the telephony
        // secret-code broadcast uses.
        Device.broadcast(new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://1234")));
        assertEquals("com.android.camera", Device.nextStartedActivity().getPackage());
    }

    @Test
    public void codeInUseOrNotOfFourDigitsIsRefused()
    {
        assertEquals("1234", code("com.android.camera"));
        giveCode("Chrome", "1234");
        assertEquals("Code 1234 is already in use.", ShadowToast.getTextOfLatestToast());
        giveCode("Chrome", "12a4");
        assertEquals("A code has 4 digits.", ShadowToast.getTextOfLatestToast());
        // Both refusals leave Chrome with no code.
        assertEquals("", code("com.android.chrome"));
    }

    @Test
    public void searchBoxFiltersTheAppsByLabel()
    {
        ((EditText) appCodes.getListView().getChildAt(0).findViewById(R.id.inputSearch)).setText("cam");
        // Index 1 is the apps category; index 0 is the search entry, which was added first.
        PreferenceGroup apps = (PreferenceGroup) appCodes.getPreferenceScreen().getPreference(1);
        assertEquals(1, apps.getPreferenceCount());
        assertEquals("Camera", apps.getPreference(0).getTitle());
    }
}
