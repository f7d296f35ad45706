/*
 * Drives a fingerprint prompt's icon and status text from the platform FingerprintManager
 * callbacks and reports the final outcome to a Callback. A builder holding the injected
 * FingerprintManager creates the helper. startAuthentication begins a scan only when hardware and
 * enrolled fingerprints exist, and cancelAuthentication stops it. Failed matches and help messages
 * show an error state that falls back to the instruction text after ERROR_DISPLAY_DELAY_MS. A
 * success or an unrecoverable error schedules onSuccess or onError on the icon view after a delay.
 * The cancelled flag and pendingCallback are shared, so a cancel makes onAuthenticationError
 * ignore errors and removes any queued callback.
 */
package com.lanriza.giftishow.activity.password;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.util.Logger;

import javax.inject.Inject;

public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {
  /**
   * Delay before Callback.onSuccess runs, which leaves the success icon and text on screen for 1.3
   * s.
   */
  static final long SUCCESS_DELAY_MS = 1300;
  /**
   * Used for two delays: how long an error message stays before helpRunnable restores the
   * instructions, and the wait before Callback.onError after an unrecoverable error.
   */
  static final long ERROR_DISPLAY_DELAY_MS = 1600;
  private final FingerprintManager mFingerprintManager;
  private final ImageView mIcon;
  private final TextView statusText;
  private final Callback mCallback;
  /**
   * Set by cancelAuthentication and cleared by startAuthentication. While it is true,
   * onAuthenticationError ignores incoming errors.
   */
  boolean cancelled;
  /**
   * Cleared after an unrecoverable error so that helpRunnable no longer puts the scanning icon
   * back over the error icon. Nothing in this class sets it back to true.
   */
  private Boolean available = true;
  private CancellationSignal mCancellationSignal;
  /**
   * Code from the most recent onAuthenticationError. When it equals FINGERPRINT_ERROR_LOCKOUT,
   * showError only switches the icon: it leaves the status text as it is and schedules no reset.
   */
  private int lastErrorCode;
  /**
   * The delayed success or error callback posted on mIcon, kept so that cancelAuthentication can
   * remove it before it fires.
   */
  private Runnable pendingCallback;
  private Handler mHandler = new Handler(new Handler.Callback() {
      @Override public boolean handleMessage(Message msg) {
          return false;
      }
  });
  /**
   * Restores the instruction text after an error. Html.fromHtml joins four string resources with
   * markup fragments, and the scanning icon comes back only while available is still true.
   */
  Runnable helpRunnable =
      new Runnable() {
        @Override public void run() {
            Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
          statusText.setText(Html.fromHtml(Native.a("0000759f8d13a6227a7dda13f63891eb1036b9c6f116bb12b3056cae756ef8b952a3e409")
               + statusText.getResources().getString(R.string.enter_pass_yes_finger_content_one) + Native.a("000075d1a87eb0e70b531cfe2ebba65d10efc134")
              + statusText.getResources().getString(R.string.enter_pass_yes_finger_content_tow) + Native.a("0000759f8d13a6227a7dda13f63891eb1036b9c6f116bb12b3056cae756ef8b952a3e409")
              + statusText.getResources().getString(R.string.enter_pass_yes_finger_content_three) + Native.a("000075d1a87eb0e70b531cfe2ebba65d10efc134")
              + statusText.getResources().getString(R.string.enter_pass_yes_finger_content_four)));
          if(available) {
              mIcon.setImageResource(R.drawable.img_password_finger_loding);
          }
        }
      };

    /**
     * Private, so instances come only from FingerprintUiHelperBuilder.build.
     */
    private FingerprintUiHelper(FingerprintManager fingerprintManager,
      ImageView icon, TextView errorTextView, Callback callback) {
      Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
    mFingerprintManager = fingerprintManager;
    mIcon = icon;
    statusText = errorTextView;
    mCallback = callback;
  }

    /**
     * Switches to the error icon. Unless the scan is locked out, it also shows the error resource
     * text and restarts the helpRunnable timer, so the most recent error decides when the
     * instructions return.
     */
    private void showError(CharSequence error) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        mIcon.setImageResource(R.drawable.img_password_finger_error);
        if(lastErrorCode != FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            statusText.setText(Html.fromHtml(Native.a("0000759f8d13a6227a7dda13f63891eb1036b9c6f116bb12b3056cae756ef8b952a3e409")
                 + statusText.getResources().getString(R.string.enter_pass_yes_finger_content_one) + Native.a("000075d1a87eb0e70b531cfe2ebba65d10efc134")
                + statusText.getResources().getString(R.string.enter_pass_finger_print_error)));
            // Removing before posting means that three errors 1 s apart push the reset back each
            // time, and the instructions return 1.6 s after the last one rather than three
            // separate times.
            statusText.removeCallbacks(helpRunnable);
            statusText.postDelayed(helpRunnable, ERROR_DISPLAY_DELAY_MS);
        }
    }

  public boolean isFingerprintReady() {
      Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
    // Both checks are needed, because a device with a sensor but no enrolled fingerprint cannot
    // authenticate.
    return mFingerprintManager.isHardwareDetected()
        && mFingerprintManager.hasEnrolledFingerprints();
  }

  public void startAuthentication(FingerprintManager.CryptoObject cryptoObject) {
      Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
    // When the device is not ready, no scan starts, no callback ever fires and mCancellationSignal
    // keeps its previous value.
    if (!isFingerprintReady()) {
      return;
    }

    // A fresh signal is created for each attempt, because a cancelled CancellationSignal stays
    // cancelled.
    mCancellationSignal = new CancellationSignal();
    cancelled = false;
    // Passes no flags and no handler, and registers this object as the receiver of the result
    // callbacks.
    mFingerprintManager.authenticate(cryptoObject, mCancellationSignal,0, this, null);
    mIcon.setImageResource(R.drawable.img_password_finger_loding);
  }

  public void cancelAuthentication() {
      Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
    // Does nothing unless a scan was started and not yet cancelled, so a second call does nothing.
    if (mCancellationSignal != null) {
      // Set before cancel() so that an error reported for this cancellation is ignored in
      // onAuthenticationError.
      cancelled = true;
      // Drops a success or error callback that is still waiting on the icon, so the caller gets no
      // outcome after cancelling.
      mIcon.removeCallbacks(pendingCallback);
      mCancellationSignal.cancel();
      mCancellationSignal = null;
    }
  }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Logger.d(Native.a("000075d4d7a9dccb41b5d166303fb5c4b1937601") + errMsgId);
        Logger.d(Native.a("000075d543694c16f9d2ab5e36f765c678aa4a2b") + errString);
        // Stored before showError runs so that the lockout check there sees the current code.
        lastErrorCode = errMsgId;
        if (!cancelled) {
            showError(errString);
            available = false;
            pendingCallback = new Runnable() {
                @Override public void run() {
                  mCallback.onError();
                }
            };
            mIcon.postDelayed(pendingCallback, ERROR_DISPLAY_DELAY_MS);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        showError(Native.a("000075d62c5c07b800457902408aa8d64b0165fbe1a6514fa3144692f6088d181c26b9e075d59046acfd0f8a7480a7782fe882cc254a5add70d03cb6a0da04aaf04b5b55"));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        showError(helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Removes a pending instruction reset so that it cannot overwrite the success text during
        // the 1.3 s before onSuccess.
        statusText.removeCallbacks(helpRunnable);
        mIcon.setImageResource(R.drawable.img_password_finger_success);
        statusText.setText(Html.fromHtml(Native.a("0000759f8d13a6227a7dda13f63891eb1036b9c6f116bb12b3056cae756ef8b952a3e409")
            + statusText.getResources().getString(R.string.enter_pass_yes_finger_content_one) + Native.a("000075d1a87eb0e70b531cfe2ebba65d10efc134")
            + statusText.getResources().getString(R.string.enter_pass_finger_print_success)));
        pendingCallback = new Runnable() {
            @Override public void run() {
                mCallback.onSuccess();
            }
        };
        mIcon.postDelayed(pendingCallback, SUCCESS_DELAY_MS);
    }

    /**
     * Receives the final outcome after the display delay: onSuccess after SUCCESS_DELAY_MS, or
     * onError after ERROR_DISPLAY_DELAY_MS.
     */
    public interface Callback {

        void onSuccess();

        void onError();
    }

  /**
   * Builder class for {@link FingerprintUiHelper} which holds the injected
   * {@link FingerprintManager} and takes the other arguments in the {@link #build} method.
   */
  public static class FingerprintUiHelperBuilder {
    private final FingerprintManager fingerprintManager;

    @Inject
    public FingerprintUiHelperBuilder(FingerprintManager fingerPrintManager) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
      fingerprintManager = fingerPrintManager;
    }

    public FingerprintUiHelper build(ImageView icon, TextView errorTextView,
                                     Callback callback) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
      return new FingerprintUiHelper(fingerprintManager, icon, errorTextView, callback);
    }
  }
}
