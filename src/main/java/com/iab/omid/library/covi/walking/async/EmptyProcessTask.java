package com.iab.omid.library.covi.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Publishes the state of a session that the walk skipped, with the reason it carries.
 */
public class EmptyProcessTask extends b {
    private final HashSet<String> sessionIds;
    private final JSONObject state;
    private final long timestamp;

    public EmptyProcessTask(b_2 stateProvider, HashSet<String> sessionIds, JSONObject state, long timestamp) {
        super(stateProvider);
        this.sessionIds = new HashSet<>(sessionIds);
        this.state = state;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        a(this.sessionIds, this.state, this.timestamp);
    }
}
