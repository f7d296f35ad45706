// Stand-in for the app shield's resume hook: nothing to do here.
package com.apk_shield;

public final class AppShield {
    private AppShield() {
    }

    public static void onAppResumed() {
    }
}
