/*
 * Nests a BuzzAd feed unit ID inside app property settings, with its default taken from Native.a.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

import com.goggles.Native

data class AppPropertySetting(
    val buzzAd: BuzzAd = BuzzAd(),
) {
    data class BuzzAd(
        val feedUnitId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    )
}
