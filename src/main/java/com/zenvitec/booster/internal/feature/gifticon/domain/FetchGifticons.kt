/*
 * Use case that returns the user's gifticon list from the service.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain

import javax.inject.Inject

internal class FetchGifticons @Inject constructor(
    private val gifticonService: GifticonService,
) {
    operator fun invoke(userId: String) = gifticonService.fetch(userId)
}
