/*
 * Shows the daily reward interstitial over the benefit hub fragment and runs a banner view inside
 * it. Building the helper subscribes right away to the view model's banner placement id, and the
 * banner is configured when an id arrives. The fragment calls showDailyRewardInterstitial to bind
 * the view model's native ad into the overlay and open it with an animation. Taps on the
 * background, taps on the close button and back presses all pause the banner and then call the
 * view model's close handler. onDestroy releases the banner. Shopping ads show a price block, and
 * all other ads show the alternate layout.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.math.roundToInt

/**
 * All collaborators belong to the fragment. The banner subscription goes into the fragment's
 * CompositeDisposable, so it lasts until the fragment disposes that container.
 */
internal class BenefitHubDailyRewardInterstitialViewHelper(
    private val fragment: BenefitHubFragment,
    private val fragmentCompositeDisposable: CompositeDisposable,
    private val fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
    private val viewModel: BenefitHubFragmentViewModel,
    private val interstitialBinding: ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding,
) {
    /**
     * The banner can be configured before the interstitial is ever shown, because the placement id
     * is requested as soon as the helper exists.
     */
    init {
        loadBannerPlacement()
    }

    /**
     * Fills the feed price unit string resource with the given amount using the device's default
     * locale.
     */
    private fun formatPrice(price: Long): String {
        return String.format(Locale.getDefault(), fragment.getString(R.string.zenvitec_feed_cps_price_unit), price)
    }

    /**
     * The background, the close button and onBackPressed all lead here. The banner is paused
     * before the view model is told to close, and showDailyRewardInterstitial resumes it again.
     */
    private fun closeInterstitial() {
        interstitialBinding.buzzBannerView.onPause()
        viewModel.onDailyRewardInterstitialCloseButtonClicked()
    }

    private fun bindPrice(product: Product) {
        // This text fills the original price field whenever no discount is shown.
        val emptyText = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
        // The strike-through flag is OR-ed into the existing paint flags whenever a discounted
        // price exists, even if the computed discount later turns out to be zero.
        product.discountedPrice?.let { discountedPrice ->
            interstitialBinding.adLayout.originalPriceText.paintFlags = (interstitialBinding.adLayout.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            // Example: price 20000 and discounted price 15000 give (5000 / 20000 * 100) = 25. A
            // discounted price equal to or above the price gives 0.
            val discountPercentage = if (product.price > discountedPrice) {
                ((product.price - discountedPrice) / product.price * 100).roundToInt()
            } else {
                0
            }

            // A zero percent discount is treated like having no discount price, so only the full
            // price is shown.
            if (discountPercentage > 0) {
                // Both prices go through toLong before formatting, which drops any fractional
                // part.
                interstitialBinding.adLayout.priceText.text = formatPrice(discountedPrice.toLong())
                interstitialBinding.adLayout.originalPriceText.text = formatPrice(product.price.toLong())
                interstitialBinding.adLayout.discountPercentageText.text = String.format(Locale.ROOT, Native.a("00002d894bb211985ebe8d7c67970e4b2e828eab"), discountPercentage)
                interstitialBinding.adLayout.discountPercentageText.visibility = View.VISIBLE
            } else {
                interstitialBinding.adLayout.priceText.text = formatPrice(product.price.toLong())
                interstitialBinding.adLayout.originalPriceText.text = emptyText
                interstitialBinding.adLayout.discountPercentageText.visibility = View.GONE
            }
        } ?: run {
            interstitialBinding.adLayout.priceText.text = formatPrice(product.price.toLong())
            interstitialBinding.adLayout.originalPriceText.text = emptyText
            interstitialBinding.adLayout.discountPercentageText.visibility = View.GONE
        }
    }

    /**
     * Every call sets the click listeners again and creates a fresh provider manager for this ad.
     */
    private fun bindAd(interstitialAd: NativeAd) {
        interstitialBinding.background.setOnClickListener {
            closeInterstitial()
        }
        interstitialBinding.closeButton.root.setOnClickListener {
            closeInterstitial()
        }
        populateAd(interstitialAd, createExtauthProviderManager())
    }
    
    /**
     * The builder maps the layout's views to the ad's media, click area, CTA, icon, title and
     * description. The bind happens last, after the layout has been chosen and the event listener
     * registered.
     */
    private fun populateAd(nativeAd: NativeAd, extauthProviderManager: ExtauthProviderManager?) {
        val nativeAdView = interstitialBinding.adLayout.nativeAdView
        val builder = NativeAdViewBinder.Builder(
            nativeAdView,
            interstitialBinding.adLayout.adMediaView,
        ).addClickableView(interstitialBinding.adLayout.clickableArea)
            .ctaView(interstitialBinding.adLayout.adCtaView)
            .iconImageView(interstitialBinding.adLayout.adIconImage)
            .titleTextView(interstitialBinding.adLayout.adTitleText)
            .descriptionTextView(interstitialBinding.adLayout.adDescriptionText)

        // Ads without a shopping product use the excps layout. Shopping ads use the cps layout and
        // have their prices filled in.
        if (nativeAd.shoppingProduct == null) {
            interstitialBinding.adLayout.excpsLayout.isVisible = true
            interstitialBinding.adLayout.cpsLayout.isVisible = false
        } else {
            interstitialBinding.adLayout.excpsLayout.isVisible = false
            interstitialBinding.adLayout.cpsLayout.isVisible = true
            bindPrice(nativeAd.shoppingProduct!!)
        }

        nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onRewardRequested(nativeAd: NativeAd) {

            }

            override fun onImpressed(nativeAd: NativeAd) {

            }

            override fun onRewarded(
                nativeAd: NativeAd,
                nativeAdRewardResult: RewardResult
            ) {

            }

            // A click asks for a point history message only when the ad's action type is for the
            // client. Nothing happens when no provider manager exists.
            override fun onClicked(nativeAd: NativeAd) {
                if (nativeAd.ad.isActionTypeForClient) {
                    extauthProviderManager?.requestPointHistoryMessage(
                        nativeAdView, nativeAd.ad
                    )
                }
            }

            // Participation always asks for the point history message and anchors it to the native
            // ad view.
            override fun onParticipated(nativeAd: NativeAd) {
                extauthProviderManager?.requestPointHistoryMessage(
                    nativeAdView, nativeAd.ad
                )
            }

        })
        builder.build().bind(nativeAd)
    }

    /**
     * Returns null when the extauth feature config or its factory is missing. requireContext
     * throws if the fragment is not attached.
     */
    private fun createExtauthProviderManager(): ExtauthProviderManager? {
        return BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
            ConfigurableFeature.EXTAUTH_PROVIDER,
            ExtauthProviderConfig::class.java
        )?.extauthProviderManagerFactory?.getProviderManager(
            fragment.requireContext(), fragment.lifecycle
        )
    }

    /**
     * The id is fetched on the io scheduler and applied on the main thread. If an error occurs, it
     * is only logged and the banner stays unconfigured.
     */
    private fun loadBannerPlacement() {
        fragmentCompositeDisposable.add(viewModel.dailyRewardInterstitialBannerPlacementId
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { placementId ->
                    interstitialBinding.buzzBannerView.setBuzzBannerConfig(
                        BuzzBannerConfig.Builder()
                            .bannerSize(BuzzBanner.BannerSize.W320XH100)
                            .placementId(placementId)
                            .build()
                    )
                },
                { error ->
                    BuzzLog.d(
                        Native.a("00002d8516d67f760611212a3bc460b32eb3a52b9ca37d18959737a093e86c00866b82ce9eaf0c91437a3d9e60fbe523e653f664"),
                        Native.a("00002d847831f0fc69d7a9d431db13f1931b80327388f624dad02b377ae505bde0c8fbb8e189e33542a76fe0c536e4a53572be54a12e4176b16f7ab970210e7fa032b713") + error
                    )
                }
            ))
    }

    /**
     * Does nothing unless the view model's state is currently ShowDailyRewardInterstitial.
     */
    fun onBackPressed() {
        if (this.viewModel.state.value !is BenefitHubState.ShowDailyRewardInterstitial) {
            return
        }

        closeInterstitial()
    }

    fun onDestroy() {
        this.interstitialBinding.buzzBannerView.onDestroy()
    }

    /**
     * When the view model has no ad, the helper logs it and calls the close handler. This moves
     * the state away from the interstitial without showing anything.
     */
    fun showDailyRewardInterstitial() {
        if (this.viewModel.dailyRewardInterstitialNativeAd != null) {
            bindAd(this.viewModel.dailyRewardInterstitialNativeAd!!)
            BenefitHubPopUpViewHelper.showModalDialogWithAnimation(
                this.fragmentBinding,
                interstitialBinding.root
            )
            // The banner is resumed only after the modal is shown, which pairs with the pause in
            // closeInterstitial.
            this.interstitialBinding.buzzBannerView.onResume()
        } else {
            BuzzLog.d(
                Native.a("00002d8516d67f760611212a3bc460b32eb3a52b9ca37d18959737a093e86c00866b82ce9eaf0c91437a3d9e60fbe523e653f664"),
                Native.a("00002d901c9dcd7495231c0f7f2ed9b56064220da4d4990d16362f4d3503b3c5d60927000ccfe71b8a2a261c3b97988202701c461fd92595acaf23a0f4d33bfd6c3f23c1")
            )
            this.viewModel.onDailyRewardInterstitialCloseButtonClicked()
        }
    }

    companion object
}
