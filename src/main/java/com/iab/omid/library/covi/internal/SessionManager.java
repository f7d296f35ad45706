/*
 * Keeps one eagerly created instance whose two lists AdSessionImpl changes on create, start and
 * finish; the volume monitor runs while the active list is not empty.
 */
package com.iab.omid.library.covi.internal;

import com.iab.omid.library.covi.adsession.AdSessionImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Registry of the sessions: running from creation until finished, active from start until
 * finished. The first active session starts the measurement and the last one to finish stops it.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private final ArrayList<AdSessionImpl> runningSessions = new ArrayList<>();
    private final ArrayList<AdSessionImpl> activeSessions = new ArrayList<>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * Read-only live views: they show later adds and removes but cannot change the lists.
     */
    public Collection<AdSessionImpl> getRunningSessions() {
        return Collections.unmodifiableCollection(this.runningSessions);
    }

    public Collection<AdSessionImpl> getActiveSessions() {
        return Collections.unmodifiableCollection(this.activeSessions);
    }

    public void addSession(AdSessionImpl adSession) {
        this.runningSessions.add(adSession);
    }

    public void sessionStarted(AdSessionImpl adSession) {
        boolean first = this.activeSessions.isEmpty();
        this.activeSessions.add(adSession);
        if (first) {
            VolumeMonitor.getInstance().start();
        }
    }

    public void sessionFinished(AdSessionImpl adSession) {
        this.runningSessions.remove(adSession);
        // Stop only when this call removed an entry and left none: with A and B started, finishing
        // A leaves one and keeps the monitor running, while finishing B stops it; finishing a
        // session that never started removes nothing active and stops nothing.
        if (this.activeSessions.remove(adSession) && this.activeSessions.isEmpty()) {
            VolumeMonitor.getInstance().stop();
        }
    }
}
