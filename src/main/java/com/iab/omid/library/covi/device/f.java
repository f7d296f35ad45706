package com.iab.omid.library.covi.device;

/**
 * Monotonic time for measuring intervals.
 */
public final class f {

    private f() {
    }

    /**
     * Nanoseconds from an arbitrary origin; only differences mean anything.
     */
    public static long b() {
        return System.nanoTime();
    }
}
