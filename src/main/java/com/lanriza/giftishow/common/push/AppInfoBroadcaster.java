/*
 * Sends a broadcast describing this app: an intent with a fixed action that carries the caller's
 * caching value, the package name and the main activity's class name. getClassName finds that
 * activity by querying activities that match a fixed action and category, then keeping the first
 * one that belongs to this package.
 */
package com.lanriza.giftishow.common.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.goggles.Native;

import java.util.List;

public class AppInfoBroadcaster {
    /*
    * 해당 패키지의 BroadcastReceiver 앱정보 전달하는 Broadcast.
    *
    * @param context Context
    * @param caching
    * */
    public static void broadcastAppInfo(Context context, int caching){
        String action = Native.a("0000760fd4357ba4aae1a9f10eb7256f418c765492c0994243af19f09dd221fc45329aa24237cc87974aba96c81d63027f3ae997");
        Intent intent = new Intent(action);
        intent.putExtra(Native.a("00007610af02ce803387cfb03d4bb50563b210f4"), caching);
        intent.putExtra(Native.a("00007611e32dc7e0988fd254c5c5b2728ff6a4e68401fd404d1def0278b925e2527b3d4b"), context.getPackageName());
        intent.putExtra(Native.a("00007612f4b64d2908cee33b4ec2d8dbd494ab7c5239f82aac06bafc19e4b66dcc75c914"), AppInfoBroadcaster.getClassName(context));
        context.sendBroadcast(intent);
    }

    /**
     * 메인액티비티의 클래스명을 가져옴
     * @param context Context
     * @return 메인액티비티 클레스명
     */
    static String getClassName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Native.a("00007613d4357ba4aae1a9f10eb7256f418c7654f39334e3dfc6abb5180497c043625bf1"));
        intent.addCategory(Native.a("00007614b6db2f5f836294f0a2bbebae3035a1ae407069d7a948e6a37e6b7b2e2196b33dce1b68bec1710157ee6fb8c2c4c5b349"));
        // With flags 0, queryIntentActivities returns matching activities from every installed
        // app, not only this one, so the loop filters them by package name.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        String name = null;
        for (ResolveInfo info : resInfo) {
            // The package comparison ignores case. If nothing matches, name stays null, and that
            // null is what broadcastAppInfo puts into the extra.
            if (info.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                name = info.activityInfo.name;
                break;
            }
        }
        return name;
    }
}
