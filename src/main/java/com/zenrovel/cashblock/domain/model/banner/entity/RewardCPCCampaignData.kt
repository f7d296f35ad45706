/*
 * Describes a reward CPC campaign entry: its id, image URL, reward amount and a limit in seconds,
 * each with a default.
 */
package com.zenrovel.cashblock.domain.model.banner.entity

import com.goggles.Native

internal data class RewardCPCCampaignData(
    val cpcId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val imageUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val reward: Int = 0,

    val limitSeconds: Long = 0L,
) {
    /**
     * Joins each field after its own Native.a label and closes with ')'.
     */
    override fun toString(): String {
        return Native.a("00001b1eab9cde1606a5d60e3a39fc991e360990cc711caa90cd00677e1d660ae45a6251") + cpcId +
                Native.a("00001b1f5d33e533d119179c66bfdb406c955e15") + imageUrl +
                Native.a("00001b1dd7278252fe719592e74001671d6e17f7") + reward +
                Native.a("00001b20f0355a096af98ec6ccff3ecaf057f754") + limitSeconds + ')'
    }
}
