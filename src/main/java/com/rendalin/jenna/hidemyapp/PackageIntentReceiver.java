/*
 * Reloads the shared settings whenever a broadcast arrives. It skips the reload when AndroidHome
 * has not yet created them.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(AndroidHome.settings != null) {
            AndroidHome.settings.refresh();
        }
	}
}
