/*
 * Builds a VolumeObserver, handing the handler, context, calculator and listener straight to its
 * constructor.
 */
package com.iab.omid.library.covi.measure;

import android.content.Context;
import android.os.Handler;

public class ObserverFactory {

    public VolumeObserver createObserver(Handler handler, Context context, RatioCalculator ratioCalculator, VolumeListener listener) {
        return new VolumeObserver(handler, context, ratioCalculator, listener);
    }

}
