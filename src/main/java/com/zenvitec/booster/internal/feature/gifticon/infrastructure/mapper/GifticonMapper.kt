/*
 * Converts remote gifticon DTOs into domain Gifticon entities: toEntities maps each DTO through
 * toEntity and then sorts the result by Gifticon's natural order.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper

import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.GifticonRemoteDto
import com.zenvitec.booster.internal.library.date.toDateWithoutTimezone
import com.zenvitec.booster.internal.library.date.toKoKRRepresentation
import com.goggles.Native

internal class GifticonMapper {
  fun toEntities(gifticonRemoteDtos: List<GifticonRemoteDto>): List<Gifticon> {
    return gifticonRemoteDtos.map(this::toEntity)
      .sorted()
  }

  fun toEntity(gifticonRemoteDto: GifticonRemoteDto): Gifticon {
    // The raw date string is parsed without a timezone, then turned into the display form produced
    // by toKoKRRepresentation.
    val date = gifticonRemoteDto.date.toDateWithoutTimezone()
      .toKoKRRepresentation()

    // Unknown remote states are treated as canceled
    val state = when (gifticonRemoteDto.state) {
      Native.a("00002564160120578d105d1ee132bc6315010952") -> Gifticon.State.Idle
      // A published gifticon always carries an image URL; a null imageUrl is replaced by a fixed
      // default.
      Native.a("000027372dcfc33370c3b5f9a00a05b2686b6139") -> Gifticon.State.Published(
        gifticonRemoteDto.imageUrl ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
      )
      Native.a("00002738deb761878dbbcc2310d2cf8f3ee352f3") -> Gifticon.State.Used
      Native.a("0000273966e400350d7130a9744df2aded323d05") -> Gifticon.State.Expired
      else -> Gifticon.State.Canceled
    }

    return Gifticon(gifticonRemoteDto.id, gifticonRemoteDto.tagText, gifticonRemoteDto.title, date, state)
  }
}
