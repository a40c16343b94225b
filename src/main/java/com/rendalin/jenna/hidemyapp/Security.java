/*
 * Routes a request to open a screen through the PIN setting. With PIN use off, the given intent
 * starts directly. With it on but no PIN saved, NewPIN opens. Otherwise ConfirmPIN opens, carrying
 * only the intent's "class" extra and not the intent itself.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.content.Intent;

public class Security {


	public static void enterPin(Intent intent, Context context) {
		Settings settings = AndroidHome.settings;
		if(settings.usingPIN()) {
			if("".equals(settings.getPIN())) {
				setPIN(context);
			} else {
				Intent pinIntent = new Intent(context, ConfirmPIN.class);
				pinIntent.putExtra("class", intent.getStringExtra("class"));
				context.startActivity(pinIntent);
			}
		} else {
			context.startActivity(intent);
		}
	}
	
	private static void setPIN(Context context) {
		Intent intent = new Intent(context, NewPIN.class);
		context.startActivity(intent);
	}
	
}
