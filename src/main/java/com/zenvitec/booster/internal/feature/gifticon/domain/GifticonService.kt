package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.Single

/**
 * The user's gifticons. Publishing one answers with the whole list as it is afterwards.
 */
internal interface GifticonService {
    fun fetch(userId: String): Single<List<Gifticon>>

    fun publish(gifticonId: String, userId: String): Single<List<Gifticon>>
}
