package com.iab.omid.library.covi.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.iab.omid.library.covi.adsession.DeviceCategory;
import com.iab.omid.library.covi.internal.f;

/**
 * Tells a TV from other devices by the UI mode of the context that Omid.activate handed in.
 */
public final class a {

    private a() {
    }

    /**
     * MOBILE before activation or when the UI mode service is missing.
     */
    public static DeviceCategory a() {
        Context context = f.b().a();
        UiModeManager uiModeManager = context == null ? null : (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceCategory.CTV;
        }
        return DeviceCategory.MOBILE;
    }
}
