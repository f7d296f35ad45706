// Stand-in for the Five ad SDK (not on Maven Central): only the members this project calls. It serves no ads:
// every load answers through the SDK's own error callback, on the main looper.
package com.five_corp.ad;

import android.content.Context;

public final class FiveAd {
    private static FiveAdConfig config;

    private FiveAd() {
    }

    public static void initialize(Context context, FiveAdConfig config) {
        FiveAd.config = config;
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
