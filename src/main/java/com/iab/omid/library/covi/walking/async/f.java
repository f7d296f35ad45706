package com.iab.omid.library.covi.walking.async;

import com.iab.omid.library.covi.device.JsonHelper;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Publishes the tree of a walk to the walked sessions, unless it equals the state last published.
 */
public class f extends b {
    private final HashSet<String> sessionIds;
    private final JSONObject state;
    private final long timestamp;

    public f(b_2 stateProvider, HashSet<String> sessionIds, JSONObject state, long timestamp) {
        super(stateProvider);
        this.sessionIds = new HashSet<>(sessionIds);
        this.state = state;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        if (JsonHelper.sameJson(this.state, this.a.a())) {
            return;
        }
        this.a.a(this.state);
        a(this.sessionIds, this.state, this.timestamp);
    }
}
