package com.iab.omid.library.covi.internal;

import android.content.Context;

/**
 * Holds the application context that Omid.activate hands in, for the parts that build views or
 * read system state later.
 */
public class f {
    private static final f instance = new f();
    private Context context;

    private f() {
    }

    public static f b() {
        return instance;
    }

    public Context a() {
        return this.context;
    }

    public void a(Context context) {
        this.context = context;
    }
}
