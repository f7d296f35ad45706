/*
 * Use case that publishes one gifticon for a user and returns the resulting list.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain

import javax.inject.Inject

internal class PublishGifticon @Inject constructor(
    private val gifticonService: GifticonService,
) {
    /**
     * The arguments are reordered here to match the service's (gifticonId, userId) order.
     */
    operator fun invoke(userId: String, gifticonId: String) = gifticonService.publish(gifticonId, userId)
}
