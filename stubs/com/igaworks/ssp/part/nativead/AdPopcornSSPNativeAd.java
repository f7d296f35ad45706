// Stand-in for the AdPopcorn SSP ad SDK (a vendor repository, not Maven Central): only the members this project
// calls. It serves no ads: every load answers through the SDK's own no-fill callback, on the main looper.
package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.nativead.binder.AdFitViewBinder;
import com.igaworks.ssp.part.nativead.binder.AdMobViewBinder;
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder;
import com.igaworks.ssp.part.nativead.binder.AppLovinMaxViewBinder;
import com.igaworks.ssp.part.nativead.binder.FacebookAudienceViewBinder;
import com.igaworks.ssp.part.nativead.binder.GAMViewBinder;
import com.igaworks.ssp.part.nativead.binder.MobonViewBinder;
import com.igaworks.ssp.part.nativead.binder.NamViewBinder;
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;

/** A native ad view: the binders name the views that each network's ad would fill. */
public class AdPopcornSSPNativeAd extends FrameLayout {
    private String placementId;
    private String placementAppKey;
    private INativeAdEventCallbackListener listener;
    private AdPopcornSSPViewBinder adPopcornSSPViewBinder;
    private boolean destroyed;

    public AdPopcornSSPNativeAd(Context context) {
        super(context);
    }

    public AdPopcornSSPNativeAd(Context context, AttributeSet attrs) {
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

    public void setNativeAdEventCallbackListener(INativeAdEventCallbackListener listener) {
        this.listener = listener;
    }

    public AdPopcornSSPViewBinder getAdPopcornSSPViewBinder() {
        return adPopcornSSPViewBinder;
    }

    public void setAdPopcornSSPViewBinder(AdPopcornSSPViewBinder binder) {
        this.adPopcornSSPViewBinder = binder;
    }

    public void setAdFitViewBinder(AdFitViewBinder binder) {
    }

    public void setAdMobViewBinder(AdMobViewBinder binder) {
    }

    public void setAppLovinMaxViewBinder(AppLovinMaxViewBinder binder) {
    }

    public void setFacebookAudienceViewBinder(FacebookAudienceViewBinder binder) {
    }

    public void setGAMViewBinder(GAMViewBinder binder) {
    }

    public void setMobonViewBinder(MobonViewBinder binder) {
    }

    public void setNamViewBinder(NamViewBinder binder) {
    }

    public void setPangleViewBinder(PangleViewBinder binder) {
    }

    /** The network that served the shown ad; -1 while none is shown, as here. */
    public int getCurrentNetwork() {
        return -1;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onNativeAdLoadFailed(SSPErrorCode.noAd());
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
