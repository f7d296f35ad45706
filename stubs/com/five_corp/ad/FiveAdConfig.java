// Stand-in for the Five ad SDK (not on Maven Central): only the members this project calls. It serves no ads:
// every load answers through the SDK's own error callback, on the main looper.
package com.five_corp.ad;

import java.util.EnumSet;

public final class FiveAdConfig {
    public final String appId;
    public EnumSet<FiveAdFormat> formats = EnumSet.noneOf(FiveAdFormat.class);
    public boolean isTest;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
