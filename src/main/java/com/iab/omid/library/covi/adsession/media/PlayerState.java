package com.iab.omid.library.covi.adsession.media;

/**
 * Size state of the player.
 */
public enum PlayerState {
    NORMAL("normal");

    private final String value;

    PlayerState(String value) {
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
