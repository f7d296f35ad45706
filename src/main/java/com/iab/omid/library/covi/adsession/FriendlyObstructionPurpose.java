package com.iab.omid.library.covi.adsession;

/**
 * Why a view over the ad is allowed to cover it.
 */
public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS("videoControls"),
    OTHER("other");

    private final String value;

    FriendlyObstructionPurpose(String value) {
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
