/*
 * Puts another activity behind the stored PIN; the caller passes that activity's fully qualified
 * class name in the "class" extra. When the stored PIN equals the empty string, the target is
 * started at once and this activity finishes. Otherwise the user types the PIN: a match starts the
 * target and closes this screen, and a mismatch reveals the try-again text. Cancel just finishes.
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

public class ConfirmPIN extends Activity
{
    public EditText editText;
    public Button continueButton;
    public Button cancelButton;
    public TextView tryAgain;
    private Settings settings;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        settings = AndroidHome.settings;
        if (settings.getPIN().equals("")) {
            Bundle extras = getIntent().getExtras();
            String next = extras.getString("class");
            try {
                Intent intent = new Intent(this, Class.forName(next));
                startActivity(intent);
            } catch (ClassNotFoundException e) {
            }
            finish();
        }
        setContentView(R.layout.confirm_pin_layout);

        continueButton = (Button) findViewById(R.id.continue_button);
        editText = (EditText) findViewById(R.id.pin_text_box);
        tryAgain = (TextView) findViewById(R.id.try_again);

        continueButton.setOnClickListener(new View.OnClickListener() {

            // Checks the entered PIN and opens the requested activity if it matches
            @Override
            public void onClick(View v)
            {
                String pin = editText.getText().toString();

                // Exact string equality, so length and leading zeros matter; on a mismatch the
                // typed text is left in the field.
                if (settings.getPIN().equals(pin)) {
                    Intent next = null;
                    try {
                        // Resolves the same "class" extra as the no-PIN path.
                        next = new Intent(ConfirmPIN.this, Class.forName(getIntent().getStringExtra("class")));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    startActivity(next);
                    finish();
                } else {
                    tryAgain.setVisibility(View.VISIBLE);
                }
            }
        });

        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        // Loads a banner ad into the layout's AdView with a default request.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Has the public (View) signature that an android:onClick layout attribute requires.
     */
    public void forgotPIN(View view)
    {
        Intent intent = new Intent(this, ForgotPIN.class);
        startActivity(intent);
    }
}
