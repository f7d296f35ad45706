/*
 * Listens for broadcasts and, for either of two specific actions, logs and runs ReshowPopUseCase
 * with the receiving context so the pop is shown again. Every other action is ignored.
 */
package com.zenvitec.buzzad.benefit.pop.restart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;

public class RestartReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The constant string is the receiver of equals, so an intent with a null action simply
		// fails the check.
		if (Native.a("00002f32de0ba66641183e17866063b96cda65200f62a7c0915fbcf8be670d7ec15daa0a6ac27189af010708daaeadb5eb27beb2").equals(action) ||
				Native.a("00002f33de0ba66641183e17866063b96cda65202f3a9273173fde90fb5cd653ca05207aac15641ab599aa99271104086f64bc3c").equals(intent.getAction())) {
			BuzzLog.d(Native.a("00002f34a344f10468982c83a37b603da3eaae4a"), Native.a("00002f3539e3ea72f83e1793b9028e0a59b5fe00fb4fed11cff488a592269755f3be6c666d81e957d0951083ac98e9a552b85dc1"));
			new ReshowPopUseCase().execute(context);
		}
	}
}
