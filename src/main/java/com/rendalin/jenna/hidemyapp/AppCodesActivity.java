/*
 * Builds a preference screen with a search entry on top and a category holding one editable entry
 * per app, titled by its label and showing its code. afterTextChanged rebuilds the category with
 * only the labels that match the typed text. Saving an entry runs its change listener, which
 * refuses codes that are not four digits or are already taken, and otherwise stores the code and
 * updates the summary.
 */
package com.rendalin.jenna.hidemyapp;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Each app with the 4-digit code that opens it from the dialer; the search box filters the list by
 * label.
 */
public class AppCodesActivity extends PreferenceActivity implements TextWatcher
{
    private Settings settings;
    private PreferenceCategory apps;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        settings = AndroidHome.settings;
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(new SearchPreference(this));
        apps = new PreferenceCategory(this);
        apps.setTitle("App codes");
        screen.addPreference(apps);
        // An empty search matches every label, so the first listing holds all apps.
        showApps("");
        setPreferenceScreen(screen);
    }

    // Lists the apps whose label contains the search text
    private void showApps(String search)
    {
        // Cleared first so that repeated searches do not stack entries left from earlier passes.
        apps.removeAll();
        for (final LauncherApp app : settings.getAllApplications()) {
            // Case-insensitive substring match: a search of "cam" keeps "Camera".
            if (!app.getLabel().toLowerCase().contains(search.toLowerCase())) {
                continue;
            }
            EditTextPreference code = new EditTextPreference(this);
            code.setTitle(app.getLabel());
            code.setSummary(app.getCode());
            code.setText(app.getCode());
            code.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object value)
                {
                    String newCode = (String) value;
                    if (!newCode.matches("\\d\\d\\d\\d")) {
                        Toast.makeText(AppCodesActivity.this, "A code has 4 digits.", Toast.LENGTH_LONG).show();
                        // Returning false keeps the old text and summary, for example when "12a4"
                        // is typed.
                        return false;
                    }
                    if (settings.containsCode(newCode)) {
                        Toast.makeText(AppCodesActivity.this, "Code " + newCode + " is already in use.", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    settings.saveAppCode(app, newCode);
                    settings.save();
                    // Keeps the shown summary in step with the code just saved.
                    preference.setSummary(newCode);
                    return true;
                }
            });
            apps.addPreference(code);
        }
    }

    /**
     * Only the final text matters, so this callback and the next do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        showApps(s.toString());
    }
}
