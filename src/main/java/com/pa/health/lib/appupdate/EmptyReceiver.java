/*
 * Broadcast receiver that does nothing with what it receives; the download notification's content
 * intent targets it.
 */
package com.pa.health.lib.appupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EmptyReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
	}

}
