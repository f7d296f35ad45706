/*
 * Drives a repeating walk of the on-screen view tree for active ad sessions and reports each pass
 * to queued tasks and time loggers. h() starts a main-thread handler k that runs a walk at once
 * and then every 200 ms; g() stops it by removing the repeat and clearing k. Each walk runs e(),
 * which resets per-pass state, then f(), which asks the registry f_2 to sort sessions and walks
 * the tree, then d(), which reports the elapsed time. During f() the processors call back into
 * a(View, processor, JSONObject, boolean) for every child view, and that callback recurses back
 * through the processor. The result is built as JSON and handed to the task queue g.
 */
package com.iab.omid.library.covi.walking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.iab.omid.library.covi.adsession.AdSessionImpl;
import com.iab.omid.library.covi.device.JsonHelper;
import com.iab.omid.library.covi.device.f;
import com.iab.omid.library.covi.device.h;
import com.iab.omid.library.covi.internal.SessionManager;
import com.iab.omid.library.covi.ref.ViewReference;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TreeWalker implements com.iab.omid.library.covi.processor.a.a_2 {

    /**
     * Single shared instance returned by getInstance(); the runnables below always act on it.
     */
    private static TreeWalker i = new TreeWalker();
    private static Handler j = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while walking is scheduled; h() and g() use it as the on/off switch.
     */
    private static Handler k = null;
    private static final Runnable l = new Runnable() {
        @Override
        public void run() {
            TreeWalker.getInstance().l();
        }
    };

    // Posts a walk and schedules itself again every 200 ms while the walk handler is set.
    private static final Runnable m = new Runnable() {
        @Override
        public void run() {
            // The null check stops the repeat once g() has cleared k, even if this run was already
            // pending.
            if (TreeWalker.k != null) {
                TreeWalker.k.post(TreeWalker.l);
                TreeWalker.k.postDelayed(TreeWalker.m, 200);
            }
        }
    };

    /**
     * Registered loggers; addTimeLogger keeps it free of duplicates.
     */
    private List<TreeWalkerTimeLogger> a = new ArrayList<>();

    /**
     * Number of views emitted in the current pass, reset in e() and passed to the loggers.
     */
    private int b;

    private boolean c_2 = false;

    /**
     * Views collected during a pass for the sessions' use, only when c_2 is set.
     */
    private final List<ViewReference> d = new ArrayList<>();

    private a f_2 = new a();

    private com.iab.omid.library.covi.processor.b e = new com.iab.omid.library.covi.processor.b();

    private b g = new b(new com.iab.omid.library.covi.walking.async.c());
    private long h_2;

    public interface TreeWalkerNanoTimeLogger extends TreeWalkerTimeLogger {
        void onTreeProcessedNano(int nodeCount, long elapsedNanos);
    }

    public interface TreeWalkerTimeLogger {
        void onTreeProcessed(int nodeCount, long elapsedMillis);
    }

    TreeWalker() {
    }

    /**
     * Each logger gets the time in whole milliseconds, truncated (3,500,000 ns becomes 3), and
     * nano loggers additionally get the raw nanoseconds.
     */
    private void a(long elapsedNanos) {
        if (this.a.size() > 0) {
            for (TreeWalkerTimeLogger logger : this.a) {
                logger.onTreeProcessed(this.b, TimeUnit.NANOSECONDS.toMillis(elapsedNanos));
                if (logger instanceof TreeWalkerNanoTimeLogger) {
                    ((TreeWalkerNanoTimeLogger) logger).onTreeProcessedNano(this.b, elapsedNanos);
                }
            }
        }
    }

    /**
     * The processor receives only whether the view state is c.a, not the state itself.
     */
    private void a(View view, com.iab.omid.library.covi.processor.a processor, JSONObject jSONObject, c viewState, boolean obstructed) {
        processor.a(view, jSONObject, this, viewState == c.a, obstructed);
    }

    /**
     * Adds an entry for a skipped session only if the registry recorded a reason for it; the view
     * may be null when the session had no ad view.
     */
    private void a(String str, View view, JSONObject jSONObject) {
        com.iab.omid.library.covi.processor.a processor = this.e.b();
        String matchedIdForSession = this.f_2.b(str);
        if (matchedIdForSession != null) {
            JSONObject viewJson = processor.a(view);
            JsonHelper.putString(viewJson, str);
            JsonHelper.putAltString(viewJson, matchedIdForSession);
            JsonHelper.appendToArray(jSONObject, viewJson);
        }
    }

    /**
     * c(view) removes the record, so an obstruction's session info is written at most once per
     * pass.
     */
    private boolean a(View view, JSONObject jSONObject) {
        a.a_2 record = this.f_2.c(view);
        if (record == null) {
            return false;
        }
        JsonHelper.putSessionInfo(jSONObject, record);
        return true;
    }

    /**
     * Returns true when the view is a walked ad view; the caller then does not descend into its
     * children. Calling f_2.d() sets the registry flag so that views outside the ad views'
     * ancestor chains get state c.b instead of c.c from then on.
     */
    private boolean b(View view, JSONObject jSONObject) {
        String sessionId = this.f_2.d(view);
        if (sessionId == null) {
            return false;
        }
        JsonHelper.putString(jSONObject, sessionId);
        JsonHelper.putFlag(jSONObject, Boolean.valueOf(this.f_2.f(view)));
        this.f_2.d();
        return true;
    }

    private void d() {
        a(f.b() - this.h_2);
    }

    /**
     * c_2 becomes true as soon as one active session's e() returns true, and stays false when
     * there are none.
     */
    private void e() {
        this.b = 0;
        this.d.clear();
        this.c_2 = false;
        for (AdSessionImpl session : SessionManager.getInstance().getActiveSessions()) {
            if (session.e()) {
                this.c_2 = true;
                break;
            }
        }
        this.h_2 = f.b();
    }

    public static TreeWalker getInstance() {
        return i;
    }

    /**
     * Does nothing if already running, so repeated h() calls never stack extra walk loops.
     */
    private void i() {
        if (k == null) {
            k = new Handler(Looper.getMainLooper());
            k.post(l);
            k.postDelayed(m, 200);
        }
    }

    private void k() {
        if (k != null) {
            k.removeCallbacks(m);
            k = null;
        }
    }

    private void l() {
        e();
        f();
        d();
    }

    public void addTimeLogger(TreeWalkerTimeLogger treeWalkerTimeLogger) {
        if (!this.a.contains(treeWalkerTimeLogger)) {
            this.a.add(treeWalkerTimeLogger);
        }
    }

    public void removeTimeLogger(TreeWalkerTimeLogger treeWalkerTimeLogger) {
        if (this.a.contains(treeWalkerTimeLogger)) {
            this.a.remove(treeWalkerTimeLogger);
        }
    }

    /**
     * Views rejected by h.d or in state c.c are dropped along with their subtrees and are not
     * counted. The obstructed flag passes down the recursion, so once a view is an obstruction its
     * whole subtree counts as obstructed.
     */
    @Override
    public void a(View view, com.iab.omid.library.covi.processor.a processor, JSONObject jSONObject, boolean obstructed) {
        if (h.d(view)) {
            c viewState = this.f_2.e(view);
            if (viewState != c.c) {
                JSONObject viewJson = processor.a(view);
                JsonHelper.appendToArray(jSONObject, viewJson);
                if (!b(view, viewJson)) {
                    boolean isObstruction = a(view, viewJson);
                    if (obstructed || isObstruction) {
                        obstructed = true;
                    }
                    if (this.c_2 && viewState == c.b && !obstructed) {
                        this.d.add(new ViewReference(view));
                    }
                    a(view, processor, viewJson, viewState, obstructed);
                }
                this.b++;
            }
        }
    }

    /**
     * One timestamp is taken per pass and shared by every task queued in it.
     */
    void f() {
        this.f_2.e();
        long nanoTime = f.b();
        com.iab.omid.library.covi.processor.a rootProcessor = this.e.a();
        // Each skipped session gets its own root JSON and its own single-id set, so skipped
        // sessions are reported separately.
        if (this.f_2.b().size() > 0) {
            Iterator it = this.f_2.b().iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                JSONObject rootJson = rootProcessor.a((View) null);
                a(str, this.f_2.a(str), rootJson);
                JsonHelper.putScreenSize(rootJson);
                HashSet<String> hashSet = new HashSet<>();
                hashSet.add(str);
                this.g.a(rootJson, hashSet, nanoTime);
            }
        }
        // All walked sessions share one tree walk that starts from a null root view in state c.a.
        // When none exist, the queue gets the no-argument task instead.
        if (this.f_2.c().size() > 0) {
            JSONObject rootJson2 = rootProcessor.a((View) null);
            a((View) null, rootProcessor, rootJson2, c.a, false);
            JsonHelper.putScreenSize(rootJson2);
            this.g.b(rootJson2, this.f_2.c(), nanoTime);
            if (this.c_2) {
                for (AdSessionImpl session : SessionManager.getInstance().getActiveSessions()) {
                    session.a(this.d);
                }
            }
        } else {
            this.g.b();
        }
        // Clears the registry's per-pass maps so the next pass sorts sessions afresh.
        this.f_2.a();
    }

    public void g() {
        k();
    }

    public void h() {
        i();
    }

    /**
     * Stops walking, drops all loggers, then queues the no-argument task on the main thread
     * through j.
     */
    public void j() {
        g();
        this.a.clear();
        j.post(new Runnable() {
            @Override
            public void run() {
                TreeWalker.this.g.b();
            }
        });
    }
}
