package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.pop.popicon.HoverViewInteractor;

import io.eldavik.hover.TabMessageView;

/**
 * Base for pop message views, with a per-second countdown that pauses while the preview is
 * touched.
 */
public abstract class PopMessageView extends FrameLayout
        implements HoverViewInteractor.OnPreviewEventListener {

    protected static final int DEFAULT_DURATION_IN_SECOND = 5;
    private final Handler handler;
    private OnCountdownListener listener;
    private int remainingSeconds;

    public PopMessageView(Context context) {
        super(context);
        // The handler uses the main looper so that countdown ticks, which update views, run on the
        // UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public abstract String getMessage();

    public abstract int getDurationInSeconds();

    /**
     * Update countdown timer of the message
     */
    public abstract void updateView(int remainingSeconds);

    /**
     * Resume the message countdown.
     * Only effective after {@link #startMessageCountdown(OnCountdownListener)}.
     */
    private void resumeMessageCountdown() {
        // Posts with no delay, so the next tick shows at once rather than after the rest of the
        // second.
        handler.post(countdownRunnable);
    }

    /**
     * Pause the message countdown.
     */
    public void clearMessageCountdown() {
        // removeCallbacks drops every pending post of the runnable, so a pause also cancels a tick
        // already scheduled.
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void onTouchDown(TabMessageView view) {
        clearMessageCountdown();
    }

    @Override
    public void onTouchUp(TabMessageView view) {
        // Resumes only after startMessageCountdown has set a listener, so a touch before that
        // starts no countdown.
        if (listener != null && remainingSeconds >= 0) {
            resumeMessageCountdown();
        }
    }

    /**
     * Run the message count down with the given listener.
     *
     * @param listener the listener provided by users.
     *                 This will receive the callback when the countdown finishes.
     */
    public void startMessageCountdown(OnCountdownListener listener) {
        this.listener = listener;
        remainingSeconds = getDurationInSeconds();
        handler.post(countdownRunnable);
    }

    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Post-decrement: with a duration of 5, the view shows 5, 4, 3, 2, 1, 0, one second
            // apart. After that remainingSeconds is -1 and the loop stops.
            updateView(remainingSeconds--);

            if (remainingSeconds >= 0) {
                handler.postDelayed(this, 1000);
            } else {
                // The callback isn't triggered when the view isn't shown to the user.
                if (isShown()) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        }
    };

    public interface OnCountdownListener {
        void onFinish();
    }
}
