/*
 * Holds the per-pass registry that TreeWalker uses to classify ad views. e() goes over the active
 * sessions and sorts each ad view into walked sessions (e, a, d, b) or skipped sessions with a
 * reason (f, c_2, g). During the walk, c(View), d(View) and f(View) answer and remove entries view
 * by view, and a() clears everything except h_2. h_2 is a weak map that outlives passes and
 * remembers views seen without window focus.
 */
package com.iab.omid.library.covi.walking;

import android.view.View;
import android.view.ViewParent;

import com.goggles.Native;
import com.iab.omid.library.covi.device.h;
import com.iab.omid.library.covi.adsession.AdSessionImpl;
import com.iab.omid.library.covi.internal.FriendlyObstruction;
import com.iab.omid.library.covi.internal.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class a {

    /**
     * Maps each walked ad view to its session id; entries are removed as the walk reaches them.
     */
    private final HashMap<View, String> a = new HashMap<>();

    private final HashMap<View, a_2> b = new HashMap<>();

    private final HashMap<String, View> c_2 = new HashMap<>();

    /**
     * Holds the walked ad views and all their ancestors; e(View) gives these state c.a.
     */
    private final HashSet<View> d = new HashSet<>();

    private final HashSet<String> e = new HashSet<>();

    private final HashSet<String> f = new HashSet<>();

    private final HashMap<String, String> g = new HashMap<>();

    /**
     * Set once the walk reaches the first ad view, after which e(View) returns c.b rather than c.c
     * for other views.
     */
    private boolean i;

    /**
     * Weak keys, so an entry does not keep a detached view alive across passes.
     */
    private final Map<View, Boolean> h_2 = new WeakHashMap<>();

    /**
     * Pairs one obstruction with every session id that listed its view.
     */
    public static class a_2 {

        private final ArrayList<String> b = new ArrayList<>();

        private final FriendlyObstruction a;

        public a_2(FriendlyObstruction obstruction, String str) {
            this.a = obstruction;
            a(str);
        }

        public FriendlyObstruction a() {
            return this.a;
        }

        public void a(String str) {
            this.b.add(str);
        }

        public ArrayList<String> b() {
            return this.b;
        }
    }

    // Returns why the view is skipped, or null after recording it and its ancestors as ad session views.
    private String a(View view) {
        if (!view.isAttachedToWindow()) {
            return Native.a("00006761672b1affcad2f3a5225d25c78e95e229");
        }
        if (b(view).booleanValue()) {
            return Native.a("000068111e82b7d8726846e3220b07cb4991a261");
        }
        HashSet<View> hashSet = new HashSet<>();
        while (view != null) {
            String reason = h.a(view);
            if (reason != null) {
                return reason;
            }
            hashSet.add(view);
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        }
        // Ancestors are added only after every level has passed h.a, so a view rejected anywhere
        // up the chain leaves d unchanged.
        this.d.addAll(hashSet);
        return null;
    }

    private void a(AdSessionImpl session) {
        for (FriendlyObstruction obstruction : session.d()) {
            a(obstruction, session);
        }
    }

    private void a(FriendlyObstruction obstruction, AdSessionImpl session) {
        View view = obstruction.getViewRef().get();
        if (view != null) {
            // A view listed as an obstruction by several sessions keeps its first
            // FriendlyObstruction and gains each later session id.
            a_2 record = this.b.get(view);
            if (record != null) {
                record.a(session.getAdSessionId());
                return;
            }
            this.b.put(view, new a_2(obstruction, session.getAdSessionId()));
        }
    }

    /**
     * A focused view clears its entry and returns FALSE, and an unseen view is stored as FALSE;
     * only a value changed to TRUE by f(View) makes this return TRUE. Example: in pass one an
     * unfocused view is stored FALSE and walked, and f(View) marks it TRUE; in pass two, still
     * unfocused, it is skipped.
     */
    private Boolean b(View view) {
        if (view.hasWindowFocus()) {
            this.h_2.remove(view);
            return Boolean.FALSE;
        } else if (this.h_2.containsKey(view)) {
            return this.h_2.get(view);
        } else {
            this.h_2.put(view, Boolean.FALSE);
            return Boolean.FALSE;
        }
    }

    public View a(String str) {
        return this.c_2.get(str);
    }

    public void a() {
        this.a.clear();
        this.b.clear();
        this.c_2.clear();
        this.d.clear();
        this.e.clear();
        this.f.clear();
        this.g.clear();
        this.i = false;
    }

    public String b(String str) {
        return this.g.get(str);
    }

    public HashSet<String> b() {
        return this.f;
    }

    /**
     * Removes the record as it is read, so a second lookup in the same pass returns null.
     */
    public a_2 c(View view) {
        a_2 record = this.b.get(view);
        if (record != null) {
            this.b.remove(view);
        }
        return record;
    }

    public HashSet<String> c() {
        return this.e;
    }

    /**
     * Likewise consumes the entry, so each ad view is reported once per pass.
     */
    public String d(View view) {
        if (this.a.size() == 0) {
            return null;
        }
        String str = this.a.get(view);
        if (str == null) {
            return null;
        }
        this.a.remove(view);
        return str;
    }

    public void d() {
        this.i = true;
    }

    public c e(View view) {
        if (this.d.contains(view)) {
            return c.a;
        }
        return this.i ? c.b : c.c;
    }

    // Returns false for a view recorded without window focus and marks it; true otherwise.
    public boolean f(View view) {
        if (this.h_2.containsKey(view)) {
            this.h_2.put(view, Boolean.TRUE);
            return false;
        }
        return true;
    }

    // Sorts the ad views of the active sessions into walked views and sessions skipped with a reason.
    public void e() {
        SessionManager registry = SessionManager.getInstance();
        if (registry != null) {
            for (AdSessionImpl session : registry.getActiveSessions()) {
                View adView = session.getAdView();
                // Sessions whose f() is false are ignored completely and appear in neither set.
                if (session.f()) {
                    String adSessionId = session.getAdSessionId();
                    if (adView != null) {
                        String reason = a(adView);
                        if (reason == null) {
                            this.e.add(adSessionId);
                            this.a.put(adView, adSessionId);
                            a(session);
                        } else if (reason != Native.a("000068111e82b7d8726846e3220b07cb4991a261")) {
                            this.f.add(adSessionId);
                            this.c_2.put(adSessionId, adView);
                            this.g.put(adSessionId, reason);
                        }
                    } else {
                        // With no ad view, only the id and reason are stored; c_2 gets no entry,
                        // so a(String) later returns null for it.
                        this.f.add(adSessionId);
                        this.g.put(adSessionId, Native.a("000068126b8fcb64a647ef60c2615282b191efe5"));
                    }
                }
            }
        }
    }
}
