/*
 * Shows the stored security question and checks the typed answer against the stored response. A
 * match clears the PIN, turns PIN use off and replaces this screen with NewPIN. A miss vibrates
 * briefly and shows a toast. It reads the settings object held statically by AndroidHome, so that
 * must exist before this activity is created.
 */
package com.rendalin.jenna.hidemyapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ForgotPIN extends Activity {
	Settings settings;
	TextView question;
	EditText response;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_pin_layout);
		settings = AndroidHome.settings;
		question = (TextView) findViewById(R.id.security_question);
		question.setText(settings.getSecurityQuestion());
		response = (EditText) findViewById(R.id.response);
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	public void submitResponse(View view) {
		String resp = response.getText().toString();
		// The comparison is exact and case-sensitive, so typing "rex" against a stored "Rex"
		// counts as wrong.
		if(resp.equals(settings.getSecurityQuestionResponse(
				settings.getSecurityQuestion()))) {
			// With the PIN emptied and PIN use off, no lock applies while a new PIN is chosen.
			// finish() drops this screen, so leaving NewPIN does not come back here.
			settings.savePIN("");
			settings.setUsingPin(false);
			Intent intent = new Intent(this, NewPIN.class);
			startActivity(intent);
			finish();
		} else {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
			Toast.makeText(this, 
		    		"Wrong answer!", Toast.LENGTH_LONG).show();
		}
	}
}
