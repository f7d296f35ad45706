// Stand-in for the Kakao AdFit ad SDK (a vendor repository, not Maven Central): only the members this project
// calls. It serves no ads: every load answers through the SDK's own failure callback, on the main looper.
package com.kakao.adfit.ads.na;

public final class AdFitNativeAdRequest {
    public final AdFitAdInfoIconPosition adInfoIconPosition;
    public final AdFitVideoAutoPlayPolicy videoAutoPlayPolicy;

    private AdFitNativeAdRequest(Builder builder) {
        this.adInfoIconPosition = builder.adInfoIconPosition;
        this.videoAutoPlayPolicy = builder.videoAutoPlayPolicy;
    }

    public static final class Builder {
        private AdFitAdInfoIconPosition adInfoIconPosition = AdFitAdInfoIconPosition.RIGHT_TOP;
        private AdFitVideoAutoPlayPolicy videoAutoPlayPolicy = AdFitVideoAutoPlayPolicy.WIFI_ONLY;

        public Builder setAdInfoIconPosition(AdFitAdInfoIconPosition position) {
            this.adInfoIconPosition = position;
            return this;
        }

        public Builder setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy policy) {
            this.videoAutoPlayPolicy = policy;
            return this;
        }

        public AdFitNativeAdRequest build() {
            return new AdFitNativeAdRequest(this);
        }
    }
}
