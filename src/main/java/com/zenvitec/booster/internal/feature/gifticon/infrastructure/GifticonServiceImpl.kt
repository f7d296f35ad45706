/*
 * Implements the gifticon service over the booster network API: each call sends the user id and
 * the injected app key, and each response passes through GifticonMapper into a list of domain
 * Gifticons.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure

import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.GifticonService
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.PublishGifticonRequestDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import javax.inject.Inject

internal class GifticonServiceImpl @Inject constructor(
    private val boosterApi: BuzzBoosterApi,
    private val gifticonMapper: GifticonMapper,
    private val appKey: String,
) : GifticonService {
    override fun fetch(userId: String): Single<List<Gifticon>> {
        return boosterApi.fetchGifticons(userId, appKey).map { gifticonMapper.toEntities(it) }
    }

    override fun publish(gifticonId: String, userId: String): Single<List<Gifticon>> {
        // The gifticon id travels in the request body DTO, and the reply is mapped the same way as
        // in fetch, so callers get a full list rather than a single item.
        return boosterApi.publishGifticon(userId, appKey, PublishGifticonRequestDto(gifticonId)).map { gifticonMapper.toEntities(it) }
    }
}
