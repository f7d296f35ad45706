/*
 * Opens an activity for this app by building an Intent whose action, category and URI prefix are
 * strings returned by Native.a. It appends the caller's package name to that prefix and starts the
 * activity from the given Context.
 */
package com.lanriza.giftishow.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.goggles.Native;

final public class MarketLauncher {
    static public void openAppMarket(Context appContext) {
        Intent intent = new Intent(Native.a("00006420d4357ba4aae1a9f10eb7256f418c7654ace74ff959ca2708012e095da7921d05"));
        Uri uri = Uri.parse(Native.a("0000722ec3d6ddcaf447e632681b734fb5891b62d7f5a5ded9ae7ca30bc03c3c76a9339a") + appContext.getPackageName());
        intent.addCategory(Native.a("000069b8b6db2f5f836294f0a2bbebae3035a1aedf4c43b06a56842eec698b8b5c0d8895aaacf6ba184b4d53243870b1232d8949"));
        intent.setData(uri);
        appContext.startActivity(intent);
    }
}
