// Stand-in for the Kakao AdFit ad SDK (a vendor repository, not Maven Central): only the members this project
// calls. It serves no ads: every load answers through the SDK's own failure callback, on the main looper.
package com.kakao.adfit.ads.na;

import android.view.View;

/** A loaded native ad, shown by binding it to the app's layout. */
public final class AdFitNativeAdBinder {
    private AdFitNativeAdLayout layout;
    private OnAdClickListener onAdClickListener;

    public interface OnAdClickListener {
        void onAdClicked(View view);
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.onAdClickListener = listener;
    }

    public void bind(AdFitNativeAdLayout layout) {
        this.layout = layout;
    }

    public void unbind() {
        this.layout = null;
    }
}
