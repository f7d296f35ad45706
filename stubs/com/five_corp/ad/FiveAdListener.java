// Stand-in for the Five ad SDK (not on Maven Central): only the members this project calls. It serves no ads:
// every load answers through the SDK's own error callback, on the main looper.
package com.five_corp.ad;

public interface FiveAdListener {
    enum ErrorCode {
        NO_AD,
        NETWORK_ERROR,
    }

    void onFiveAdLoad(FiveAdInterface ad);

    void onFiveAdError(FiveAdInterface ad, ErrorCode errorCode);

    void onFiveAdStart(FiveAdInterface ad);

    void onFiveAdClick(FiveAdInterface ad);

    void onFiveAdClose(FiveAdInterface ad);

    void onFiveAdStall(FiveAdInterface ad);

    void onFiveAdReplay(FiveAdInterface ad);

    void onFiveAdResume(FiveAdInterface ad);

    void onFiveAdPause(FiveAdInterface ad);

    void onFiveAdRecover(FiveAdInterface ad);

    void onFiveAdImpressionImage(FiveAdInterface ad);

    void onFiveAdViewThrough(FiveAdInterface ad);
}
