// Stand-in for the protection library's loader hooks: nothing to do here.
package com.goggles;

import android.content.Context;

public final class ApkApp {
    private ApkApp() {
    }

    public static void a(Context base) {
    }

    public static void metA() {
    }
}
