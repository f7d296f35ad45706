package com.iab.omid.library.covi.adsession.media;

/**
 * A user's interaction with the ad.
 */
public enum InteractionType {
    CLICK("click");

    private final String value;

    InteractionType(String value) {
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
