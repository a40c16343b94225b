/*
 * Lets the user pick a question from a radio group and type an answer. Both are saved and the
 * screen closes once the answer is non-empty. Backing out instead clears the PIN and turns PIN use
 * off.
 */
package com.rendalin.jenna.hidemyapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SecurityQuestion extends Activity {
	
	RadioGroup radioGroup;
	RadioButton radioButton;
	EditText editText;
	Settings settings;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_question_layout);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		editText = (EditText) findViewById(R.id.response);
		settings = AndroidHome.settings;
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	public void submit(View view) {
		int id = radioGroup.getCheckedRadioButtonId();
		radioButton = (RadioButton) findViewById(id);
		// The question saved is the checked button's visible label text.
		String question = radioButton.getText().toString();
		String response = editText.getText().toString();
		// An empty answer saves nothing and keeps the screen open, with no message shown.
		if(!response.equals("")) {
			settings.saveSecurityQuestion(question, response);
			finish();
		}
	}
	
	public void onBackPressed() {
        // Leaving this way clears the PIN and turns PIN use off, even if a question was saved
        // earlier.
        settings.savePIN("");
        settings.setUsingPin(false);
		super.onBackPressed();
	}
}
