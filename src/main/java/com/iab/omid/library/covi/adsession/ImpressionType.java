package com.iab.omid.library.covi.adsession;

/**
 * When an impression counts.
 */
public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT("definedByJavaScript"),
    VIEWABLE("viewable");

    private final String value;

    ImpressionType(String value) {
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
