/*
 * Two Robolectric tests of AlertPopup's show and hide cycle on a bare activity. The first checks
 * that showing again after a hide brings the popup back with exactly one child in its container.
 * The second checks that a timeout scheduled by an earlier show cannot close the popup once it has
 * been shown again.
 */
package com.lanriza.giftishow.common.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePopupTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aHiddenPopupShowsAgainWithItsContent() {
        AlertPopup popup = new AlertPopup(activity, "sold out", false, null);
        popup.show();
        popup.hide();

        popup.show();

        assertTrue(popup.isShowing());
        // One child, not two: the second show must not add the content a second time.
        assertEquals(1, popup.getContainer().getChildCount());
    }

    @Test
    public void anEarlierTimeoutDoesNotHideThePopupShownAgain() {
        AlertPopup popup = new AlertPopup(activity, "sold out", false, null);
        popup.show(new BasePopup.Options().timeout(1000));
        popup.hide();
        // Trace: the first show at 0 schedules a hide at 1000; it is hidden, and at 500 the second
        // show schedules its own hide at 1500. At 1200 the stale deadline has passed but the popup
        // still shows; at 1600 the new one has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        popup.show(new BasePopup.Options().timeout(1000));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(popup.isShowing());
    }
}
