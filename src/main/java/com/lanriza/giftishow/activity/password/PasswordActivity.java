/*
 * Runs a six-digit PIN screen: a secure on-screen keypad collects each entry, and the current
 * value of mode decides what a completed entry does. Depending on mode, a completed entry is
 * checked against the stored password, kept as a first entry, or compared with the earlier entry
 * and then saved to SharedPreferences. Each handler either finishes with a status and a one-letter
 * mode code in the result intent, or rewrites mode and resets the dots and keypad so the next
 * entry goes to another handler. On API 23 and above, one mode also starts fingerprint
 * authentication, whose success finishes the screen the same way a matching PIN does. Wrong
 * entries in every step add to one shared counter, and the fifth ends the screen with a failure
 * status.
 */
package com.lanriza.giftishow.activity.password;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.apk_shield.skdb;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;

import java.security.Signature;

import javax.inject.Inject;

import kr.co.ixdador.kmvkeypad.Init.KeypadPopup;
import kr.co.ixdador.kmvkeypad.core.KeypadEngine;
import kr.co.ixdador.kmvkeypad.core.KeypadActivity2;

public class PasswordActivity extends Activity implements View.OnClickListener, FingerprintUiHelper.Callback {

    /**
     * Public intent keys that callers use to read the result status and mode code, and to pass the
     * starting mode in the launch intent.
     */
    public static final String resultStatusKey = Native.a("000075896d625de10af7b1508988703125107943eb39d10c66ce91efa21a9313def6bb8e");
    public static final String modeExtraKey = Native.a("0000757d00cc00d41f2f7b480aa3d073318ae58b");
    public static final String resultModeKey = Native.a("0000758a6d625de10af7b15089887031251079432c47bfa68562d4d92360a94f92f810f8");
    LinearLayout yesFingerLayout;
    LinearLayout noFingerLayout;
    ImageView fingerprintImage;
    TextView titleView;
    Button backButton;
    Button closeButton;
    ImageView dotOne;
    ImageView dotTwo;
    ImageView dotThree;
    ImageView dotFour;
    ImageView dotFive;
    ImageView dotSix;
    TextView keyHintView;
    @Inject
    FingerprintUiHelper.FingerprintUiHelperBuilder fingerprintHelperBuilder;
    @Inject
    Signature mSignature;
    /**
     * Current step of the flow. onCreate replaces this initial value with the launch extra, and
     * the entry handlers rewrite it between steps, so it must be non-null whenever a switch or
     * equals call reads it.
     */
    private String mode = Native.a("0000757fedb1039afbf12a617130ea374c35cb0d");
    /**
     * First entry in the flow handled by handleRegistrationConfirm, kept by restartModifyFlow and
     * compared there.
     */
    String firstPassword;
    /**
     * First entry in the flow handled by handleChangeConfirm, kept by beginConfirmStep and
     * compared there.
     */
    String savedPassword;
    private KeypadPopup keypad;
    private LinearLayout rootLayout;
    /**
     * Both sides of every password comparison go through processPayload on this engine, so raw
     * keypad values are never compared directly.
     */
    private KeypadEngine mCipher = new KeypadEngine();
    private FingerprintManager.CryptoObject mCryptoObject;
    /**
     * One counter shared by every entry step and never reset in this class. For example, three
     * wrong old-password entries followed by two mismatched confirmations reach 5 and trigger the
     * closing dialog.
     */
    int failureCount = 0;
    Context mContext;
    private FingerprintManager mFingerprintManager = null;
    private FingerprintUiHelper fingerprintHelper;
    private View mParentView;
    /**
     * Latest secure value read from the keypad when an entry completes. Every step handler reads
     * it.
     */
    private String inputPassword;

    /**
     * Reduces the step name to a one-letter code for the result. modifyOne, modifyTow, modify and
     * M give M; C and confirm give C; every other value, registration and registrationConfirm
     * included, gives R. A switch on a null String throws NullPointerException, so mode must be
     * set before this runs.
     */
    private String toModeCode(String uiMode) {
        switch (uiMode) {
            case "modifyOne":
            case "modifyTow":
            case "modify":
            case "M":
                return "M";
            case "C":
            case "confirm":
                return "C";
            default:
                return "R";
        }
    }

    /**
     * Ends the screen with RESULT_OK, the status and the mode code. The mode code is taken from the
     * current step at finish time, not from the mode extra the activity was started with.
     */
    private void finishWithStatus(String status) {
        Intent data = new Intent();
        data.putExtra(resultStatusKey, status);
        String modeCode = toModeCode(mode);
        data.putExtra(resultModeKey, modeCode);
        setResult(RESULT_OK, data);
        finish();
    }
    private void setupKeypad() {
        // Inflates a second, separate copy of the layout for the keypad popup to use as its parent
        // view, while rootLayout comes from the layout already set as content.
        mParentView = this.getLayoutInflater().inflate(R.layout.activity_enter_pass, null);
        rootLayout = (LinearLayout) findViewById(R.id.activity_enter_pass);

        keypad = new KeypadPopup(rootLayout.getContext(), mParentView);
        // Posting to rootLayout delays showing the keypad until the view is attached and laid out,
        // which the popup needs to anchor itself.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                if (keypad != null) {
                    // The keypad reports progress through one int: 0 to 5 are digits entered so
                    // far, 1004 means the entry is complete, 1005 means the same digit was
                    // repeated, and 1006 or 1007 mean consecutive digits.
                    KeypadActivity2.CallBack invokeCallback = new KeypadActivity2.CallBack() {
                        @Override
                        public void callback(int nextMethod) {
                            // Called for every value, error codes included. updateDots leaves the
                            // dots unchanged for codes it does not handle, so the dialogs below
                            // reset them themselves.
                            updateDots(nextMethod);
                            Logger.d("INDEX", "index : " + nextMethod);
                            if (nextMethod == 1004) {
                                // The value is read only on completion. Handlers called before
                                // this point would see the previous entry.
                                inputPassword = keypad.getSecureValue();
                                Logger.d("strE2EData 암호화 =" + inputPassword);

                                // 패스워드 입력 완료 시
                                switch (mode) {
                                    case "modifyOne":
                                        beginConfirmStep();
                                        break;
                                    case "modifyTow":
                                        handleChangeConfirm();
                                        break;
                                    case "registration":
                                        restartModifyFlow();
                                        break;
                                    case "modify":
                                        verifyOldPassword();
                                        break;
                                    case "registrationConfirm":
                                        handleRegistrationConfirm();
                                        break;
                                    case "confirm":
                                        verifyPasswordAndFinish();
                                        break;
                                    default:
                                        break;
                                }
                            } else if (nextMethod == 1005) {    // repeated same digit
                                // Builds an HTML message with the time phrase and the error phrase
                                // in red via font tags, and renders it with Html.fromHtml.
                                String time = "<font color=\"#f93c49\">" + getString(R.string.main_enter_pass_time_start) + "</font> ";
                                String p1 = getString(R.string.enter_pass_error_start);
                                String error = " <font color=\"#f93c49\">" + getString(R.string.enter_pass_error_same_number) + "</font> ";
                                String p2 = getString(R.string.enter_pass_error_end);
                                String error_content = time + p1 + error + p2;
                                // setCancelable(false) forces a button press, and both buttons run
                                // the same reset, so the dots and keypad are always cleared before
                                // the next attempt.
                                new AlertDialog.Builder(mContext)
                                        .setMessage(Html.fromHtml(error_content))
                                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
                                                updateDots(0);
                                                keypad.clearKeypads();
                                                keypad.refreshNumberKeypad();
                                            }
                                        })
                                        .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
                                                updateDots(0);
                                                keypad.clearKeypads();
                                                keypad.refreshNumberKeypad();
                                            }
                                        })
                                        .setCancelable(false)
                                        .create().show();
                            } else if (nextMethod == 1006 || nextMethod == 1007) {    // consecutive digits
                                String time = "<font color=\"#f93c49\">" + getString(R.string.main_enter_pass_time_start) + "</font> ";
                                String p1 = getString(R.string.enter_pass_error_start);
                                String error = " <font color=\"#f93c49\">" + getString(R.string.enter_pass_error_continuous_number) + "</font> ";
                                String p2 = getString(R.string.enter_pass_error_end);
                                String error_content = time + p1 + error + p2;
                                new AlertDialog.Builder(mContext)
                                        .setMessage(Html.fromHtml(error_content))
                                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
                                                updateDots(0);
                                                keypad.clearKeypads();
                                                keypad.refreshNumberKeypad();
                                            }
                                        })
                                        .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
                                                updateDots(0);
                                                keypad.clearKeypads();
                                                keypad.refreshNumberKeypad();
                                            }
                                        })
                                        .setCancelable(false)
                                        .create().show();
                            }
                        }
                    };
                    // 6 is the entry length, which matches the six dots updateDots can light.
                    keypad.showNumberKeypad(6, invokeCallback);
                }
            }
        });
    }
    /**
     * Lights the first count dots and turns the rest off. For example, count 3 gives on, on, on,
     * off, off, off. Count 6 and the error codes 1005 to 1007 fall to default and change nothing.
     */
    private void updateDots(int count) {
        switch (count) {
            case 0: // init
                dotOne.setImageResource(R.drawable.img_password_dot_off);
                dotTwo.setImageResource(R.drawable.img_password_dot_off);
                dotThree.setImageResource(R.drawable.img_password_dot_off);
                dotFour.setImageResource(R.drawable.img_password_dot_off);
                dotFive.setImageResource(R.drawable.img_password_dot_off);
                dotSix.setImageResource(R.drawable.img_password_dot_off);
                break;
            case 1:
                dotOne.setImageResource(R.drawable.img_password_dot_on);
                dotTwo.setImageResource(R.drawable.img_password_dot_off);
                dotThree.setImageResource(R.drawable.img_password_dot_off);
                dotFour.setImageResource(R.drawable.img_password_dot_off);
                dotFive.setImageResource(R.drawable.img_password_dot_off);
                dotSix.setImageResource(R.drawable.img_password_dot_off);
                break;
            case 2:
                dotOne.setImageResource(R.drawable.img_password_dot_on);
                dotTwo.setImageResource(R.drawable.img_password_dot_on);
                dotThree.setImageResource(R.drawable.img_password_dot_off);
                dotFour.setImageResource(R.drawable.img_password_dot_off);
                dotFive.setImageResource(R.drawable.img_password_dot_off);
                dotSix.setImageResource(R.drawable.img_password_dot_off);
                break;
            case 3:
                dotOne.setImageResource(R.drawable.img_password_dot_on);
                dotTwo.setImageResource(R.drawable.img_password_dot_on);
                dotThree.setImageResource(R.drawable.img_password_dot_on);
                dotFour.setImageResource(R.drawable.img_password_dot_off);
                dotFive.setImageResource(R.drawable.img_password_dot_off);
                dotSix.setImageResource(R.drawable.img_password_dot_off);
                break;
            case 4:
                dotOne.setImageResource(R.drawable.img_password_dot_on);
                dotTwo.setImageResource(R.drawable.img_password_dot_on);
                dotThree.setImageResource(R.drawable.img_password_dot_on);
                dotFour.setImageResource(R.drawable.img_password_dot_on);
                dotFive.setImageResource(R.drawable.img_password_dot_off);
                dotSix.setImageResource(R.drawable.img_password_dot_off);
                break;
            case 5:
                dotOne.setImageResource(R.drawable.img_password_dot_on);
                dotTwo.setImageResource(R.drawable.img_password_dot_on);
                dotThree.setImageResource(R.drawable.img_password_dot_on);
                dotFour.setImageResource(R.drawable.img_password_dot_on);
                dotFive.setImageResource(R.drawable.img_password_dot_on);
                dotSix.setImageResource(R.drawable.img_password_dot_off);
                break;
            // The completion code lights all six dots and then falls through into default, which
            // only breaks.
            case 1004:
                dotOne.setImageResource(R.drawable.img_password_dot_on);
                dotTwo.setImageResource(R.drawable.img_password_dot_on);
                dotThree.setImageResource(R.drawable.img_password_dot_on);
                dotFour.setImageResource(R.drawable.img_password_dot_on);
                dotFive.setImageResource(R.drawable.img_password_dot_on);
                dotSix.setImageResource(R.drawable.img_password_dot_on);
            default:
                break;
        }
    }
    /**
     * Keeps the current entry in savedPassword and switches mode, so the next completed entry is
     * compared with it in the change-confirm handler.
     */
    private void beginConfirmStep() {
        showChangeConfirmTitle();
        updateDots(0);
        // Copied before mode changes and the keypad is cleared, so the first entry survives the
        // reset.
        savedPassword = inputPassword;
        mode = Native.a("000075cecf91d3e7258969d28bd55501d3afcf54");
        keypad.clearKeypads();
        keypad.refreshNumberKeypad();
    }
    /**
     * Keeps the current entry in firstPassword for the registration comparison, then switches mode
     * and clears the keypad for the second entry.
     */
    private void restartModifyFlow() {
        firstPassword = inputPassword;
        showChangeConfirmTitle();
        updateDots(0);
        mode = Native.a("000075cd76f1f03887eeca04baf79ebc4815e851d05a71b68f5c888c3265021090b5ac2e");
        keypad.clearKeypads();
        keypad.refreshNumberKeypad();
    }
    /**
     * Compares the processed second entry with the processed savedPassword. On a match it stores
     * the raw secure value, not the processed one, as the password and finishes with the success
     * status shared by the other success paths.
     */
    private void handleChangeConfirm() {
        if (mCipher.processPayload(savedPassword).equals(mCipher.processPayload(inputPassword))) {
            SharedPreferencesUtil.put(mContext, SharedPreferencesUtil.Key.passWord, inputPassword);
            keypad.clearKeypads();

            finishWithStatus(Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2"));
        } else {
            // The counter is checked right after it is incremented, so the fifth consecutive miss,
            // counted across all steps, opens the dialog instead of another retry.
            showChangeError();
            failureCount++;
            Logger.d(Native.a("000075d285f2e6ca37103bcdccdb1dfa002e6ec6") + failureCount);
            if (failureCount >= 5) {
                // Both buttons of this dialog finish with the same failure status, so the change
                // step cannot continue once five misses are reached.
                new AlertDialog.Builder(mContext)
                        .setMessage(Native.a("000075d354546974bd4a8f939d86334398d9924d054c673f6746c98f4e6e69ceaa31635a"))
                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
                                finishWithStatus(Native.a("000069217e757d3fc1388e349297b5d6e474cb8c"));
                            }
                        })
                        .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
                                finishWithStatus(Native.a("000069217e757d3fc1388e349297b5d6e474cb8c"));
                            }
                        })
                        .setCancelable(false)
                        .create().show();
            } else {
                // The 500 ms delay leaves the error title visible before the title, dots, keypad
                // and mode are reset. The Handler is created on the UI thread, so the runnable
                // runs there as well.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showChangeTitle();
                        updateDots(0);
                        // Sets mode to the same value the verify-old-password success branch uses,
                        // so the user enters a new first value again rather than only retyping the
                        // confirmation.
                        mode = Native.a("000075cff3711d9490f48ed063ce15193160dcc0");
                        keypad.clearKeypads();
                        keypad.refreshNumberKeypad();
                    }
                }, 500);
            }
        }
    }
    /**
     * Checks the entry against the stored password. If none is stored, the Native.a default is
     * processed and compared instead.
     */
    private void verifyOldPassword() {
        String oldPassword = SharedPreferencesUtil.get(mContext, SharedPreferencesUtil.Key.passWord, Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
        if (mCipher.processPayload(oldPassword).equals(mCipher.processPayload(inputPassword))) {
            showChangeTitle();
            updateDots(0);
            // mode changes only on a match. On a miss, mode stays the same, so the retry is routed
            // back to this method.
            mode = Native.a("000075cff3711d9490f48ed063ce15193160dcc0");
            keypad.clearKeypads();
            keypad.refreshNumberKeypad();
        } else {
            showPasswordError();
            failureCount++;
            Logger.d(Native.a("000075d285f2e6ca37103bcdccdb1dfa002e6ec6") + failureCount);
            if (failureCount >= 5) {
                // Unlike the change-confirm dialog, this one has only a positive button. Because
                // it cannot be cancelled, that button is the only way out, and it finishes with
                // the failure status.
                new AlertDialog.Builder(mContext)
                        .setMessage(Native.a("000075d354546974bd4a8f939d86334398d9924d054c673f6746c98f4e6e69ceaa31635a"))
                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
                                finishWithStatus(Native.a("000069217e757d3fc1388e349297b5d6e474cb8c"));
                            }
                        })
                        .setCancelable(false)
                        .create().show();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNoFingerTitle();
                        updateDots(0);
                        keypad.clearKeypads();
                        keypad.refreshNumberKeypad();
                    }
                }, 500);
            }
        }
    }
    /**
     * Compares the second registration entry with firstPassword after processing both. A match
     * stores the raw secure value and finishes with the success status.
     */
    private void handleRegistrationConfirm() {
        if (mCipher.processPayload(firstPassword).equals(mCipher.processPayload(inputPassword))) {
            SharedPreferencesUtil.put(mContext, SharedPreferencesUtil.Key.passWord, inputPassword);
            keypad.clearKeypads();

            finishWithStatus(Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2"));
        } else {
            showPasswordError();
            failureCount++;
            Logger.d(Native.a("000075d285f2e6ca37103bcdccdb1dfa002e6ec6") + failureCount);
            if (failureCount >= 5) {
                new AlertDialog.Builder(mContext)
                        .setMessage(Native.a("000075d354546974bd4a8f939d86334398d9924d054c673f6746c98f4e6e69ceaa31635a"))
                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
                                finishWithStatus(Native.a("000069217e757d3fc1388e349297b5d6e474cb8c"));
                            }
                        })
                        .setCancelable(false)
                        .create().show();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNoFingerTitle();
                        updateDots(0);
                        // Resets mode to the same value the field starts with, not to a
                        // registration step, before the next entry.
                        mode = Native.a("0000757fedb1039afbf12a617130ea374c35cb0d");
                        keypad.clearKeypads();
                        keypad.refreshNumberKeypad();
                    }
                }, 500);
            }
        }
    }
    /**
     * Checks the entry against the stored password and finishes with the success status on a match
     * without storing anything. A miss leaves mode unchanged, so the retry returns here.
     */
    private void verifyPasswordAndFinish() {
        String oldPassword = SharedPreferencesUtil.get(mContext, SharedPreferencesUtil.Key.passWord, Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
        if (mCipher.processPayload(oldPassword).equals(mCipher.processPayload(inputPassword))) {
            keypad.clearKeypads();

            finishWithStatus(Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2"));
        } else {
            showPasswordError();
            failureCount++;
            Logger.d(Native.a("000075d285f2e6ca37103bcdccdb1dfa002e6ec6") + failureCount);
            if (failureCount  >= 5) {
                new AlertDialog.Builder(mContext)
                        .setMessage(Native.a("000075d354546974bd4a8f939d86334398d9924d054c673f6746c98f4e6e69ceaa31635a"))
                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
                                finishWithStatus(Native.a("000069217e757d3fc1388e349297b5d6e474cb8c"));
                            }
                        })
                        .setCancelable(false)
                        .create().show();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNoFingerTitle();
                        updateDots(0);
                        keypad.clearKeypads();
                        keypad.refreshNumberKeypad();
                    }
                }, 500);
            }
        }
    }
    private void showNoFingerTitle() {
        // Wraps a string resource between two fixed Native.a fragments, appends plain resource
        // text, and renders the result with Html.fromHtml. The other title helpers build their
        // text the same way with other resources.
        String startHTML = Native.a("000bd1cc3f6e3d9f034f0cc543c29048e7d5d5f03cb48c09a8a70968b916b5b701a7c7f8") + getString(R.string.enter_pass_no_finger_content_start) + Native.a("00c0825650131d1d7bd833421d2c1ec73a96a2fc");
        String noFingerText = getString(R.string.enter_pass_no_finger_content_end);
        titleView.setText(Html.fromHtml(startHTML + noFingerText));
    }
    private void showChangeTitle() {
        String startHTML = Native.a("000bd1cc3f6e3d9f034f0cc543c29048e7d5d5f03cb48c09a8a70968b916b5b701a7c7f8") + getString(R.string.enter_pass_password_change) + Native.a("00c0825650131d1d7bd833421d2c1ec73a96a2fc");
        String noFingerText = getString(R.string.enter_pass_no_finger_content_end);
        titleView.setText(Html.fromHtml(startHTML + noFingerText));
    }
    private void showChangeError() {
        // Sets plain text with no HTML, replacing the formatted title until a later step rewrites
        // it.
        titleView.setText(getString(R.string.enter_pass_password_change_error));
    }
    private void showPasswordError() {
        titleView.setText(getString(R.string.enter_pass_password_error));
    }
    private void showChangeConfirmTitle() {
        String startHTML = Native.a("000bd1cc3f6e3d9f034f0cc543c29048e7d5d5f03cb48c09a8a70968b916b5b701a7c7f8") + getString(R.string.enter_pass_no_finger_content_start) + Native.a("00c0825650131d1d7bd833421d2c1ec73a96a2fc");
        String noFingerText = getString(R.string.enter_pass_password_change_confirm);
        titleView.setText(Html.fromHtml(startHTML + noFingerText));
    }
    /**
     * Chooses between the fingerprint and PIN-only layouts and sets the hint padding in pixels
     * from dp, as dp times density plus 0.5, truncated. For example, 25 dp at density 2.0 gives
     * 50.5, which becomes 50 px. Requires init to have bound the views first.
     */
    private void setupFingerprintLayout() {
        Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final float scale = metrics.density;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Fingerprint UI appears only on API 23 and above and only for this one mode value.
            // This is the same test onCreate uses to decide whether to start authentication.
            if (mode.equals(Native.a("00006b4c2cf6d7c567d0bb57f2ff50ec6865a3fe"))) {
                yesFingerLayout.setVisibility(View.VISIBLE);
                noFingerLayout.setVisibility(View.GONE);
                String startHTML = Native.a("000bd1cc3f6e3d9f034f0cc543c29048e7d5d5f03cb48c09a8a70968b916b5b701a7c7f8") + getString(R.string.enter_pass_yes_finger_content_one) + Native.a("00c0825650131d1d7bd833421d2c1ec73a96a2fc");
                String yesFingerText1 = getString(R.string.enter_pass_yes_finger_content_tow);
                String yesFingerText2 = Native.a("000bd1cc3f6e3d9f034f0cc543c29048e7d5d5f03cb48c09a8a70968b916b5b701a7c7f8") + getString(R.string.enter_pass_yes_finger_content_three) + Native.a("00c0825650131d1d7bd833421d2c1ec73a96a2fc");
                String yesFingerText3 = getString(R.string.enter_pass_yes_finger_content_four);
                titleView.setText(Html.fromHtml(startHTML + yesFingerText1 + yesFingerText2 + yesFingerText3));
            } else {
                yesFingerLayout.setVisibility(View.GONE);
                noFingerLayout.setVisibility(View.VISIBLE);
                showNoFingerTitle();
            }
            int padding = (int) (25 * scale + 0.5f);
            keyHintView.setPadding(0, padding, 0, 0);

        } else {
            yesFingerLayout.setVisibility(View.GONE);
            noFingerLayout.setVisibility(View.VISIBLE);
            showNoFingerTitle();
            // Below API 23 there is no fingerprint block, so the hint gets a larger top offset.
            // For example, 90 dp at density 3.0 gives 270 px.
            int padding = (int) (90 * scale + 0.5f);
            keyHintView.setPadding(0, padding, 0, 0);
        }
    }
    /**
     * Binds the views used by every other method and registers this activity as the click listener
     * for both buttons. It must run after setContentView, or findViewById returns null.
     */
    private void init() {
        Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
        backButton = (Button) findViewById(R.id.enterPassBack);
        closeButton = (Button) findViewById(R.id.enterPassClose);
        yesFingerLayout = (LinearLayout) findViewById(R.id.yesFingerPrint);
        noFingerLayout = (LinearLayout) findViewById(R.id.noFingerPrint);
        fingerprintImage = (ImageView) findViewById(R.id.img_password_finger_loding);
        titleView = (TextView) findViewById(R.id.enterPassNumberTitle);
        dotOne = (ImageView) findViewById(R.id.passwordDot1);
        dotTwo = (ImageView) findViewById(R.id.passwordDot2);
        dotThree = (ImageView) findViewById(R.id.passwordDot3);
        dotFour = (ImageView) findViewById(R.id.passwordDot4);
        dotFive = (ImageView) findViewById(R.id.passwordDot5);
        dotSix = (ImageView) findViewById(R.id.passwordDot6);
        keyHintView = (TextView) findViewById(R.id.enterPassKeyHint);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
    /**
     * Fingerprint success ends the screen with the same success status as a matching PIN.
     */
    @Override
    public void onSuccess() {
        Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
        finishWithStatus(Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2"));
    }
    public void setCryptoObject(FingerprintManager.CryptoObject object) {
        Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
        mCryptoObject = object;
    }
    /**
     * Shows a fingerprint error in the title but does not finish, so PIN entry stays available.
     */
    @Override
    public void onError() {
        Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
        String startHTML = Native.a("000bd1cc3f6e3d9f034f0cc543c29048e7d5d5f03cb48c09a8a70968b916b5b701a7c7f8") + getResources().getString(R.string.finger_err_msg_id_start) + Native.a("000075a033b1a5817dfb99388548a3e503eb71e8");
        String noFingerText = getResources().getString(R.string.finger_err_msg_id_end);
        titleView.setText(Html.fromHtml(startHTML + noFingerText));
    }
    /**
     * Wraps the injected Signature in a CryptoObject, gets FingerprintManager from
     * getSystemService, replaces the builder field with one made from that manager, and starts
     * authentication. The resulting helper reports back through onSuccess and onError on this
     * activity.
     */
    private void fingerPrin() {
        Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
        setCryptoObject(new FingerprintManager.CryptoObject(mSignature));
        mFingerprintManager = (FingerprintManager) getSystemService(Native.a("000075b1dc2f3203b45845f006aaa6f2b1f83864"));
        fingerprintHelperBuilder = new FingerprintUiHelper.FingerprintUiHelperBuilder(mFingerprintManager);
        // The helper receives the image and title views so it can update them itself during
        // authentication.
        fingerprintHelper = fingerprintHelperBuilder.build(fingerprintImage, titleView, this);
        fingerprintHelper.startAuthentication(mCryptoObject);
    }
    /**
     * Cancels fingerprint authentication only when the current mode passes the same test onCreate
     * used to start it, then finishes with the cancel status.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mode.equals(Native.a("00006b4c2cf6d7c567d0bb57f2ff50ec6865a3fe"))) {
                fingerprintHelper.cancelAuthentication();
            }
        }
        // Back and the close buttons all return the same cancel status, which is distinct from the
        // success and failure statuses.
        finishWithStatus(Native.a("000073eb80329e2bef493df753211ccc238c582f"));
    }
    @Override
    public void onClick(View view) {
        Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
        switch (view.getId()) {
            case R.id.enterPassBack:
            case R.id.enterPassClose:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mode.equals(Native.a("00006b4c2cf6d7c567d0bb57f2ff50ec6865a3fe"))) {
                        fingerprintHelper.cancelAuthentication();
                    }
                }
                finishWithStatus(Native.a("000073eb80329e2bef493df753211ccc238c582f"));
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(Native.a("0037c266f01dac351ec0aea5552433776f1b5833"));
        setContentView(R.layout.activity_enter_pass);
        // Read before setupFingerprintLayout and the API check below, both of which call
        // mode.equals and need a non-null extra.
        mode = getIntent().getStringExtra(modeExtraKey);
        // Set before setupKeypad, because the keypad callbacks use mContext to build their
        // dialogs.
        mContext = this;
        init();
        setupFingerprintLayout();
        // Called after the content view and views are ready. The keypad itself appears only once
        // the posted runnable runs.
        setupKeypad();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mode.equals(Native.a("00006b4c2cf6d7c567d0bb57f2ff50ec6865a3fe"))) {
                fingerPrin();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one right after onCreate.
        skdb.dela();
    }
}
