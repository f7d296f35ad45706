package com.iab.omid.library.covi.adsession;

/**
 * Kind of error a session reports to its scripts.
 */
public enum ErrorType {
    VIDEO("video");

    private final String value;

    ErrorType(String value) {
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
