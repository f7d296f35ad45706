package com.iab.omid.library.covi.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app's activities and reports when the app gains or loses the foreground. Subclasses
 * decide what focus means through hasFocus and get each change in notifyListeners before the
 * listener does.
 */
public class FocusDetector implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onFocusChanged(boolean hasFocus);
    }

    private Application application;
    private Listener listener;
    private boolean started;
    private boolean inForeground;
    private int resumedActivities;

    /**
     * Keeps the application of the given context; a context without one leaves the detector idle.
     */
    public void initialize(Context context) {
        if (context != null && context.getApplicationContext() instanceof Application) {
            this.application = (Application) context.getApplicationContext();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        if (this.started || this.application == null) {
            return;
        }
        this.application.registerActivityLifecycleCallbacks(this);
        this.started = true;
        this.inForeground = hasFocus();
    }

    public void stop() {
        if (!this.started) {
            return;
        }
        this.application.unregisterActivityLifecycleCallbacks(this);
        this.started = false;
        this.resumedActivities = 0;
    }

    public boolean isInForeground() {
        return this.inForeground;
    }

    /**
     * The app has focus while one of its activities is resumed.
     */
    public boolean hasFocus() {
        return this.resumedActivities > 0;
    }

    /**
     * Hook for subclasses; the listener is called after it.
     */
    public void notifyListeners(boolean hasFocus) {
    }

    private void update() {
        boolean focus = hasFocus();
        if (focus != this.inForeground) {
            this.inForeground = focus;
            notifyListeners(focus);
            if (this.listener != null) {
                this.listener.onFocusChanged(focus);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.resumedActivities++;
        update();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.resumedActivities = Math.max(0, this.resumedActivities - 1);
        update();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
