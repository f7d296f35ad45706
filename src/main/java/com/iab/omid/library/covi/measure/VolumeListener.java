/*
 * Callback for the ratio that VolumeObserver computes through RatioCalculator.
 */
package com.iab.omid.library.covi.measure;

public interface VolumeListener {

    void onVolumeChanged(float ratio);

}
