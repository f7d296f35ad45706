package kr.co.ixdador.kmvkeypad.Init;

import static com.lanriza.giftishow.data.api.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.goggles.Native;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.ixdador.kmvkeypad.core.KeypadConfig;
import kr.co.ixdador.kmvkeypad.core.KeypadEngine;

@RunWith(RobolectricTestRunner.class)
public class KMVkeyActivityExTest {

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void returnsTheEncryptedInput() {
        KeypadConfig config = new KeypadConfig();
        config.setLayoutType(2);
        config.setKeyCount(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMVkeyActivityEx.class)
                .putExtra(Native.a("000051c584a3dc8855767eb8e3767b6849e0be60"), config);
        KMVkeyActivityEx activity = Robolectric.buildActivity(KMVkeyActivityEx.class, intent).setup().get();
        // the number keypad comes in below the input row once laid out
        await(() -> activity.rootLayout.getChildCount() == 3
                && ((ViewGroup) activity.rootLayout.getChildAt(2)).getChildCount() == 4);
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) activity.rootLayout.getChildAt(2)).getChildAt(0);
        View digit = null;
        for (int i = 0; digit == null; i++) {
            if (firstRow.getChildAt(i).getVisibility() == View.VISIBLE) {
                digit = firstRow.getChildAt(i);
            }
        }
        touch(digit, MotionEvent.ACTION_DOWN);
        touch(digit, MotionEvent.ACTION_UP);

        touch(activity.leftImage, MotionEvent.ACTION_DOWN);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String encrypted = shadowOf(activity).getResultIntent().getStringExtra(Native.a("000039e4d9b1febd07c5dd7a5a091347789705e9"));
        // a header and the sealed input: the digit typed is not in it as such, and the keypad
        // engine opens it to that one digit (the hidden key tag that the mask appends per key
        // fills the four places at the first key)
        assertTrue(encrypted.length() > 584);
        String typed = new KeypadEngine().processPayload(encrypted);
        assertTrue(typed, typed.matches("[0-9]"));
    }
}
