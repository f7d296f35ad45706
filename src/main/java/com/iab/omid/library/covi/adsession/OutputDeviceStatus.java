package com.iab.omid.library.covi.adsession;

/**
 * Whether an output device (for a TV, its display) has been detected.
 */
public enum OutputDeviceStatus {
    NOT_DETECTED,
    UNKNOWN
}
