// Stand-in for the AdPopcorn SSP ad SDK (a vendor repository, not Maven Central): only the members this project
// calls. It serves no ads: every load answers through the SDK's own no-fill callback, on the main looper.
package com.igaworks.ssp.part.nativead.binder;

/** Names the views of a native ad that this network's ad fills (0: none). */
public final class AdPopcornSSPViewBinder {
    public final int nativeAdViewId;
    public final int titleViewId;
    public final int iconImageViewId;
    public final int mainImageViewId;
    public final int descViewId;
    public final int callToActionId;

    private AdPopcornSSPViewBinder(Builder builder) {
        this.nativeAdViewId = builder.nativeAdViewId;
        this.titleViewId = builder.titleViewId;
        this.iconImageViewId = builder.iconImageViewId;
        this.mainImageViewId = builder.mainImageViewId;
        this.descViewId = builder.descViewId;
        this.callToActionId = builder.callToActionId;
    }

    public static final class Builder {
        private final int nativeAdViewId;
        private int titleViewId;
        private int iconImageViewId;
        private int mainImageViewId;
        private int descViewId;
        private int callToActionId;

        public Builder(int nativeAdViewId) {
            this.nativeAdViewId = nativeAdViewId;
        }

        public Builder titleViewId(int id) {
            this.titleViewId = id;
            return this;
        }

        public Builder iconImageViewId(int id) {
            this.iconImageViewId = id;
            return this;
        }

        public Builder mainImageViewId(int id) {
            this.mainImageViewId = id;
            return this;
        }

        public Builder descViewId(int id) {
            this.descViewId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            this.callToActionId = id;
            return this;
        }

        public AdPopcornSSPViewBinder build() {
            return new AdPopcornSSPViewBinder(this);
        }
    }
}
