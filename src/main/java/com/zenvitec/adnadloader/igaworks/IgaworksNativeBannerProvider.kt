/*
 * Loads an AdPopcorn SSP native ad from an inflated layout as an RxJava Single, then copies its
 * content into the caller's own views. The companion's loadAd wires an SDK view binder to the
 * layout's view ids. On success it stores the ad and its main image view in the provider before
 * emitting the ad. bind() needs that stored ad: it places the ad view at the back of
 * containerView, copies the title, description, call-to-action text and icon drawable into the
 * binder's views while hiding the SDK's copies, and moves the main image into mediaViewContainer.
 * It then replaces the SDK callback so that clicks and later load results reach the binder's
 * listener.
 */
package com.zenvitec.adnadloader.igaworks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.R
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import io.reactivex.Single
import io.reactivex.SingleEmitter

class IgaworksNativeBannerProvider(private val adnAdLoadData: AdnAdLoadData) :
    SdkBannerProvider {
    /**
     * Both are set together by a successful load; mainImageView is a child of the ad's layout that
     * bind() moves into the caller's media container.
     */
    private var nativeAd: AdPopcornSSPNativeAd? = null
    private var mainImageView: ImageView? = null

    private fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Matching children are gathered first and removed afterwards, because removing inside the
     * index loop would shift later indexes and skip children. Only views of the ad class are
     * removed, so the caller's own views in the container stay.
     */
    private fun removeNativeAds(parent: FrameLayout) {
        val nativeAds = mutableListOf<View>()

        for (index in 0 until parent.childCount) {
            if (parent.getChildAt(index) !is AdPopcornSSPNativeAd) {
                continue
            }
            nativeAds += parent.getChildAt(index)
        }

        for (nativeAd in nativeAds) {
            parent.removeView(nativeAd)
        }
    }

    /**
     * Makes the view and every ancestor up to the top of the hierarchy VISIBLE, so a view inside a
     * hidden group becomes visible; a null view does nothing.
     */
    private fun showAncestors(view: View?) {
        var current: View? = view
        while (current != null) {
            current.visibility = View.VISIBLE
            current = current.parent as? View
        }
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        // Any stored ad is bound without further checks; with none stored, an
        // IllegalStateException goes to the listener and no views change.
        val nativeAd = nativeAd ?: run {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException(Native.a("000020e3559b6e69e4048e45ef5a337ddd455171546856d52bc0027a1e9f35e4080e1746")))
            return
        }

        // Ad views left from earlier binds are removed first; then this ad is detached from any
        // parent and inserted at index 0, so it draws beneath the caller's views.
        removeNativeAds(viewBinder.containerView)
        removeFromParent(nativeAd)
        viewBinder.containerView.addView(nativeAd, 0)

        // For each field, the SDK-filled view inside the ad supplies the content and is then
        // hidden, so only the caller's view shows it; if the ad layout has no view with that id,
        // the caller's view is hidden instead.
        val titleView = nativeAd.findViewById<TextView>(R.id.igawNativeAdTitle)
        if (titleView == null) {
            viewBinder.titleTextView?.visibility = View.GONE
        } else {
            viewBinder.titleTextView?.apply {
                text = titleView.text
            }
            showAncestors(viewBinder.titleTextView)
            titleView.visibility = View.GONE
        }

        val descriptionView = nativeAd.findViewById<TextView>(R.id.igawNativeAdDescription)
        if (descriptionView == null) {
            viewBinder.bodyTextView?.visibility = View.GONE
        } else {
            viewBinder.bodyTextView?.apply {
                text = descriptionView.text
            }
            showAncestors(viewBinder.bodyTextView)
            descriptionView.visibility = View.GONE
        }

        val callToActionView = nativeAd.findViewById<TextView>(R.id.igawNativeAdCtaPlaceholder)
        if (callToActionView == null) {
            viewBinder.ctaView?.visibility = View.GONE
        } else {
            viewBinder.ctaView?.apply {
                text = callToActionView.text
            }
            showAncestors(viewBinder.ctaView)
            callToActionView.visibility = View.GONE
        }

        val iconView = nativeAd.findViewById<ImageView>(R.id.igawNativeAdIcon)
        if (iconView == null) {
            viewBinder.iconView?.visibility = View.GONE
        } else {
            viewBinder.iconView?.apply {
                setImageDrawable(iconView.drawable)
            }
            showAncestors(viewBinder.iconView)
            iconView.visibility = View.GONE
        }

        // With no stored main image, the media container is hidden; otherwise the image is moved
        // out of the ad layout into the container, replacing anything it held.
        val mainImageView = mainImageView ?: run {
            viewBinder.mediaViewContainer.visibility = View.GONE
            null
        }
        if (mainImageView != null) {
            removeFromParent(mainImageView)
            viewBinder.mediaViewContainer.removeAllViews()
            viewBinder.mediaViewContainer.addView(mainImageView)
            showAncestors(this.mainImageView)
        }

        // The stored ad is reported once here; the callback set below reports again on each later
        // successful load.
        viewBinder.bannerAdEventListener?.onAdLoaded()
        nativeAd.setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
            override fun onImpression() {
                // Impressions are only logged and are not forwarded to the binder's listener.
                BuzzLog.i(Native.a("000020df142425bf588dfd1f570b2116b267bd6daa49fe76d20dddb744587b7211212845"), Native.a("000020e07da5abe230e594148ab618aa928c3519"))
            }

            override fun onClicked() {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }

            override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode?) {
                // Clearing the stored ad makes a later bind report failure instead of reusing this
                // ad.
                this@IgaworksNativeBannerProvider.nativeAd = null
                viewBinder.bannerAdEventListener?.onAdFailed(IgaworksException(sspErrorCode?.errorMessage))
            }

            override fun onNativeAdLoadSuccess() {
                viewBinder.bannerAdEventListener?.onAdLoaded()
            }
        })
    }

    override fun load(context: Context): Single<View> {
        // The SDK work is deferred until subscription, so each subscription inflates and requests
        // a new ad.
        return Single.create { emitter ->
            loadAd(context, this, emitter)
        }
    }

    override fun onDestroy() {
        // Both references are cleared, so a later bind fails instead of reusing a destroyed ad.
        nativeAd?.destroy()
        nativeAd = null
        mainImageView = null
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    companion object {
        private fun loadAd(
            context: Context,
            provider: IgaworksNativeBannerProvider,
            emitter: SingleEmitter<View>
        ) {
            if (!AdPopcornSSP.isInitialized(context)) {
                AdPopcornSSP.init(context)
            }

            // Inflating against a throwaway FrameLayout with attachToRoot false gives the root
            // FrameLayout layout params without attaching it; the cast requires the layout's root
            // to be an AdPopcornSSPNativeAd.
            val adPopcornSSPNativeAd = LayoutInflater.from(context).inflate(
                R.layout.buzz_adn_ad_loader_view_adpopcorn_ssp_native_banner,
                FrameLayout(context),
                false
            ) as AdPopcornSSPNativeAd

            with(adPopcornSSPNativeAd) {
                placementId = provider.adnAdLoadData.placementId

                // These ids tell the SDK where to place each asset inside the inflated layout;
                // bind() later looks up the same ids to read the filled content.
                val binder = AdPopcornSSPViewBinder.Builder(R.id.igawNativeAdView).run {
                    titleViewId(R.id.igawNativeAdTitle)
                    iconImageViewId(R.id.igawNativeAdIcon)
                    mainImageViewId(R.id.igawNativeAdMainImage)
                    descViewId(R.id.igawNativeAdDescription)
                    callToActionId(R.id.igawNativeAdCtaPlaceholder)
                    build()
                }

                adPopcornSSPViewBinder = binder
                setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
                    override fun onImpression() {}

                    override fun onClicked() {}

                    override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode?) {
                        provider.nativeAd = null
                        // tryOnError drops the error instead of sending it to RxJava's global
                        // handler when the Single has already terminated or been disposed.
                        emitter.tryOnError(IgaworksException(sspErrorCode?.errorMessage))
                    }

                    override fun onNativeAdLoadSuccess() {
                        // If the subscriber has already disposed, the ad is not stored, so a later
                        // bind still finds no ad.
                        if (emitter.isDisposed) {
                            return
                        }

                        provider.nativeAd = this@with
                        // If the layout has no view with this id, the result is null and bind()
                        // hides the media container.
                        provider.mainImageView =
                            this@with.findViewById<ImageView>(R.id.igawNativeAdMainImage)
                        emitter.onSuccess(this@with)
                    }
                })

                // The request starts only after the binder and listener are set, so the first
                // result reaches this listener.
                loadAd()
            }
        }
    }
}
