/*
 * Binds a NativeAd to a set of host views and keeps them in step with the ad's events. The media
 * view always gets the creative. Title, description and icon views are shown, filled and made
 * clickable only when the creative is not an image. The CTA presenter, which exists only when a
 * CTA view is given, is bound after a post to the CTA view, again on click, and again one second
 * after participation. The binder stores the current ad and its listener, so a later bind or
 * unbind can detach the previous listener. Builder gathers the optional views before build.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions

/**
 * Only nativeAdView and mediaView are required. Each other view may be null and is then skipped by
 * null-safe calls.
 */
class NativeAdViewBinder private constructor(
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val clickableViews: List<View>
) {
    /**
     * Set together with listener at the end of bind and cleared together in unbind, so a rebind
     * can find the old registration.
     */
    private var nativeAd: NativeAd? = null
    private var listener: NativeAdEventListener? = null

    /**
     * Accepts a null presenter so callers need not check whether a CTA view exists.
     */
    private fun bindCtaPresenter(ctaPresenter: CtaPresenter?, nativeAd: NativeAd) {
        ctaPresenter?.bind(nativeAd)
    }

    fun bind(nativeAd: NativeAd) {
        val ad = nativeAd.ad
        val creative = ad.creative
        val type = creative?.type

        mediaView.setCreative(ad.creative)

        // The posted runnable and the event listener below bind the same presenter. It stays null
        // when no CTA view was given, and every use is null-safe.
        var ctaPresenter: CtaPresenter? = null
        ctaView?.let {
            ctaPresenter = CtaPresenter(it)
            // Posting defers the first CTA bind to a later pass of the CTA view's message queue
            // instead of running it inside bind.
            it.post {
                bindCtaPresenter(ctaPresenter, nativeAd)
            }
        }

        // The element type is nullable so that absent optional views can be added without checks.
        // filterNotNull drops them before the list reaches the NativeAdView.
        val clickableViewList = ArrayList<View?>()
        clickableViewList.add(ctaView)
        clickableViewList.add(mediaView)
        clickableViewList.add(sponsoredLayout)
        clickableViewList.addAll(clickableViews)
        // A null creative gives a null type, which takes the else branch, so the text views are
        // shown. An IMAGE creative hides all three views and leaves them out of the clickable
        // list.
        if (Creative.Type.IMAGE == type) {
            titleTextView?.visibility = View.GONE
            iconImageView?.visibility = View.GONE
            descriptionTextView?.visibility = View.GONE
        } else {
            titleTextView?.visibility = View.VISIBLE
            iconImageView?.visibility = View.VISIBLE
            descriptionTextView?.visibility = View.VISIBLE

            titleTextView?.text = ad.title
            descriptionTextView?.text = ad.description
            iconImageView?.let {
                val imageLoader = BuzzImageLoader(it.context)
                // INVISIBLE keeps the icon's space while the image loads. GONE after an error also
                // removes that space.
                imageLoader.displayImage(ad.iconUrl, it, imageLoaderOptions {
                    setImageLoaderListener(object : Options.ImageLoaderListener {
                        override fun onStart() {
                            it.visibility = View.INVISIBLE
                        }

                        override fun onSuccess() {
                            it.visibility = View.VISIBLE
                        }

                        override fun onError(e: Exception) {
                            it.visibility = View.GONE
                        }
                    })
                })
            }

            clickableViewList.add(titleTextView)
            clickableViewList.add(iconImageView)
            clickableViewList.add(descriptionTextView)
        }

        nativeAdView.setMediaView(mediaView)
        nativeAdView.setClickableViews(clickableViewList.filterNotNull())
        nativeAdView.setNativeAd(nativeAd)

        val listener = object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {
            }

            override fun onClicked(nativeAd: NativeAd) {
                ctaPresenter?.bind(nativeAd)
            }

            override fun onParticipated(nativeAd: NativeAd) {
                // Handler() takes the calling thread's looper. The CTA is rebound 1000 ms after
                // participation with the same presenter.
                val current = this
                Handler().postDelayed({
                    // A bind or unbind within the 1000 ms replaces or clears the stored listener.
                    // The identity check then fails, and the stale ad does not rebind the CTA.
                    if (this@NativeAdViewBinder.listener === current) {
                        bindCtaPresenter(ctaPresenter, nativeAd)
                    }
                }, 1000L)

                // Removing itself makes the participation rebind run once per bind. The stored
                // field still points here, so the delayed check above still passes.
                nativeAd.removeNativeAdEventListener(this)
            }

            override fun onRewardRequested(nativeAd: NativeAd) {
            }

            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult) {
            }
        }
        // Detaches the previous ad's listener before attaching the new one, so each binder listens
        // to one ad at a time.
        this.listener?.let { this.nativeAd?.removeNativeAdEventListener(it) }
        nativeAd.addNativeAdEventListener(listener)

        this.nativeAd = nativeAd
        this.listener = listener
    }

    fun unbind() {
        nativeAdView.setNativeAd(null)
        nativeAdView.clearClickableViews()

        // When bind was never called, only the view-side state is cleared.
        val nativeAd = this.nativeAd ?: return
        val listener = this.listener ?: return
        nativeAd.removeNativeAdEventListener(listener)

        this.nativeAd = null
        this.listener = null
    }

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
         * build passes this same list object, so views added after build also reach the binder.
         */
        private val clickableViews = ArrayList<View>()

        fun ctaView(ctaView: CtaView?) = apply { this.ctaView = ctaView }
        fun titleTextView(titleTextView: TextView?) = apply { this.titleTextView = titleTextView }
        fun descriptionTextView(descriptionTextView: TextView?) = apply { this.descriptionTextView = descriptionTextView }
        fun iconImageView(iconImageView: ImageView?) = apply { this.iconImageView = iconImageView }
        fun sponsoredLayout(adChoiceLayout: ViewGroup?) = apply { this.sponsoredLayout = adChoiceLayout }
        fun addClickableView(view: View) = apply { this.clickableViews.add(view) }
        fun build() = NativeAdViewBinder(
            nativeAdView, mediaView, ctaView, titleTextView, descriptionTextView, iconImageView, sponsoredLayout, clickableViews
        )
    }
}
