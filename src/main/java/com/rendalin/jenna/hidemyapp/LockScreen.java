/*
 * Guards the app behind the stored PIN. Continue compares the typed text with the saved PIN: a
 * match finishes this screen, and a mismatch reveals the try-again text. Cancel, and Back through
 * it, launch the device home screen instead of returning. forgotPIN opens the recovery screen.
 */
package com.rendalin.jenna.hidemyapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LockScreen extends Activity {
	
	public Button continueButton;
	public Button cancelButton;
	public EditText editText;
	public TextView tryAgain;
	private Settings settings;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AndroidHome.settings;
        setContentView(R.layout.lock_screen);
        continueButton = (Button) findViewById(R.id.continue_button);
        editText = (EditText) findViewById(R.id.pin_text_box);
        tryAgain = (TextView) findViewById(R.id.try_again);
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	String pin = editText.getText().toString();
            	// getPIN() is on the left of equals, so it must not return null. The match is
            	// exact text.
            	if(settings.getPIN().equals(pin)) {
            		finish();
            	} else {
            		// The typed text is left in place; only the warning becomes visible.
            		tryAgain.setVisibility(View.VISIBLE);
            	}
          }
        });
        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent startHomeScreen = new Intent(Intent.ACTION_MAIN);
            	startHomeScreen.addCategory(Intent.CATEGORY_HOME);
            	// NEW_TASK together with CLEAR_TASK starts the home activity in a fresh task,
            	// clearing whatever that task held before.
            	startHomeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            	startActivity(startHomeScreen);
          }
        });
        AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
    	// Back leaves as cancel does, so this screen never closes without the PIN.
    	cancelButton.performClick();
    }

    /**
     * This screen stays underneath ForgotPIN, so returning from that flow comes back here.
     */
    public void forgotPIN(View view) {
		Intent intent = new Intent(this, ForgotPIN.class);
		startActivity(intent);
	}
}
