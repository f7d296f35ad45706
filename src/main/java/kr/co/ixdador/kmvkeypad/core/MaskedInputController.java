/*
 * Shows typed keys in a TextView and hides them after a pause. applyKey appends, deletes or clears
 * text, optionally drawing the new last character as an image. It then restyles the view and
 * schedules message 1 two seconds later, and the Handler replaces the text with one asterisk per
 * character. Later keys are appended to the asterisks, so getLength still counts every character
 * shown.
 */
package kr.co.ixdador.kmvkeypad.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.goggles.Native;

import kr.co.ixdador.kmvkeypad.Init.KeypadImages;

public class MaskedInputController extends AppCompatActivity {
    private static final int ACTION_CLEAR = 3;
    private static final int ACTION_DELETE = 2;
    private static final int ACTION_INPUT = 1;
    private static final int IMAGE_TYPE_ONE = 1;
    private static final int IMAGE_TYPE_TWO = 2;
    private Handler mHandler = null;
    private Context context;
    private KeypadImages keypadImages;
    private TextView textView;
    private ImageView imageView;
    private int maskedLength = 0;
    /**
     * True until the first image span is made; that span is built from the resource id, and later
     * spans come from a new drawable with explicit bounds.
     */
    private boolean firstSpan = true;

    public MaskedInputController(Context context, KeypadImages keypadImages, ImageView imageView, TextView textView) {
        this.context = context;
        this.keypadImages = keypadImages;
        this.imageView = imageView;
        this.textView = textView;
        initHandler();
    }

    // Replaces the shown input with asterisks when message 1 arrives.
    private void initHandler() {
        if (this.mHandler == null) {
            // Handler() binds to the looper of the creating thread, so the controller must be
            // built on a thread with a looper, such as the UI thread.
            this.mHandler = new Handler() {
                public void handleMessage(Message message) {
                    if (message.what == 1) {
                        MaskedInputController.this.maskedLength = MaskedInputController.this.textView.getText().length();
                        String str = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
                        if (MaskedInputController.this.maskedLength > 0) {
                            for (int i = 0; i < MaskedInputController.this.maskedLength; i++) {
                                str = str + "*";
                            }
                        }
                        MaskedInputController.this.textView.setText(str);
                        // Removes the other pending mask messages: with keys at 0 s and 1 s,
                        // masking happens at 2 s and the 3 s message is dropped.
                        removeMessages(1);
                    }
                }
            };
        }
    }

    /**
     * i selects the action: 1 input, 2 delete, 3 clear. An i2 of 1 or 2 appends plain text; any
     * other value is used as a drawable resource id for the appended character.
     */
    public void applyKey(String str, int i, int i2) {
        String text = this.textView.getText().toString();
        int length = text.length();
        if (i == 1) {
            String str2 = text + str;
            if (i2 != 2 && i2 != 1) {
                SpannableString spannableString = new SpannableString(str2);
                ImageView keyImage = new ImageView(this.context);
                keyImage.setImageResource(i2);
                Drawable drawable = keyImage.getDrawable();
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, 1);
                if (!this.firstSpan) {
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers only the last
                    // character. Earlier spans are lost because the text was rebuilt from a plain
                    // String.
                    spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), 33);
                } else {
                    spannableString.setSpan(new ImageSpan(this.context, i2), spannableString.length() - 1, spannableString.length(), 33);
                    this.firstSpan = false;
                }
                this.textView.setText(spannableString);
            } else {
                this.textView.setText(str2);
            }
        } else {
            String str3 = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
            if (i == 2) {
                // Deletion works on the plain string, so image spans vanish, and deleting from
                // empty text leaves the default value.
                if (length > 0) {
                    text = text.substring(0, length - 1);
                } else if (length == 1 || length == 0) {
                    text = str3;
                }
                this.textView.setText(text);
            } else if (i == 3) {
                this.textView.setText(str3);
            }
        }
        if (this.textView != null) {
            this.textView.setTextSize(25.0f);
            // 17 is Gravity.CENTER.
            this.textView.setGravity(17);
            this.textView.invalidate();
        }
        if (this.imageView != null) {
            this.imageView.invalidate();
        }
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    public int getLength() {
        return this.textView.getText().toString().length();
    }
}
