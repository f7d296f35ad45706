// Stand-in for the AdPopcorn SSP ad SDK (a vendor repository, not Maven Central): only the members this project
// calls. It serves no ads: every load answers through the SDK's own no-fill callback, on the main looper.
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

public class AdPopcornSSPBannerAd extends FrameLayout {
    private String placementId;
    private String placementAppKey;
    private AdSize adSize = AdSize.BANNER_320x50;
    private int refreshTime;
    private IBannerEventCallbackListener bannerEventCallbackListener;
    private boolean running;

    public AdPopcornSSPBannerAd(Context context) {
        super(context);
    }

    public AdPopcornSSPBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementAppKey() {
        return placementAppKey;
    }

    public void setPlacementAppKey(String placementAppKey) {
        this.placementAppKey = placementAppKey;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setRefreshTime(int seconds) {
        this.refreshTime = seconds;
    }

    public IBannerEventCallbackListener getBannerEventCallbackListener() {
        return bannerEventCallbackListener;
    }

    public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) {
        this.bannerEventCallbackListener = listener;
    }

    /** True while a banner is shown; none ever is here. */
    public boolean isDisplayed() {
        return false;
    }

    public void loadAd() {
        running = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (running && bannerEventCallbackListener != null) {
                bannerEventCallbackListener.OnBannerAdReceiveFailed(SSPErrorCode.noAd());
            }
        });
    }

    public void stopAd() {
        running = false;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
