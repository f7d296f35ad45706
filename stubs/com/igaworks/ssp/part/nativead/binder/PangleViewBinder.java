// Stand-in for the AdPopcorn SSP ad SDK (a vendor repository, not Maven Central): only the members this project
// calls. It serves no ads: every load answers through the SDK's own no-fill callback, on the main looper.
package com.igaworks.ssp.part.nativead.binder;

/** Names the views of a native ad that this network's ad fills (0: none). */
public final class PangleViewBinder {
    public final int nativeAdViewId;
    public final int titleViewId;
    public final int descriptionViewId;
    public final int iconViewId;
    public final int dislikeViewId;
    public final int creativeButtonViewId;
    public final int logoViewId;
    public final int mediaViewId;

    private PangleViewBinder(Builder builder) {
        this.nativeAdViewId = builder.nativeAdViewId;
        this.titleViewId = builder.titleViewId;
        this.descriptionViewId = builder.descriptionViewId;
        this.iconViewId = builder.iconViewId;
        this.dislikeViewId = builder.dislikeViewId;
        this.creativeButtonViewId = builder.creativeButtonViewId;
        this.logoViewId = builder.logoViewId;
        this.mediaViewId = builder.mediaViewId;
    }

    public static final class Builder {
        private final int nativeAdViewId;
        private int titleViewId;
        private int descriptionViewId;
        private int iconViewId;
        private int dislikeViewId;
        private int creativeButtonViewId;
        private int logoViewId;
        private int mediaViewId;

        public Builder(int nativeAdViewId) {
            this.nativeAdViewId = nativeAdViewId;
        }

        public Builder titleViewId(int id) {
            this.titleViewId = id;
            return this;
        }

        public Builder descriptionViewId(int id) {
            this.descriptionViewId = id;
            return this;
        }

        public Builder iconViewId(int id) {
            this.iconViewId = id;
            return this;
        }

        public Builder dislikeViewId(int id) {
            this.dislikeViewId = id;
            return this;
        }

        public Builder creativeButtonViewId(int id) {
            this.creativeButtonViewId = id;
            return this;
        }

        public Builder logoViewId(int id) {
            this.logoViewId = id;
            return this;
        }

        public Builder mediaViewId(int id) {
            this.mediaViewId = id;
            return this;
        }

        public PangleViewBinder build() {
            return new PangleViewBinder(this);
        }
    }
}
