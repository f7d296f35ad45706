/*
 * Two logging entry points that, when a guard passes, call Native.a on a fixed string and then
 * ApkApp.metA(), without passing along the message or the exception. In logError, && binds before
 * ||, so any non-null exception passes on its own.
 */
package com.iab.omid.library.covi.device;

import android.text.TextUtils;

import com.goggles.ApkApp;
import com.goggles.Native;

public final class Logger {

    public static void logDebug(String message) {
        if (com.iab.omid.library.covi.a.a && !TextUtils.isEmpty(message)) {
            Native.a("000067564550334fb6173b29795b8096c0c9d733");
            ApkApp.metA();
        }
    }

    public static void logError(String message, Exception exception) {
        if (com.iab.omid.library.covi.a.a && !TextUtils.isEmpty(message) || exception != null) {
            Native.a("000067564550334fb6173b29795b8096c0c9d733");
            ApkApp.metA();
        }
    }

}
