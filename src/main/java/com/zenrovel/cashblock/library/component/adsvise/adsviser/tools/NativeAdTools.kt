/*
 * Each make method takes one of the app's binders, inflates its layout into the SSP native ad view
 * through the shared inflate helper, and builds the matching SSP binder around the named view id.
 * The BizBoard layout gets an AdFitViewBinder, and only the Pangle binder carries optional extra
 * view ids. Every failure is logged to the adsvise log and comes back as null, so each caller must
 * cope with a missing binder.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.tools

import android.content.Context
import android.view.LayoutInflater
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AdFitNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AdMobNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AdPopcornNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AppLovinMaxNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.BizBoardNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.FacebookNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.GAMNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.MobonNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.NamNativeViewBinder
import com.zenrovel.cashblock.ad.plus.basement.viewbinder.PangleNativeViewBinder
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.igaworks.ssp.part.nativead.binder.AdFitViewBinder
import com.igaworks.ssp.part.nativead.binder.AdMobViewBinder
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.binder.AppLovinMaxViewBinder
import com.igaworks.ssp.part.nativead.binder.FacebookAudienceViewBinder
import com.igaworks.ssp.part.nativead.binder.GAMViewBinder
import com.igaworks.ssp.part.nativead.binder.MobonViewBinder
import com.igaworks.ssp.part.nativead.binder.NamViewBinder
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd

/**
 * Turns the app's layout for each network into the SSP's binder: the layout is inflated into the
 * SSP's ad view, and the binder names the view in it that the ad fills. A layout that cannot be
 * inflated gives no binder.
 */
internal object NativeAdTools {

    /**
     * binder runs only after inflation succeeds, and an exception from either step is logged with
     * the layout id and gives null. If inflation succeeds and binder throws, the inflated layout
     * stays attached to ad.
     */
    private fun <T> inflate(context: Context, ad: AdPopcornSSPNativeAd, layoutId: Int, binder: () -> T): T? =
        runCatching {
            // attachToRoot is true, so the layout becomes a child of ad; calling this twice for
            // the same ad adds a second copy beside the first.
            LayoutInflater.from(context).inflate(layoutId, ad, true)
            binder()
        }.onFailure {
            // The category is the object's name and the message holds only the layout id; the
            // throwable carries the cause.
            AdsviseSettings.pixel.error(it, "NativeAdTools") { "layout $layoutId" }
        }.getOrNull()

    /**
     * The SSP binder only names the view that the ad fills; the layout itself is already inside ad
     * by the time the binder is built.
     */
    fun makeAdFitViewBinder(context: Context, ad: AdPopcornSSPNativeAd, binder: AdFitNativeViewBinder): AdFitViewBinder? =
        inflate(context, ad, binder.nativeAdLayoutId) { AdFitViewBinder.Builder(binder.nativeAdViewId).build() }

    fun makeAdMobViewBinder(context: Context, ad: AdPopcornSSPNativeAd, binder: AdMobNativeViewBinder): AdMobViewBinder? =
        inflate(context, ad, binder.nativeAdLayoutId) { AdMobViewBinder.Builder(binder.nativeAdViewId).build() }

    fun makeAdPopcornViewBinder(context: Context, ad: AdPopcornSSPNativeAd, binder: AdPopcornNativeViewBinder): AdPopcornSSPViewBinder? =
        inflate(context, ad, binder.nativeAdLayoutId) { AdPopcornSSPViewBinder.Builder(binder.nativeAdViewId).build() }

    fun makeAppLovinMaxViewBinder(context: Context, ad: AdPopcornSSPNativeAd, binder: AppLovinMaxNativeViewBinder): AppLovinMaxViewBinder? =
        inflate(context, ad, binder.nativeAdLayoutId) { AppLovinMaxViewBinder.Builder(binder.nativeAdViewId).build() }

    /**
     * Uses AdFitViewBinder, the same SSP type as makeAdFitViewBinder, so the two differ only in
     * the app binder they read.
     */
    fun makeBizBoardViewBinder(context: Context, ad: AdPopcornSSPNativeAd, binder: BizBoardNativeViewBinder): AdFitViewBinder? =
        inflate(context, ad, binder.nativeAdLayoutId) { AdFitViewBinder.Builder(binder.nativeAdViewId).build() }

    fun makeFacebookViewBinder(context: Context, ad: AdPopcornSSPNativeAd, binder: FacebookNativeViewBinder): FacebookAudienceViewBinder? =
        inflate(context, ad, binder.nativeAdLayoutId) { FacebookAudienceViewBinder.Builder(binder.nativeAdViewId).build() }

    fun makeGAMViewBinder(context: Context, ad: AdPopcornSSPNativeAd, binder: GAMNativeViewBinder): GAMViewBinder? =
        inflate(context, ad, binder.nativeAdLayoutId) { GAMViewBinder.Builder(binder.nativeAdViewId).build() }

    fun makeMobonViewBinder(context: Context, ad: AdPopcornSSPNativeAd, binder: MobonNativeViewBinder): MobonViewBinder? =
        inflate(context, ad, binder.nativeAdLayoutId) { MobonViewBinder.Builder(binder.nativeAdViewId).build() }

    fun makeNamViewBinder(context: Context, ad: AdPopcornSSPNativeAd, binder: NamNativeViewBinder): NamViewBinder? =
        inflate(context, ad, binder.nativeAdLayoutId) { NamViewBinder.Builder(binder.nativeAdViewId).build() }

    fun makePangleViewBinder(context: Context, ad: AdPopcornSSPNativeAd, binder: PangleNativeViewBinder): PangleViewBinder? =
        inflate(context, ad, binder.nativeAdLayoutId) {
            // Only the ids the app set are passed on; a null id skips that builder call entirely.
            // For example, with only titleViewId and iconViewId set, just those two calls run
            // before build.
            PangleViewBinder.Builder(binder.nativeAdViewId).apply {
                binder.titleViewId?.let { titleViewId(it) }
                binder.descriptionViewId?.let { descriptionViewId(it) }
                binder.iconViewId?.let { iconViewId(it) }
                binder.dislikeViewId?.let { dislikeViewId(it) }
                binder.creativeButtonViewId?.let { creativeButtonViewId(it) }
                binder.logoViewId?.let { logoViewId(it) }
                binder.mediaViewId?.let { mediaViewId(it) }
            }.build()
        }
}
