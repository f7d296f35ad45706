// Stand-in for the app shield's start and per-screen hooks: nothing to do here.
package com.apk_shield;

import android.app.Application;

public final class skdb {
    private skdb() {
    }

    public static void vhqp(Application application) {
    }

    public static void dela() {
    }
}
