// Stand-in for the AdPopcorn SSP ad SDK (a vendor repository, not Maven Central): only the members this project
// calls. It serves no ads: every load answers through the SDK's own no-fill callback, on the main looper.
package com.igaworks.ssp.part.banner.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IBannerEventCallbackListener {
    void OnBannerAdReceiveSuccess();

    void OnBannerAdReceiveFailed(SSPErrorCode error);

    void OnBannerAdClicked();
}
