/*
 * Builds an on-screen keypad inside a host KMVkeyActivityEx and hands its result back to the
 * caller. The constructor reads the request config, the host's input field and its background
 * image, and wires three touch listeners. Confirm packs the engine's output into an Intent extra
 * and finishes the host with RESULT_OK. Cancel finishes the host without a result, and clear
 * resets the field text. attachRow must run next: it creates a fresh KeypadEngine and adds one of
 * two LinearLayouts to the host's rootLayout, and posted Runnables later fill that layout with a
 * KeypadView or a KeypadActivity2.
 */
package kr.co.ixdador.kmvkeypad.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.goggles.ApkApp;
import com.goggles.Native;

import kr.co.ixdador.kmvkeypad.Init.KMVkeyActivityEx;
import kr.co.ixdador.kmvkeypad.Init.KeypadImages;

public class KeypadActivity extends AppCompatActivity {
    private static final int LAYOUT_TYPE_ALT = 2;
    private static final int mActivity = 1;
    public KMVkeyActivityEx activityEx;
    private Context context;
    private KeypadEngine engine;
    private BitmapSource bitmapSource;
    private KeypadImages keypadImages;
    private LinearLayout layoutTypeOne;
    private LinearLayout layoutTypeTwo;
    private LinearLayout keypadLayout;
    private LinearLayout.LayoutParams layoutParams;
    private KeypadConfig config;
    /**
     * A value of 1 or 2 selects the layout in attachRow; 0, the default, or any other value adds
     * nothing.
     */
    private int layoutType = 0;
    private KeypadView keypadView;
    private KeypadActivity2 secondKeypad;
    private TextView inputField = null;
    private ImageView backgroundImage = null;
    /**
     * attachRow runs validateSession and prepareSession only when this is nonzero.
     */
    private int sessionCheck = 0;

    /**
     * Reads the image views and the text field from the host, so the host supplies the confirm,
     * cancel and clear targets. The listeners are set now, but engine stays null until attachRow
     * runs.
     */
    public KeypadActivity(KMVkeyActivityEx kMVkeyActivityEx, KeypadImages keypadImages, Context context) {
        this.context = context;
        this.keypadImages = keypadImages;
        if (kMVkeyActivityEx != null) {
            this.activityEx = kMVkeyActivityEx;
            this.config = kMVkeyActivityEx.keypadRequest;
            this.layoutType = this.config.getLayoutType();
        }
        this.backgroundImage = this.activityEx.backgroundImage;
        this.inputField = this.activityEx.inputField;
        setConfirmListener(this.activityEx.leftImage);
        setCancelListener(this.activityEx.rightImage);
        setClearListener(this.activityEx.rightIcon);
    }

    /**
     * Confirm asks the engine for a header built from the field's text length and the encrypted
     * input buffer. The value is stored in a Bundle under a Native.a key, or null when the field
     * is empty, and the host finishes with result code -1 (RESULT_OK).
     */
    private void setConfirmListener(ImageView imageView) {
        View.OnTouchListener listener = new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                KeypadActivity keypadActivity = KeypadActivity.this;
                // Starts as the Native.a default value and stays so when no engine exists yet,
                // that is, before attachRow.
                String result = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
                if (keypadActivity.engine != null) {
                    String header = keypadActivity.engine.selectFragment(keypadActivity.inputField.length(), keypadActivity.engine.getInputBuffer());
                    String headerLog = header + result;
                    Native.a("000052184fc99bc171093c05ad49f735c9370f8c");
                    ApkApp.metA();
                    String bufferLog = keypadActivity.engine.getInputBuffer() + result;
                    Native.a("00005219d9644cc3d4816aa32a939bd5163cf00a");
                    ApkApp.metA();
                    // A non-empty header gets the buffer appended: header "H" and buffer "B" give
                    // "HB". Otherwise the header is used alone.
                    if (header.length() > 0) {
                        result = header + keypadActivity.engine.getInputBuffer();
                    } else {
                        result = header;
                    }
                }
                String extra = KeypadActivity.this.inputField.length() <= 0 ? null : result;
                bundle.putString(Native.a("000039e4d9b1febd07c5dd7a5a091347789705e9"), extra);
                intent.putExtras(bundle);
                // The reset comes after the result has been copied into the Bundle, because
                // resetSession replaces the buffer.
                if (KeypadActivity.this.engine != null) {
                    KeypadActivity.this.engine.resetSession();
                }
                KeypadActivity.this.activityEx.setResult(-1, intent);
                KeypadActivity.this.activityEx.finish();
                // Returning false leaves the event unconsumed; the listener runs for each touch
                // event it receives, with no check of the action.
                return false;
            }
        };
        imageView.setOnTouchListener(listener);
    }

    /**
     * Cancel resets the engine and finishes the host without calling setResult.
     */
    private void setCancelListener(ImageView imageView) {
        View.OnTouchListener listener = new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (KeypadActivity.this.engine != null) {
                    KeypadActivity.this.engine.resetSession();
                }
                KeypadActivity.this.activityEx.finish();
                return false;
            }
        };
        imageView.setOnTouchListener(listener);
    }

    /**
     * Clear resets the engine buffer and outputs and sets the field to the Native.a default value,
     * keeping the host open.
     */
    private void setClearListener(ImageView imageView) {
        View.OnTouchListener listener = new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (KeypadActivity.this.engine != null) {
                    KeypadActivity.this.engine.resetSession();
                }
                KeypadActivity.this.inputField.setText(Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa"));
                return false;
            }
        };
        imageView.setOnTouchListener(listener);
    }

    /**
     * KeypadLoadTask calls this on the UI thread. It returns false when engine setup throws, when
     * session validation fails or when the chosen layout is null. Otherwise it returns true,
     * including for layout types other than 1 and 2, which add nothing.
     */
    public boolean attachRow(int width, int height) {
        Native.a("0000521af1c85c236c69b50561370e04ad0dd2ed");
        try {
            // Each call replaces any earlier engine; the posted Runnables read this field when
            // they run, so they pick up this one.
            this.engine = new KeypadEngine();
            if (this.sessionCheck != 0) {
                // validateSession returns the JNI initialize code, and zero or below stops here
                // before prepareSession.
                if (this.engine.validateSession() <= 0) {
                    Native.a("0000521b135844079dd9a92d41b38b141fb68f06f05f66a006aaf36a8e9642368558c4ad");
                    ApkApp.metA();
                    return false;
                }
                this.engine.prepareSession();
            }
        } catch (Exception e) {
            Native.a("00005223018b9c33eeb999603d0f6b3b2757f432b006b8bc08e7425a2f1c76d557c9d09ff84f388b0b48ed7407bfa7d97d51755e");
            ApkApp.metA();
            return false;
        }
        int type = this.layoutType;
        Native.a("0000521cf567616b443c721c77668be1d02c3e34");
        if (type == 1) {
            // Each layout is created once and reused on later calls.
            if (this.layoutTypeOne == null) {
                this.layoutTypeOne = createTypeOneLayout(width, height);
            }
            if (this.layoutTypeOne == null) {
                Native.a("000052210091e214a19919d53d318b6ebbe7889367b3f63e32ef505d8e8f16782896cc71");
                ApkApp.metA();
                return false;
            }
            this.activityEx.rootLayout.addView(this.layoutTypeOne);
        } else if (type == 2) {
            if (this.layoutTypeTwo == null) {
                this.layoutTypeTwo = createTypeTwoLayout(width, height);
            }
            if (this.layoutTypeTwo == null) {
                Native.a("00005222e519d153518babfda23dc711feac75c9bed0046fa9202bd8a3b47b337da36afa");
                ApkApp.metA();
                return false;
            }
            this.activityEx.rootLayout.addView(this.layoutTypeTwo);
        }
        return true;
    }

    /**
     * Type 1 is a vertical gray layout at half the given height with weight 5; a height of 1920
     * gives 960 px. The BitmapSource is created once and reused.
     */
    private LinearLayout createTypeOneLayout(int width, int height) {
        if (this.bitmapSource == null) {
            this.bitmapSource = new BitmapSource(this.context, this.keypadImages);
        }
        this.keypadLayout = new LinearLayout(this.context);
        this.keypadLayout.setOrientation(1);
        this.keypadLayout.setBackgroundColor(Color.rgb(139, 144, 150));
        // The cast truncates: a height of 1001 gives 500.5, stored as 500.
        this.layoutParams = new LinearLayout.LayoutParams(width, (int) (((double) height) * 0.5d));
        LinearLayout.LayoutParams params = this.layoutParams;
        params.weight = 5.0f;
        this.keypadLayout.setLayoutParams(params);
        // The Runnable runs on the UI thread after this method and attachRow have returned, so the
        // layout has already been added. It attaches the bitmaps only if they are not yet loaded,
        // then builds the KeypadView with the current engine and lets it fill the layout.
        this.keypadLayout.post(new Runnable() {
            public void run() {
                if (!(KeypadActivity.this.bitmapSource == null || KeypadActivity.this.bitmapSource.isLoaded())) {
                    KeypadActivity.this.bitmapSource.attach(KeypadActivity.this.keypadLayout, 1);
                }
                KeypadActivity.this.keypadView = new KeypadView(KeypadActivity.this.context, KeypadActivity.this.keypadImages, KeypadActivity.this.activityEx, KeypadActivity.this.config, KeypadActivity.this.engine, KeypadActivity.this.bitmapSource, KeypadActivity.this.backgroundImage, KeypadActivity.this.inputField);
                if (KeypadActivity.this.keypadView != null) {
                    KeypadActivity.this.keypadView.attachLayout(KeypadActivity.this.keypadLayout);
                }
            }
        });
        return this.keypadLayout;
    }

    /**
     * Type 2 is the same frame at 40 percent of the height with weight 4 (1920 gives 768 px). A
     * KeypadActivity2 fills it later, and this layout gets no BitmapSource.
     */
    private LinearLayout createTypeTwoLayout(int width, int height) {
        this.keypadLayout = new LinearLayout(this.context);
        this.keypadLayout.setOrientation(1);
        this.keypadLayout.setBackgroundColor(Color.rgb(139, 144, 150));
        this.layoutParams = new LinearLayout.LayoutParams(width, (int) (((double) height) * 0.4d));
        LinearLayout.LayoutParams params = this.layoutParams;
        params.weight = 4.0f;
        this.keypadLayout.setLayoutParams(params);
        this.keypadLayout.post(new Runnable() {
            public void run() {
                KeypadActivity.this.secondKeypad = new KeypadActivity2(KeypadActivity.this.context, KeypadActivity.this.keypadImages, KeypadActivity.this.activityEx, KeypadActivity.this.config, KeypadActivity.this.engine, KeypadActivity.this.backgroundImage, KeypadActivity.this.inputField);
                if (KeypadActivity.this.secondKeypad != null) {
                    KeypadActivity.this.secondKeypad.start(KeypadActivity.this.keypadLayout);
                }
            }
        });
        return this.keypadLayout;
    }
}
