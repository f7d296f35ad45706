// Stand-in for the app shield's event bridge. This host has no shield, so each bind reports the
// clean-device code 0 once, posted on the main looper as the splash screen waits for it.
package com.event;

import android.os.Handler;
import android.os.Looper;

public final class EventBridge {
    public interface EventCallback {
        void onEvent(int type);
    }

    private EventBridge() {
    }

    public static void bindListener(EventCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onEvent(0));
    }
}
