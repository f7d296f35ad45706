// Stand-in for the protection library's string call (its native part is not in this project).
// It returns the token it is given, unchanged: nothing is decoded.
package com.goggles;

public final class Native {
    private Native() {
    }

    public static String a(String token) {
        return token;
    }
}
