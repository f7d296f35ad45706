/*
 * Holds one ranking entry's nickname, reward text and optional creation time as an immutable data
 * class, with a hand-built toString that joins labels and fields in a fixed order.
 */
package com.zenrovel.cashblock.domain.model.roulette.entity

import com.goggles.Native
import org.joda.time.DateTime

data class RankingMessageData(
    val nickname: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val rewardText: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val createDateTime: DateTime? = null
) {
    /**
     * Appends createDateTime as it is, so a null time prints as the text null instead of failing.
     */
    override fun toString(): String {
        return StringBuilder(Native.a("00001c5944575bde352aff369359f0f96f0545dd35034b99d461e69eff32f90f95d70167"))
            .append(nickname)
            .append(Native.a("00001c5ae2bb7ec9a805752e8e74368829deb3c9"))
            .append(rewardText)
            .append(Native.a("00001af85382bc1734c7a380fe45020aa6dab4a8bec0e05eff35a8d125cde0723f749c0e"))
            .append(createDateTime)
            .append(')')
            .toString()
    }
}
