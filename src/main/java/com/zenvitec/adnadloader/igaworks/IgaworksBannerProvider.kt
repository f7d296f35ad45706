/*
 * Loads a 300x250 banner through the AdPopcorn SSP SDK as an RxJava Single, then moves the loaded
 * banner view into a caller's layout. load() defers to the companion's loadAd, which stores the ad
 * in bannerAd only once the SDK reports a received ad. bind() must therefore run after that Single
 * succeeds; otherwise it reports a failure to the binder's listener. bind() detaches the banner,
 * hides the container's other views, attaches the banner centred in the media container, and
 * replaces the SDK callback so that later receives, failures and clicks reach the binder's
 * listener.
 */
package com.zenvitec.adnadloader.igaworks

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import com.goggles.Native
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import io.reactivex.Single
import io.reactivex.SingleEmitter

class IgaworksBannerProvider(private val adnAdLoadData: AdnAdLoadData) :
    SdkBannerProvider {
    /**
     * Set only by a successful receive in loadAd, and cleared on any receive failure or by
     * onDestroy; bind() reads it.
     */
    private var bannerAd: AdPopcornSSPBannerAd? = null

    private fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Recurses into nested groups, so every descendant is set to GONE, not just the direct
     * children; the group passed in keeps its own visibility.
     */
    private fun hideChildren(viewGroup: ViewGroup) {
        for (index in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(index)
            child.visibility = View.GONE
            if (child is ViewGroup) {
                hideChildren(child)
            }
        }
    }

    // Hides everything in the container, then shows only the path from the media container upwards.
    private fun showMediaViewHierarchy(adnBannerViewBinder: AdnBannerViewBinder) {
        hideChildren(adnBannerViewBinder.containerView)
        // The walk follows parent links until a parent is not a View, so ancestors above
        // containerView are also made VISIBLE.
        var current: View? = adnBannerViewBinder.mediaViewContainer
        while (current != null) {
            current.visibility = View.VISIBLE
            current = current.parent as? View
        }
    }

    private fun attachBanner(viewBinder: AdnBannerViewBinder, banner: View) {
        // The container is emptied first, so repeated bind calls leave exactly one banner in it.
        viewBinder.mediaViewContainer.removeAllViews()
        viewBinder.mediaViewContainer.addView(banner)

        // After addView, the banner's params are of the container's own LayoutParams type, so each
        // cast matches its branch; a container of any other type leaves the banner with its
        // default placement.
        when (viewBinder.mediaViewContainer) {
            is FrameLayout -> {
                banner.layoutParams = (banner.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER
                }
            }
            is ConstraintLayout -> {
                banner.layoutParams = (banner.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
        }
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        // Only an ad that the SDK reports as displayed is bound; a null or undisplayed ad fails
        // with IllegalStateException and leaves the views untouched.
        val bannerAd = this.bannerAd?.takeIf { it.isDisplayed } ?: run {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException(Native.a("000020dbee8dfa36d2d492175aea6b282d6f2860")))
            return
        }

        // A View can have only one parent, so the banner is detached from wherever an earlier bind
        // put it before it is added again.
        removeFromParent(bannerAd)
        showMediaViewHierarchy(viewBinder)
        attachBanner(viewBinder, bannerAd)

        // The already received ad is reported once here; the callback set below reports again on
        // each later successful receive.
        viewBinder.bannerAdEventListener?.onAdLoaded()
        this.bannerAd?.setBannerEventCallbackListener(object : IBannerEventCallbackListener {
            override fun OnBannerAdReceiveSuccess() {
                viewBinder.bannerAdEventListener?.onAdLoaded()
            }

            override fun OnBannerAdReceiveFailed(sspErrorCode: SSPErrorCode?) {
                // Clearing the stored ad makes a later bind fail at once instead of showing a
                // stopped banner.
                this@IgaworksBannerProvider.bannerAd = null
                bannerAd.stopAd()
                viewBinder.bannerAdEventListener?.onAdFailed(IgaworksException(sspErrorCode?.errorMessage))
            }

            override fun OnBannerAdClicked() {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }
        })
    }

    override fun load(context: Context): Single<View> {
        // The SDK work is deferred until subscription, so each subscription starts a new ad
        // request.
        return Single.create { emitter ->
            loadAd(context, this, emitter)
        }
    }

    override fun onDestroy() {
        bannerAd?.stopAd()
        bannerAd = null
    }

    override fun onPause() {
        bannerAd?.onPause()
    }

    override fun onResume() {
        bannerAd?.onResume()
    }

    companion object {
        private fun loadAd(
            context: Context,
            provider: IgaworksBannerProvider,
            emitter: SingleEmitter<View>
        ) {
            // The SDK is initialized lazily on the first load, so no separate setup call is needed
            // before load().
            if (!AdPopcornSSP.isInitialized(context)) {
                AdPopcornSSP.init(context)
            }

            val adPopcornSSPBannerAd = AdPopcornSSPBannerAd(context).apply {
                placementId = provider.adnAdLoadData.placementId
                adSize = AdSize.BANNER_300x250
                setRefreshTime(30)
                loadAd()
            }

            adPopcornSSPBannerAd.bannerEventCallbackListener =
                object : IBannerEventCallbackListener {
                    override fun OnBannerAdReceiveSuccess() {
                        // bannerAd is stored before emitting, so a subscriber that calls bind()
                        // inside onSuccess already finds it.
                        provider.bannerAd = adPopcornSSPBannerAd
                        emitter.onSuccess(adPopcornSSPBannerAd)
                    }

                    override fun OnBannerAdReceiveFailed(sspErrorCode: SSPErrorCode?) {
                        provider.bannerAd = null
                        // tryOnError drops the error instead of sending it to RxJava's global
                        // handler when the Single has already succeeded or been disposed.
                        emitter.tryOnError(IgaworksException(sspErrorCode?.errorMessage))
                        // The listener is removed and the ad stopped, so the failed ad produces no
                        // further callbacks.
                        adPopcornSSPBannerAd.setBannerEventCallbackListener(null)
                        adPopcornSSPBannerAd.stopAd()
                    }

                    override fun OnBannerAdClicked() {
                    }
                }
        }
    }
}
