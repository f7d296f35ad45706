package com.iab.omid.library.covi;

import android.content.Context;

import com.iab.omid.library.covi.device.JsonHelper;
import com.iab.omid.library.covi.device.OutputDeviceMonitor;
import com.iab.omid.library.covi.device.Preconditions;
import com.iab.omid.library.covi.internal.AppStateTracker;
import com.iab.omid.library.covi.internal.FocusTracker;
import com.iab.omid.library.covi.internal.VolumeMonitor;
import com.iab.omid.library.covi.internal.f;

/**
 * Entry point of the measurement library. activate runs once per process; sessions can be created
 * only after it.
 */
public final class Omid {
    private static boolean active;

    private Omid() {
    }

    /**
     * Hands the application context to the trackers and starts watching app state and output
     * devices. Later calls do nothing.
     */
    public static void activate(Context context) {
        Preconditions.checkNotNull(context, "Application Context cannot be null");
        if (active) {
            return;
        }
        active = true;
        Context applicationContext = context.getApplicationContext();
        f.b().a(applicationContext);
        JsonHelper.initialize(applicationContext);
        AppStateTracker.getInstance().init(applicationContext);
        FocusTracker.getInstance().initialize(applicationContext);
        VolumeMonitor.getInstance().initialize(applicationContext);
        OutputDeviceMonitor.register(applicationContext);
    }

    public static boolean isActive() {
        return active;
    }
}
