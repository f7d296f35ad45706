// Stand-in for the Five ad SDK (not on Maven Central): only the members this project calls. It serves no ads:
// every load answers through the SDK's own error callback, on the main looper.
package com.five_corp.ad;

public interface FiveAdInterface {
    FiveAdState getState();
}
