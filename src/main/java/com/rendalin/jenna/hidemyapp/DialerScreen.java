/*
 * Code-entry screen: the user types a code, and checkCode, called with the pressed view, resolves
 * it through the shared settings to an app and launches that app. A banner ad is loaded on
 * creation.
 */
package com.rendalin.jenna.hidemyapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DialerScreen extends Activity
{
    private EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialer_screen);

        editText = (EditText) findViewById(R.id.response);

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Checks if the code is correct and launches the application associated with that code
    public void checkCode(View view)
    {
        String code = editText.getText().toString();
        // Only strings of exactly four ASCII digits are looked up. Any other input, such as "123"
        // or "12a4", is ignored with no toast, and the text stays in place.
        if (code.matches("\\d\\d\\d\\d")) {
            Settings settings = AndroidHome.settings;
            LauncherApp appModel = settings.getModel(code);
            if (appModel != null) {
                editText.setText("");
                // The keyboard is hidden and the screen is finished before the launch, so this
                // screen is not left behind the launched app.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                finish();
                Intent intent = getPackageManager().getLaunchIntentForPackage(appModel.getPackageName());
                // A package without a launcher activity gives a null intent, so nothing starts,
                // although this screen has already closed.
                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                // A well-formed but unknown code is echoed in the toast, and the field is cleared
                // for another try.
                Toast.makeText(this, "Invalid Code: " + code, Toast.LENGTH_LONG).show();
                editText.setText("");
            }
        }
    }
}
