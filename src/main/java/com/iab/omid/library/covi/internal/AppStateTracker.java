/*
 * Keeps a timestamp that only moves forward and pushes it to every active ad session. The
 * timestamp is refreshed when the app comes back into the foreground. init makes this singleton
 * its focus detector's listener, once. Sessions are notified only after init has run and a first
 * timestamp exists.
 */
package com.iab.omid.library.covi.internal;

import android.content.Context;

import com.iab.omid.library.covi.adsession.AdSessionImpl;
import com.iab.omid.library.covi.device.Clock;

import java.util.Date;
import java.util.Iterator;

public class AppStateTracker implements FocusDetector.Listener {
    /**
     * Created eagerly when the class loads, with its own FocusDetector.
     */
    private static AppStateTracker instance = new AppStateTracker(new FocusDetector());
    protected Clock clock;
    private FocusDetector focusDetector;
    private boolean inForeground;
    private boolean initialized;
    private Date lastUpdate;

    private AppStateTracker(FocusDetector focusDetector) {
        this.clock = new Clock();
        this.focusDetector = focusDetector;
    }

    public static AppStateTracker getInstance() {
        return instance;
    }

    private void notifyTimeUpdated() {
        // Sessions hear nothing before init, even if updateTime has already stored a timestamp.
        if (!this.initialized || this.lastUpdate == null) {
            return;
        }
        Iterator<AdSessionImpl> it = SessionManager.getInstance().getActiveSessions().iterator();
        while (it.hasNext()) {
            it.next().getPublisher().publishTime(getLastUpdate());
        }
    }

    public void init(Context context) {
        if (this.initialized) {
            return;
        }
        this.focusDetector.initialize(context);
        this.focusDetector.setListener(this);
        this.focusDetector.start();
        // Seeds the foreground flag so the first focus callback is compared against the real
        // state, not the default false.
        this.inForeground = this.focusDetector.isInForeground();
        this.initialized = true;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        // Coming back into the foreground refreshes the timestamp
        if (!this.inForeground && hasFocus) {
            updateTime();
        }
        // Stored after the check, so a transition is detected against the previous value.
        this.inForeground = hasFocus;
    }

    public Date getLastUpdate() {
        Date date = this.lastUpdate;
        if (date != null) {
            // Hands out a copy, so callers cannot change the stored Date.
            return (Date) date.clone();
        }
        return null;
    }

    public void updateTime() {
        Date now = this.clock.now();
        Date date = this.lastUpdate;
        // A clock reading equal to or earlier than the stored one is ignored. The timestamp never
        // moves backwards, and sessions are not notified twice for the same time.
        if (date == null || now.after(date)) {
            this.lastUpdate = now;
            notifyTimeUpdated();
        }
    }
}
