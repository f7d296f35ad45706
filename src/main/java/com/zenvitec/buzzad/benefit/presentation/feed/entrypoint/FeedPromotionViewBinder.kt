package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

/**
 * Entry point for [FeedPromotionView]
 */
class FeedPromotionViewBinder private constructor(
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val customClickableViews: List<@JvmSuppressWildcards View>
) {

    /**
     * Set by bind. Cleared and nulled only by unbind.
     */
    private var feedPromotionView: FeedPromotionView? = null

    /**
     * Bind [FeedPromotion] to the views.
     */
    fun bind(feedPromotion: FeedPromotion) {
        // Drops any creative still shown before the new view sets its drawable.
        mediaView.setCreative(null)
        feedPromotionView = FeedPromotionView(
            feedPromotion = feedPromotion,
            nativeAdView = nativeAdView,
            mediaView = mediaView,
            ctaView = ctaView,
            titleTextView = titleTextView,
            descriptionTextView = descriptionTextView,
            iconImageView = iconImageView,
            sponsoredLayout = sponsoredLayout,
            customClickableViews = customClickableViews
        )
    }

    fun unbind() {
        // Detaches the root listener even when nothing is bound. clear also detaches it when a
        // view exists.
        nativeAdView.setOnClickListener(null)
        feedPromotionView?.clear()
        feedPromotionView = null
    }

    /**
     * A builder class for [FeedPromotionViewBinder]
     *
     * @property nativeAdView Clickable view on the feed UI
     * @property mediaView Clickable view to show the ad creative
     * @property ctaView Clickable view to guide the user
     * @property titleTextView Clickable TextView to show the ad title
     * @property descriptionTextView Clickable TextView to show the ad description
     * @property iconImageView Clickable ImageView to show the publisher icon
     * @property sponsoredLayout Clickable ViewGroup for the sponsored label
     * @property clickableViews Additional clickable views
     */
    data class Builder(
        private val nativeAdView: NativeAdView,
        private val mediaView: MediaView
    ) {
        private var ctaView: CtaView? = null
        private var titleTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var iconImageView: ImageView? = null
        private var sponsoredLayout: ViewGroup? = null
        /**
         * The same list is passed to every built binder. Views added after build also reach later
         * binds.
         */
        private val clickableViews = mutableListOf<View>()

        fun titleTextView(titleTextView: TextView?) = apply {
            this.titleTextView = titleTextView
        }

        fun ctaView(ctaView: CtaView?) = apply {
            this.ctaView = ctaView
        }

        fun descriptionTextView(descriptionTextView: TextView?) = apply {
            this.descriptionTextView = descriptionTextView
        }

        fun iconImageView(iconImageView: ImageView?) = apply {
            this.iconImageView = iconImageView
        }

        fun sponsoredLayout(adChoiceLayout: ViewGroup?) = apply {
            this.sponsoredLayout = adChoiceLayout
        }

        /**
         * Duplicates are kept. A view added twice just has the same handler set twice.
         */
        fun addClickableView(view: View) = apply {
            this.clickableViews.add(view)
        }

        /**
         * It may be called more than once. All binders built this way share the optional views and
         * the clickable list.
         */
        fun build(): FeedPromotionViewBinder {
            return FeedPromotionViewBinder(
                nativeAdView = nativeAdView,
                mediaView = mediaView,
                ctaView = ctaView,
                titleTextView = titleTextView,
                descriptionTextView = descriptionTextView,
                iconImageView = iconImageView,
                sponsoredLayout = sponsoredLayout,
                customClickableViews = clickableViews
            )
        }
    }
}
