/*
 * Loads native ads for one unit id through a NativeAdLoader built once per instance. Each call
 * builds loader params, then wraps the loader's Single with a timeout, runs it on the io scheduler
 * and delivers results on the Android main thread.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.repository

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class NativeAdRepositoryImpl(unitId: String) : NativeAdRepository {

    private val adLoader = NativeAdLoader(unitId)

    override fun loadNativeAds(
        adCount: Int,
        isFirstRequest: Boolean
    ): Single<List<NativeAd>> {
        // isFirstRequest becomes the loader's refresh flag, and image and large SDK banner types
        // are switched off.
        val nativeAdParams = NativeAdLoaderParams.Builder()
            .count(adCount)
            // TODO support image types
            .imageTypesEnabled(false)
            .sdkBannerLargeTypeEnabled(false)
            .refresh(isFirstRequest)
            .build()

        // If the loader does not emit within TIMEOUT_MILLIS (5000 ms), the Single fails with a
        // TimeoutException instead of waiting.
        return adLoader.loadAds(nativeAdParams)
            .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private const val TIMEOUT_MILLIS: Long = 5000
    }
}
