/*
 * Builds in code a preference screen with a "Use PIN" checkbox and an entry that opens ChangePIN.
 * Both start from the shared settings. The checkbox comes from usingPIN. The entry's title is "Set
 * PIN" when the stored PIN equals the empty string and "Change PIN" otherwise. Toggling the
 * checkbox enables or disables the entry and writes the flag to settings immediately.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

public class ChangePINPreference extends PreferenceActivity
{
    /**
     * The key the checkbox's state is persisted under in the default shared preferences.
     */
    public final static String USE_PIN = "using_pin";
    private Settings settings;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        settings = AndroidHome.settings;
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

        CheckBoxPreference usePin = new CheckBoxPreference(this);
        usePin.setTitle("Use PIN");
        usePin.setKey(USE_PIN);
        usePin.setChecked(settings.usingPIN());

        final Preference preference = new Preference(this);
        preference.setTitle(settings.getPIN().equals("") ? "Set PIN" : "Change PIN");
        preference.setEnabled(usePin.isChecked());
        Intent intent = new Intent(this, ChangePIN.class);
        preference.setIntent(intent);

        usePin.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference pref, Object value)
            {
                boolean newValue = (Boolean) value;
                preference.setEnabled(newValue);
                settings.setUsingPin(newValue);
                // Returning true lets the checkbox accept and persist the new state.
                return true;
            }
        });

        screen.addPreference(usePin);
        screen.addPreference(preference);
        setPreferenceScreen(screen);
    }
}
