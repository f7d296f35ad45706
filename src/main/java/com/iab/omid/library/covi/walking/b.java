/*
 * Wraps the async task queue b for TreeWalker and keeps the last JSON result in a, which tasks can
 * read and replace through the interface methods. Each public method queues one task: a skip task
 * for a single session, a full-tree task for all walked sessions, or a no-argument task.
 */
package com.iab.omid.library.covi.walking;

import com.iab.omid.library.covi.walking.async.EmptyProcessTask;
import com.iab.omid.library.covi.walking.async.d;
import com.iab.omid.library.covi.walking.async.f;

import java.util.HashSet;

import org.json.JSONObject;

public class b implements com.iab.omid.library.covi.walking.async.b.b_2 {

    /**
     * Last tree JSON, read and written through a() and a(JSONObject).
     */
    private JSONObject a;

    private final com.iab.omid.library.covi.walking.async.c b;

    public b(com.iab.omid.library.covi.walking.async.c taskQueue) {
        this.b = taskQueue;
    }

    @Override
    public JSONObject a() {
        return this.a;
    }

    @Override
    public void a(JSONObject jSONObject) {
        this.a = jSONObject;
    }

    /**
     * Queues a EmptyProcessTask task for a single skipped session.
     */
    public void a(JSONObject jSONObject, HashSet<String> hashSet, long timestamp) {
        this.b.b(new EmptyProcessTask(this, hashSet, jSONObject, timestamp));
    }

    /**
     * Queued when no session is walked in a pass, and on shutdown.
     */
    public void b() {
        this.b.b(new d(this));
    }

    /**
     * Queued once per pass with the shared tree JSON and the ids of all walked sessions.
     */
    public void b(JSONObject jSONObject, HashSet<String> hashSet, long timestamp) {
        this.b.b(new f(this, hashSet, jSONObject, timestamp));
    }
}
