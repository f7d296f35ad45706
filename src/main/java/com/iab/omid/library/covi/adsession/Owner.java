package com.iab.omid.library.covi.adsession;

/**
 * Which side reports an event: the app itself, the ad's script, or nobody.
 */
public enum Owner {
    NATIVE("native"),
    NONE("none");

    private final String value;

    Owner(String value) {
        this.value = value;
    }

    /**
     * The form that the session's JSON carries.
     */
    @Override
    public String toString() {
        return this.value;
    }
}
