/*
 * Builds a JSON description of the device from three static getters: manufacturer plus model, the
 * SDK level as a decimal string, and a fixed platform string. Each value goes in through
 * JsonHelper.putValue, so a failing put is logged rather than thrown.
 */
package com.iab.omid.library.covi.device;

import android.os.Build;

import com.goggles.Native;

import org.json.JSONObject;

public final class DeviceInfo {

    public static String getDeviceModel() {
        // Manufacturer and model are joined by a separator string from Native.a.
        return Build.MANUFACTURER + Native.a("0000674275db4eab230a959b39c63f9184be4b17") + Build.MODEL;
    }

    public static String getPlatform() {
        return Native.a("00006743ec51c0473e9c710f5121c50263b97787");
    }

    public static String getOsVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static JSONObject createDeviceJson() {
        JSONObject obj = new JSONObject();
        String model = getDeviceModel();
        JsonHelper.putValue(obj, Native.a("000067446e7b9217844a050346b44a9eebb37476"), model);
        String version = getOsVersion();
        JsonHelper.putValue(obj, Native.a("00006574f0b8f350e180f0aa0761cd4d59e41157"), version);
        String platform = getPlatform();
        JsonHelper.putValue(obj, Native.a("000061189763cfbc75fa7251ca7507db823e9b74"), platform);
        return obj;
    }

}
