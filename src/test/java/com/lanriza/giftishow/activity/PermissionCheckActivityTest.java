/*
 * Checks that the permission notice screen shows each of three summary strings with exactly one
 * bullet span, and that its confirm button finishes the screen.
 */
package com.lanriza.giftishow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.BulletSpan;
import android.widget.TextView;

import com.lanriza.giftishow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckActivityTest {

    @Test
    public void showsTheThreeBulletedNoticesAndItsButtonFinishesIt() {
        ActivityController<PermissionCheckActivity> controller =
                Robolectric.buildActivity(PermissionCheckActivity.class).setup();
        PermissionCheckActivity activity = controller.get();

        // Parallel arrays: index i pairs a text view with the string it must start with.
        int[] views = {R.id.permission_desc1, R.id.permission_desc2, R.id.permission_desc3};
        int[] texts = {R.string.kcc_permission_necessary_summary1, R.string.kcc_permission_necessary_summary2,
                R.string.kcc_permission_necessary_summary3};
        for (int i = 0; i < views.length; i++) {
            CharSequence shown = ((TextView) activity.findViewById(views[i])).getText();
            // startsWith allows text shown after the summary.
            assertTrue(shown.toString().startsWith(activity.getString(texts[i])));
            // The cast to Spanned assumes the view holds styled text. Exactly one BulletSpan must
            // cover each notice.
            assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), BulletSpan.class).length);
        }

        // The screen must stay open until the button is clicked.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.permission_confirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
