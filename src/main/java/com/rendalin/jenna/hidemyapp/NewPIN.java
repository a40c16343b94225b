/*
 * Reads the PIN typed twice. An empty PIN or a mismatch only shows a toast and keeps the screen
 * open. A match saves the PIN, turns PIN use on and moves to SecurityQuestion, finishing this
 * screen so that back does not return to it.
 */
package com.rendalin.jenna.hidemyapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sets a PIN typed twice and turns PIN use on; the security question follows.
 */
public class NewPIN extends Activity
{
    private EditText pin;
    private EditText confirmPin;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_pin_layout);
        pin = (EditText) findViewById(R.id.pin_text_box);
        confirmPin = (EditText) findViewById(R.id.confirm_pin_text_box);
    }

    public void submit(View view)
    {
        String newPin = pin.getText().toString();
        if (newPin.equals("")) {
            Toast.makeText(this, "Enter a PIN.", Toast.LENGTH_LONG).show();
        } else if (!newPin.equals(confirmPin.getText().toString())) {
            Toast.makeText(this, "The PINs do not match.", Toast.LENGTH_LONG).show();
        } else {
            Settings settings = AndroidHome.settings;
            settings.savePIN(newPin);
            settings.setUsingPin(true);
            startActivity(new Intent(this, SecurityQuestion.class));
            finish();
        }
    }
}
