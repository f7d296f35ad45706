package com.iab.omid.library.covi.walking.async;

import android.os.Handler;
import android.os.Looper;

import com.iab.omid.library.covi.adsession.AdSessionImpl;
import com.iab.omid.library.covi.internal.SessionManager;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * A publishing task of the tree walker. It runs on the queue's thread and hands what it publishes
 * to the main thread, where the sessions live.
 */
public abstract class b implements Runnable {

    /**
     * Holds the state last published, which the tasks read and replace.
     */
    public interface b_2 {
        JSONObject a();

        void a(JSONObject jSONObject);
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final b_2 a;

    protected b(b_2 stateProvider) {
        this.a = stateProvider;
    }

    /**
     * Publishes the state to each active session whose id is in the set.
     */
    protected void a(final HashSet<String> sessionIds, final JSONObject state, final long timestamp) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AdSessionImpl session : SessionManager.getInstance().getActiveSessions()) {
                    if (sessionIds.contains(session.getAdSessionId())) {
                        session.getPublisher().publishNativeViewState(state, timestamp);
                    }
                }
            }
        });
    }
}
