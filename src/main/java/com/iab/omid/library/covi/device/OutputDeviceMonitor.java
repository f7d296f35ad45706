/*
 * Keeps one output-device status in a static field that a broadcast receiver updates.
 * register(Context) listens for one action and maps its integer extra. 0 sets NOT_DETECTED and 1
 * sets UNKNOWN; any other value, including the -1 used when the extra is missing, keeps the
 * previous status. getStatus returns the stored value only when a.a() returns CTV, and UNKNOWN
 * otherwise.
 */
package com.iab.omid.library.covi.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.goggles.Native;
import com.iab.omid.library.covi.device.a;
import com.iab.omid.library.covi.adsession.DeviceCategory;
import com.iab.omid.library.covi.adsession.OutputDeviceStatus;

public class OutputDeviceMonitor {

    /**
     * Stays UNKNOWN until the first matching broadcast arrives.
     */
    private static OutputDeviceStatus currentStatus = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus getStatus() {
        if (a.a() != DeviceCategory.CTV) return OutputDeviceStatus.UNKNOWN;
        return currentStatus;
    }

    /**
     * Each call registers another receiver, and all of them write this same static field.
     */
    public static void register(final Context context) {
        IntentFilter filter = new IntentFilter(Native.a("000067407d34ca86ce68e0c968d839dd408e273135a3b1321f5214f8b0f4669086106ea1e54b21e5cb0e85f960cd37e3f9fcbabf"));

        context.registerReceiver(
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (Native.a("000067407d34ca86ce68e0c968d839dd408e273135a3b1321f5214f8b0f4669086106ea1e54b21e5cb0e85f960cd37e3f9fcbabf").equals(intent.getAction())) {
                            int state = intent.getIntExtra(Native.a("00006741ffe029ff7d9bb04e31fcef4a2e5b44bc4e97c7b3e30a957723dcaed67a71b22b34c1d00b52a9e045d67e924328385d5a"), -1);
                            switch (state) {
                                case 0:
                                    currentStatus = OutputDeviceStatus.NOT_DETECTED;
                                    break;
                                case 1:
                                    currentStatus = OutputDeviceStatus.UNKNOWN;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                },
                filter
        );
    }
}
