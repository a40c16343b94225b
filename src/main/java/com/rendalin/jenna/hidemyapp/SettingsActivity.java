/*
 * Builds the settings screen in code. It has a PIN entry that opens ConfirmPIN, naming
 * ChangePINPreference as the class to continue to; an animation choice on Honeycomb and later; and
 * an uninstall entry that sends an ACTION_DELETE intent for a fixed package URI.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

public class SettingsActivity extends PreferenceActivity {
public static final String USE_PIN = "using_pin";
    private Settings settings;
 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

  PreferenceCategory securitySettings = new PreferenceCategory(SettingsActivity.this);
  screen.addPreference(securitySettings);
  securitySettings.setTitle("Security");

  PreferenceScreen set = getPreferenceManager().createPreferenceScreen(this);
  set.setTitle("PIN");
  Intent confirm = new Intent(this, ConfirmPIN.class);
  set.setIntent(confirm);
  // The extra carries the class name as a string, which ConfirmPIN can use to decide what to open
  // after the PIN is confirmed.
  confirm.putExtra("class", ChangePINPreference.class.getName());
  securitySettings.addPreference(set);
  screen.addPreference(securitySettings);

  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
   PreferenceCategory displaySettings = new PreferenceCategory(this);
   screen.addPreference(displaySettings);
   displaySettings.setTitle("Display");

   final ListPreference list = new ListPreference(this);
   list.setTitle("Animation");
   // With this key the chosen animation is saved to the default SharedPreferences, where the
   // initial value is read from, falling back to "Cube out".
   list.setKey("animation");
   list.setEntries(R.array.animations);
   list.setEntryValues(R.array.animations);
   list.setValue(sharedPreferences.getString("animation", "Cube out"));
   displaySettings.addPreference(list);
  }
  PreferenceCategory uninstall = new PreferenceCategory(this);
  screen.addPreference(uninstall);
  uninstall.setTitle("Uninstall App");

  Preference app = new Preference(this);
  app.setTitle("Uninstall");

   Uri packageURI = Uri.parse("package:com.example.apphider");
   Intent unInstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
   app.setIntent(unInstallIntent);
   uninstall.addPreference(app);

  setPreferenceScreen(screen);

 }
}
