/*
 * Holds loaded VAST ads in one process-wide map keyed by video ad key, with access through RxJava
 * streams. Saving the same key again replaces the earlier ad, and the map work runs only when the
 * returned stream is subscribed.
 */
package com.zenvitec.lib.covi.internal.covi.repository

import com.goggles.Native
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kr.co.dorlaro.coviad.vast.model.VastAd

object VastAdInMemoryRepository : VastAdRepository {
    private val ads = HashMap<String, VastAd>()

    override fun save(
        videoAdKey: String,
        vastAd: VastAd,
    ): Completable = Completable.create { emitter -> putAd(videoAdKey, vastAd, emitter) }

    override fun load(videoAdKey: String): Single<VastAd> = Single.create { findAd(videoAdKey, it) }

    private fun findAd(
        videoAdKey: String,
        emitter: SingleEmitter<VastAd>,
    ) {
        val ad = ads[videoAdKey]
        if (ad == null) {
            val exception =
                IllegalStateException(
                    Native.a("000037fb5cf9b6bc114b37b1fc2a8fa467e9ee63f22988d85fdb6f39fb0c432ef4465fbb") +
                        videoAdKey +
                        Native.a("000037fcbbd7f31b812c48e32570c109b3b0f92d"),
                )
            // A missing key fails the Single with IllegalStateException; tryOnError does not
            // deliver it if the subscriber has already disposed.
            emitter.tryOnError(exception)
        } else {
            emitter.onSuccess(ad)
        }
    }

    private fun putAd(
        videoAdKey: String,
        ad: VastAd,
        emitter: CompletableEmitter,
    ) {
        // Completes only after the put, so anything chained with andThen already sees the ad in
        // the map.
        ads[videoAdKey] = ad
        emitter.onComplete()
    }
}
