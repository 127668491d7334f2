/*
 * Starts AlertService with a "bootup" extra whenever this receiver gets a broadcast, so the
 * service can react to the device starting.
 */
package com.ixnerex.droidauctions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnerex.droidauctions.service.AlertService;

public class BootReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Intent bootNotice = new Intent(context, AlertService.class);
		bootNotice.putExtra("bootup", true);
		context.startService(bootNotice);
	}
}
