package com.iab.omid.library.covi.device;

import java.util.Date;

/**
 * Wall-clock time, as the app state tracker stamps its updates.
 */
public class Clock {

    public Date now() {
        return new Date();
    }
}
