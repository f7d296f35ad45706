/*
 * A singleton focus detector bound to ad sessions. It reports focus as held when any active
 * session's ad view has window focus. It forwards focus changes to the publishers of running
 * sessions.
 */
package com.iab.omid.library.covi.internal;

import android.view.View;

import com.iab.omid.library.covi.adsession.AdSessionImpl;

import java.util.Iterator;

public class FocusTracker extends FocusDetector {
    private static FocusTracker instance = new FocusTracker();

    private FocusTracker() {
    }

    public static FocusTracker getInstance() {
        return instance;
    }

    @Override
    public void notifyListeners(boolean hasFocus) {
        // Focus changes go to running sessions, while hasFocus checks active ones. Both lists come
        // from SessionManager.
        Iterator<AdSessionImpl> it = SessionManager.getInstance().getRunningSessions().iterator();
        while (it.hasNext()) {
            it.next().getPublisher().publishFocus(hasFocus);
        }
    }

    @Override
    public boolean hasFocus() {
        for (AdSessionImpl adSessionImpl : SessionManager.getInstance().getActiveSessions()) {
            View adView = adSessionImpl.getAdView();
            // Sessions whose view is gone are skipped, and an empty session list gives false.
            if (adView != null && adView.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
