package com.iab.omid.library.covi.device;

import android.view.View;

/**
 * Checks of one view that decide whether the tree walker can measure it.
 */
public final class h {

    private h() {
    }

    /**
     * Why the view cannot be seen, or null when it can: hidden or fully transparent.
     */
    public static String a(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "viewInvisible";
        }
        if (view.getAlpha() == 0.0f) {
            return "viewAlphaZero";
        }
        return null;
    }

    /**
     * Whether the walker measures the view and its subtree.
     */
    public static boolean d(View view) {
        return a(view) == null;
    }
}
