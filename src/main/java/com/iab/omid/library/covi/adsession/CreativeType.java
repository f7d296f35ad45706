package com.iab.omid.library.covi.adsession;

/**
 * Kind of creative that a session measures.
 */
public enum CreativeType {
    DEFINED_BY_JAVASCRIPT("definedByJavaScript"),
    VIDEO("video");

    private final String value;

    CreativeType(String value) {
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
