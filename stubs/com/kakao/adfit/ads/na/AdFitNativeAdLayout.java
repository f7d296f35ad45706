// Stand-in for the Kakao AdFit ad SDK (a vendor repository, not Maven Central): only the members this project
// calls. It serves no ads: every load answers through the SDK's own failure callback, on the main looper.
package com.kakao.adfit.ads.na;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of the app's layout that a native ad fills. */
public final class AdFitNativeAdLayout {
    public final AdFitNativeAdView containerView;
    public final TextView titleView;
    public final View bodyView;
    public final ImageView profileIconView;
    public final TextView profileNameView;
    public final AdFitMediaView mediaView;

    private AdFitNativeAdLayout(Builder builder) {
        this.containerView = builder.containerView;
        this.titleView = builder.titleView;
        this.bodyView = builder.bodyView;
        this.profileIconView = builder.profileIconView;
        this.profileNameView = builder.profileNameView;
        this.mediaView = builder.mediaView;
    }

    public static final class Builder {
        private final AdFitNativeAdView containerView;
        private TextView titleView;
        private View bodyView;
        private ImageView profileIconView;
        private TextView profileNameView;
        private AdFitMediaView mediaView;

        public Builder(AdFitNativeAdView containerView) {
            this.containerView = containerView;
        }

        public Builder setTitleView(TextView view) {
            this.titleView = view;
            return this;
        }

        public Builder setBodyView(View view) {
            this.bodyView = view;
            return this;
        }

        public Builder setProfileIconView(ImageView view) {
            this.profileIconView = view;
            return this;
        }

        public Builder setProfileNameView(TextView view) {
            this.profileNameView = view;
            return this;
        }

        public Builder setMediaView(AdFitMediaView view) {
            this.mediaView = view;
            return this;
        }

        public AdFitNativeAdLayout build() {
            return new AdFitNativeAdLayout(this);
        }
    }
}
