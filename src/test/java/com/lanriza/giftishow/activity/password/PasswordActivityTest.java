/*
 * Robolectric tests that drive PasswordActivity through its shuffled keypad. start builds the
 * activity in a given mode and drains the main looper. press finds the cell showing a digit's icon
 * by reading the keypad's private arrays, then taps it. title reads the heading that the activity
 * rewrites after each step. The registration test checks that one press fills firstPassword and
 * switches to the confirm title. The confirm test saves that value as the stored password, then
 * opens fresh confirm activities to try a wrong digit and a right one.
 */
package com.lanriza.giftishow.activity.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import kr.co.ixdador.kmvkeypad.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    /**
     * setup() runs create, start and resume; idling the main looper afterwards lets work the
     * activity posts during startup run before any key is pressed.
     */
    private PasswordActivity start(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra(PasswordActivity.modeExtraKey, mode);
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Presses the keypad cell that shows the digit, wherever the shuffle put it. */
    private void press(PasswordActivity activity, int digit) {
        // Reaches two private fields deep, the activity's keypad and then its numberKeypad; if
        // either name stops matching, ReflectionHelpers throws and the test fails.
        Object keypad = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "keypad"), "numberKeypad");
        Integer[] cellValues = ReflectionHelpers.getField(keypad, "mCellValues");
        LinearLayout[] rows = ReflectionHelpers.getField(keypad, "mRowLayouts");
        // The cells hold drawable ids rather than digits, so the digit is matched through the
        // static key_<digit> id, for example key_7 for 7.
        int icon = ReflectionHelpers.getStaticField(ResourceIds.drawable.class, "key_" + digit);
        for (int i = 0; i < cellValues.length; i++) {
            if (cellValues[i] == icon) {
                // Cells sit four to a row: index i is row i / 4, column i % 4, so index 6 is row
                // 1, column 2.
                View cell = rows[i / 4].getChildAt(i % 4);
                long now = SystemClock.uptimeMillis();
                // A down and an up at (1,1) with the same timestamp make a tap; the idle that
                // follows runs whatever the tap posted.
                cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no cell shows the digit, so a missing key fails loudly instead of
        // pressing nothing.
        throw new AssertionError("no cell for " + digit);
    }

    private String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.enterPassNumberTitle)).getText().toString();
    }

    @Test
    public void registrationTakesTheFirstEntryFromTheKeypadPopup() {
        PasswordActivity activity = start("registration");

        press(activity, 7);

        // A single digit is expected to complete the first entry and leave the activity open for
        // confirmation.
        assertNotNull(activity.firstPassword);
        assertTrue(title(activity).contains(activity.getString(R.string.enter_pass_password_change_confirm)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmAcceptsTheStoredPinAndRefusesAnother() {
        PasswordActivity registration = start("registration");
        press(registration, 7);
        // Stores the registration's own result under the password key, so the confirm activities
        // below compare against exactly what registration produced.
        SharedPreferencesUtil.put(registration, SharedPreferencesUtil.Key.passWord, registration.firstPassword);

        // Each start builds a new activity; only the saved preference links the wrong and the
        // right attempt.
        PasswordActivity wrong = start("confirm");
        press(wrong, 3);
        assertEquals(wrong.getString(R.string.enter_pass_password_error), title(wrong));
        assertFalse(wrong.isFinishing());

        PasswordActivity right = start("confirm");
        press(right, 7);
        assertTrue(right.isFinishing());
        Intent result = shadowOf(right).getResultIntent();
        // The expected status is the same Native.a token that TestBackend names FLAG_ON, and the
        // mode comes back as "C".
        assertEquals(Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2"),
                result.getStringExtra(PasswordActivity.resultStatusKey));
        assertEquals("C", result.getStringExtra(PasswordActivity.resultModeKey));
    }
}
