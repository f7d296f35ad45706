/*
 * Pairs a click ID with a landing URL, both defaulting to the same Native.a value used by
 * RewardCPCCampaignData.
 */
package com.zenrovel.cashblock.domain.model.banner.entity

import com.goggles.Native

internal data class RewardCPCParticipateData(
    val clickID: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val landingUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
) {
    /**
     * Prints the two fields between Native.a labels and a closing ')'.
     */
    override fun toString(): String {
        return Native.a("00001b21a488d74cd5fe578f5cb486fa1eff02b396a275066018848e2c2027440259867bb202b7872454185ca1c49e55a51aac42") +
                clickID + Native.a("00001b146ac49fb90427c49e15f88a492b47a1d3") + landingUrl + ')'
    }
}
