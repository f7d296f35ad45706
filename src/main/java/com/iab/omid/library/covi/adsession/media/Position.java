package com.iab.omid.library.covi.adsession.media;

/**
 * Where the ad plays relative to the content.
 */
public enum Position {
    STANDALONE("standalone");

    private final String value;

    Position(String value) {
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
