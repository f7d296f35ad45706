/*
 * Dagger module that supplies the AdFit native ad objects, each built from the injected
 * AdnAdLoadData. The renderer provider hands the work to AdFitAdLoader.createRenderer. The loader
 * and request providers read placement, info-icon position and autoplay settings from the same
 * AdnAdLoadData binding, so one load configuration drives every AdFit object this module creates.
 */
package com.zenvitec.adnadloader.di

import android.content.Context

import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.adnadloader.adfit.AdFitAdLoader
import com.goggles.Native
import com.kakao.adfit.ads.na.AdFitAdInfoIconPosition
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import com.kakao.adfit.ads.na.AdFitVideoAutoPlayPolicy

import dagger.Module
import dagger.Provides

import io.reactivex.Single

import javax.inject.Named

@Module
object AdFitRendererModule {
    @Provides
    @Named("ADFIT")
    fun provideAdFitAdRenderer(
        adFitAdLoader: AdFitAdLoader
    ): Single<SdkRenderer> {
        return adFitAdLoader.createRenderer()
    }

    @Provides
    fun provideAdFitNativeAdLoader(context: Context, adnAdLoadData: AdnAdLoadData): AdFitNativeAdLoader {
        // The loader is bound to the placement id carried in adnAdLoadData.
        return AdFitNativeAdLoader.create(context, adnAdLoadData.placementId)
    }

    @Provides
    fun provideAdFitNativeAdRequest(adnAdLoadData: AdnAdLoadData): AdFitNativeAdRequest {
        return AdFitNativeAdRequest.Builder().apply {
            // Each of the four listed positions maps to the AdFit constant of the same name. Any
            // other value reaches else and leaves the builder at its own default icon position.
            when (adnAdLoadData.adInfoIconPosition) {
                AdnAdLoadData.AdInfoIconPosition.LEFT_TOP ->
                    setAdInfoIconPosition(AdFitAdInfoIconPosition.LEFT_TOP)
                AdnAdLoadData.AdInfoIconPosition.RIGHT_TOP ->
                    setAdInfoIconPosition(AdFitAdInfoIconPosition.RIGHT_TOP)
                AdnAdLoadData.AdInfoIconPosition.LEFT_BOTTOM ->
                    setAdInfoIconPosition(AdFitAdInfoIconPosition.LEFT_BOTTOM)
                AdnAdLoadData.AdInfoIconPosition.RIGHT_BOTTOM ->
                    setAdInfoIconPosition(AdFitAdInfoIconPosition.RIGHT_BOTTOM)
                else -> Unit
            }
            // DISABLED maps to NONE, ENABLED to ALWAYS and ON_WIFI to WIFI_ONLY. Any other value
            // keeps the builder's default autoplay policy.
            when (adnAdLoadData.autoPlayPolicy) {
                AdnAdLoadData.AutoPlayPolicy.DISABLED -> setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.NONE)
                AdnAdLoadData.AutoPlayPolicy.ENABLED -> setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.ALWAYS)
                AdnAdLoadData.AutoPlayPolicy.ON_WIFI -> setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.WIFI_ONLY)
                else -> Unit
            }
        }.build()
    }

    @JvmField
    val ADFIT: String = Native.a("00001879d6d8e2aad0d64ba7cf0463d81e29e652")
}
