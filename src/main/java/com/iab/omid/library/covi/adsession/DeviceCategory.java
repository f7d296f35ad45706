package com.iab.omid.library.covi.adsession;

/**
 * Kind of device the app runs on.
 */
public enum DeviceCategory {
    CTV,
    MOBILE
}
