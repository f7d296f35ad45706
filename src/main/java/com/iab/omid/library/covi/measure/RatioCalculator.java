/*
 * Turns a stream volume into a ratio from 0 to 1. For example, 7 of 15 gives about 0.467, zero or
 * negative inputs give 0, and values above the maximum clamp to 1.
 */
package com.iab.omid.library.covi.measure;

public class RatioCalculator {

    public float ratio(int volume, int maxVolume) {
        if (maxVolume > 0 && volume > 0) {
            float ratio = (float) volume / maxVolume;
            if (ratio > 1.0f) {
                ratio = 1.0f;
            }
            return ratio;
        }
        return 0.0f;
    }
}
