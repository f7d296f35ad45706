/*
 * Checks that opening the guide screen marks the guide as seen in shared preferences, and that its
 * start button finishes with RESULT_OK.
 */
package com.lanriza.giftishow.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanriza.giftishow.R;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void marksTheGuideSeenAndItsButtonClosesIt() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The default of false makes the check fail unless creating the screen stored true.
        assertTrue(SharedPreferencesUtil.get(activity, SharedPreferencesUtil.Key.intro_guide, false));

        activity.findViewById(R.id.guide_start).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
