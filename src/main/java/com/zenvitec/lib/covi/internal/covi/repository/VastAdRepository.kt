package com.zenvitec.lib.covi.internal.covi.repository

import io.reactivex.Completable
import io.reactivex.Single
import kr.co.dorlaro.coviad.vast.model.VastAd

/**
 * The loaded ads by key, from the ad load until their player view is built.
 */
interface VastAdRepository {
    fun save(
        videoAdKey: String,
        vastAd: VastAd,
    ): Completable

    fun load(videoAdKey: String): Single<VastAd>
}
