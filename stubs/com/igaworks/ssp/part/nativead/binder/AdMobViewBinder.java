// Stand-in for the AdPopcorn SSP ad SDK (a vendor repository, not Maven Central): only the members this project
// calls. It serves no ads: every load answers through the SDK's own no-fill callback, on the main looper.
package com.igaworks.ssp.part.nativead.binder;

/** Names the view of a native ad that this network's ad fills. */
public final class AdMobViewBinder {
    public final int nativeAdViewId;

    private AdMobViewBinder(int nativeAdViewId) {
        this.nativeAdViewId = nativeAdViewId;
    }

    public static final class Builder {
        private final int nativeAdViewId;

        public Builder(int nativeAdViewId) {
            this.nativeAdViewId = nativeAdViewId;
        }

        public AdMobViewBinder build() {
            return new AdMobViewBinder(nativeAdViewId);
        }
    }
}
