package com.zenvitec.buzzad.benefit.nativead2.internal.data.service

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single
import java.util.HashMap
import kotlin.collections.ArrayDeque

internal class NativeAdServiceImpl(private val repository: NativeAdRepository) : NativeAdService {

    /**
     * Binds one ad per key, which stays until refresh or dispose.
     */
    private val nativeAdCache = HashMap<Int, NativeAd>()
    /**
     * Holds ads preloaded by loadAds, handed out first in, first out to keys not yet cached.
     */
    private val pendingAds = ArrayDeque<NativeAd>()

    override fun getNativeAd(key: Int): Single<NativeAd> {
        // Return cached ad if available
        return if (nativeAdCache.containsKey(key)) {
            Single.just(nativeAdCache.getValue(key))
        } else if (pendingAds.isNotEmpty()) {
            // Get ad from pendingAds if pendingAds is not empty and cache it
            nativeAdCache[key] = pendingAds.removeFirst()
            Single.just(nativeAdCache.getValue(key))
        } else {
            // With nothing cached or queued, this loads a single ad. An empty list fails with
            // NoSuchElementException.
            repository.loadNativeAds(1, false)
                .flatMap { ads ->
                    // cache the first ad
                    nativeAdCache[key] = ads.first()
                    Single.just(ads.first())
                }
        }
    }

    override fun loadAds(requestAdCount: Int): Single<Int> {
        // Load ads and add them to pendingAds
        return repository.loadNativeAds(requestAdCount, true)
            .flatMap { ads ->
                ads.map { pendingAds.add(it) }
                Single.just(ads.size)
            }
    }

    override fun refreshNativeAd(key: Int): Single<NativeAd> {
        // Replace the ad from cache with new one
        return repository.loadNativeAds(1, false)
            .flatMap { ads ->
                nativeAdCache[key] = ads.first()
                Single.just(ads.first())
            }
    }

    /**
     * Dispose pending ads and cached ad for the unit
     */
    internal fun dispose() {
        pendingAds.clear()
        nativeAdCache.clear()
    }
}
