/*
 * Shows a non-cancelable network-error dialog and returns RESULT_OK to the caller when the user
 * confirms or presses back. onResume posts a message with what 1000 to mHandler, which builds the
 * dialog after onResume returns. Each resume posts another message.
 */
package com.lanriza.giftishow.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.apk_shield.skdb;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.util.Logger;

public class NetworkErrorActivity extends Activity {

	private Button actionButton = null;
	/**
	 * A Handler made without a Looper argument binds to the thread that creates the activity, so
	 * the dialog is built on that thread. Messages other than 1000 are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1000) {
				final AlertDialog.Builder b = new AlertDialog.Builder(NetworkErrorActivity.this);
				String msgg;
				msgg = getString(R.string.network_error_not_available);

				b.setMessage(msgg);

				b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								NetworkErrorActivity.this.setResult(RESULT_OK);
								NetworkErrorActivity.this.finish();
							}
						});
				// The dialog cannot be cancelled, so OK is the only way out of it, and OK always
				// finishes with RESULT_OK.
				b.setCancelable(false);
				b.create().show();
			}
		}
	};

	@Override
	public void onBackPressed() {
		Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_network_error);
	}

	@Override
	protected void onDestroy() {
		Logger.debug(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		skdb.dela();


		Message msg = new Message();
		msg.what = 1000;
		mHandler.sendMessage(msg);
	}



}
