package com.iab.omid.library.covi;

/**
 * Library-wide debug switch: while a is false, Logger writes only errors that carry an exception.
 */
public final class a {
    public static boolean a = false;

    private a() {
    }
}
