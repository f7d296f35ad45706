/*
 * Checks that a pop message's countdown ends for good. A one-second message view is counted down
 * on the main looper and then touched, and the test expects no tick or finish call to follow the
 * touch.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopMessageViewTest {
    @Test
    public void aTouchAfterTheCountdownEndedStartsNoNewTick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> shown = new ArrayList<>();
        // A one-element array, so the lambda can change the count.
        int[] finished = {0};
        PopMessageView view = new PopMessageView(activity) {
            @Override public String getMessage() { return "message"; }
            @Override public int getDurationInSeconds() { return 1; }
            @Override public void updateView(int remainingSeconds) { shown.add(remainingSeconds); }
        };
        activity.setContentView(view);

        view.startMessageCountdown(() -> finished[0]++);
        // Two simulated seconds cover the whole one-second countdown, which shows 1 and then 0 and
        // calls the finish callback once.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        view.onTouchDown(null);
        view.onTouchUp(null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        // The touch after the countdown added no tick and no second finish.
        assertEquals(List.of(1, 0), shown);
        assertEquals(1, finished[0]);
    }
}
