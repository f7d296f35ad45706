/*
 * Loads an AdFit banner through an RxJava Single, keeps the loaded view, and later places it into
 * the container given by a banner view binder. Each subscription to load inflates a BannerAdView
 * and requests an ad with a one-shot listener. Only a successful load stores the view in the
 * bannerAdView field, so bind must come after that or it reports a failure to the binder's
 * listener instead. Once bind attaches the view, a second listener passes later failures and
 * clicks on to the binder. The lifecycle methods forward to the stored view, and onDestroy clears
 * it so any later bind fails.
 */
package com.zenvitec.adnadloader.adfit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.R
import com.zenvitec.adnadloader.SdkBannerProvider
import com.goggles.Native
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException

class AdFitBannerProvider(private val adLoadData: AdnAdLoadData) : SdkBannerProvider {
    /**
     * Set only by the success callback in loadBannerAd and cleared by onDestroy; null means bind
     * has nothing to show.
     */
    private var bannerAdView: BannerAdView? = null

    /**
     * Nothing is requested until subscription, and each subscription inflates and loads a new
     * banner; the last one to succeed replaces the stored view.
     */
    override fun load(context: Context): Single<View> {
        return Single.create { emitter ->
            loadBannerAd(context, this@AdFitBannerProvider, emitter)
        }
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        // The local copy allows the null check to smart-cast, while the steps below go back to the
        // field.
        val bannerAdView = bannerAdView
        if (bannerAdView == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException(Native.a("0000207ccc9e034dee22e050cfa91a2cf31d226d")))
            return
        }
        // Detaching first is needed because addView throws when the child still has a parent, for
        // example after a second bind.
        removeFromParent(bannerAdView)
        showMediaViewHierarchy(viewBinder)
        viewBinder.mediaViewContainer.removeAllViews()
        viewBinder.mediaViewContainer.addView(this.bannerAdView)

        // Success is reported at bind time because the SDK's own load callback was already used up
        // by load.
        viewBinder.bannerAdEventListener?.onAdLoaded()

        // Set AdListener to forward later ad events to the banner listener
        this.bannerAdView?.setAdListener(object : AdListener {
            override fun onAdLoaded() {
            }

            override fun onAdFailed(errorCode: Int) {
                viewBinder.bannerAdEventListener?.onAdFailed(createExceptionFromErrorCode(errorCode))
            }

            override fun onAdClicked() {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }
        })
    }

    override fun onResume() {
        bannerAdView?.resume()
    }

    override fun onPause() {
        bannerAdView?.pause()
    }

    override fun onDestroy() {
        bannerAdView?.destroy()
        bannerAdView = null
    }

    private fun loadBannerAd(context: Context, provider: AdFitBannerProvider, emitter: SingleEmitter<View>) {
        // The throwaway FrameLayout parent with attachToRoot false lets the root's layout params
        // resolve without attaching the view anywhere.
        val view = LayoutInflater.from(context).inflate(R.layout.view_adfit_banner, FrameLayout(context), false)
            ?: throw NullPointerException(Native.a("0000207afc32428df9c97776b0536f737db6161180e018069eaa3cff9674acd02f4f5c8c4543e1c3bd9506245e8e55ca4914538c24c3d4ab258d37d872af1063b452c3b2211f71e476caa45207adec5465f10a00"))

        // A wrong root type throws here inside Single.create, which RxJava turns into an error on
        // the emitter.
        val bannerAdView = view as BannerAdView
        bannerAdView.setAdListener(object : AdListener {
            override fun onAdLoaded() {
                // The view is stored before emitting, so a subscriber that calls bind from
                // onSuccess finds it.
                provider.bannerAdView = bannerAdView
                emitter.onSuccess(bannerAdView)
                // Removing this listener stops it from emitting a second time, and bind installs
                // its own listener later.
                bannerAdView.setAdListener(null)
            }

            override fun onAdFailed(errorCode: Int) {
                // tryOnError does not throw when the subscriber has already disposed; the failed
                // view is destroyed and never stored.
                emitter.tryOnError(provider.createExceptionFromErrorCode(errorCode))
                bannerAdView.destroy()
                bannerAdView.setAdListener(null)
            }

            override fun onAdClicked() {
                // Clicks are handled by the listener set in bind
            }
        })
        // The listener is already in place before loadAd starts the request, and the placement id
        // is used as the client id.
        bannerAdView.setTestMode(false)
        bannerAdView.setClientId(provider.adLoadData.placementId)
        bannerAdView.loadAd()
    }

    private fun removeFromParent(view: View) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    /**
     * Sets every descendant to GONE depth first, while the group passed in keeps its own
     * visibility.
     */
    private fun hideViewTree(viewGroup: ViewGroup) {
        val count = viewGroup.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val childView = viewGroup.getChildAt(i)
                childView.visibility = View.GONE
                if (childView is ViewGroup) {
                    hideViewTree(childView)
                }
            }
        }
    }

    /**
     * Walks from the media container up through each parent and makes each one VISIBLE; it stops
     * at the first parent that is not a View, such as the window root. For a chain of
     * mediaViewContainer, then A, then containerView, all three end up visible, while the siblings
     * hidden earlier stay GONE.
     */
    private fun showMediaViewHierarchy(viewBinder: AdnBannerViewBinder) {
        // Hide the whole container tree, then show only the media view container and its ancestors
        hideViewTree(viewBinder.containerView)
        var mediaViewContainer: View? = viewBinder.mediaViewContainer
        do {
            mediaViewContainer?.visibility = View.VISIBLE
            val parent = mediaViewContainer?.parent
            mediaViewContainer = if (parent is View) {
                parent
            } else {
                null
            }
        } while (mediaViewContainer != null)
    }

    /**
     * Codes 202 give an IOException, codes 301, 302, 501 and 601 give an IllegalStateException,
     * and any other code gives a plain Exception; every message ends with the numeric code, so 999
     * yields a message ending in "999".
     */
    private fun createExceptionFromErrorCode(errorCode: Int): Exception =
        when (errorCode) {
            202 -> IOException(Native.a("00002079171fac7cb69520fcc370cf05bfa15d7e9a7cdf3233715de9bb3e636af37b732e71da1dad2b6118078b1789171092395f") + errorCode)
            301 -> IllegalStateException(Native.a("00002076f134ad09aa16d207d01c98bc35c895524ebbe1a91b99afaa68da9abbc6f0823c") + errorCode)
            302 -> IllegalStateException(Native.a("000020754a7ccf14ea1aa00a1d92d11a48790c37") + errorCode)
            501 -> IllegalStateException(Native.a("00002078289ee2705481854262be451178ff9825d2f0c1404b4ced26660f1b9b1c993bea") + errorCode)
            601 -> IllegalStateException(Native.a("0000207766956e478c8ad553efdd41a0f86271e1590b9f0e98acc4bb1a0403f6823980c7cdad1e149e018a3bd225c1387056e889") + errorCode)
            else -> Exception(Native.a("0000207465f04c22a5999f943ec7cff42fab5f2a") + errorCode)
        }
    
}
