package kr.co.ixdador.kmvkeypad.Init;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KeypadPopupTest {

    /** A keypad shown again, or the other keypad shown, without closing the first leaves one keypad in the popup. */
    @Test
    public void showingAKeypadAgainLeavesOneKeypadInThePopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeypadPopup popup = new KeypadPopup(activity, activity.findViewById(android.R.id.content));

        popup.showSecureKeypad(6, length -> { });
        shadowOf(Looper.getMainLooper()).idle();
        popup.showSecureKeypad(6, length -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // the key row and the secure keypad's five rows
        assertEquals(6, ((LinearLayout) ReflectionHelpers.getField(popup, "container")).getChildCount());

        popup.showNumberKeypad(6, length -> { });
        shadowOf(Looper.getMainLooper()).idle();
        popup.showNumberKeypad(6, length -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // the key row and the number keypad's four rows
        LinearLayout container = ReflectionHelpers.getField(popup, "container");
        assertEquals(5, container.getChildCount());
        assertEquals(View.VISIBLE, container.getChildAt(1).getVisibility());
    }
}
