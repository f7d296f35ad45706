/*
 * Carries the result of one roulette participation: the participation and reward ids, the reward
 * grade and its text. Two derived flags read rewardGrade, and toString lists the four constructor
 * fields.
 */
package com.zenrovel.cashblock.domain.model.roulette.entity

import com.goggles.Native

data class RouletteParticipateData(
    val participateID: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val rewardId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val rewardGrade: Int = 0,
    val rewardText: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
) {
    // Grade 1 is the top reward grade
    val isDisplayBoard: Boolean get() = rewardGrade == 1
    /**
     * Uses the same test as isDisplayBoard, so a grade of 1 makes both flags true and any other
     * grade, including the default 0, makes both false.
     */
    val isWin: Boolean get() = rewardGrade == 1
    override fun toString(): String {
        return StringBuilder(Native.a("00001c5f84bdd8c5ef2ebaf1b36e4e454fd41ff17d89268d20016944a9704108289bc3d6204764346f7eeec6055bf8fd20c66ce7"))
            .append(participateID)
            .append(Native.a("00001c60f5e48fe93404a27640162e290f8c1ede"))
            .append(rewardId)
            .append(Native.a("00001c61fd848cf14a239b8dd126c553bcb4e09c"))
            .append(rewardGrade)
            .append(Native.a("00001c5ae2bb7ec9a805752e8e74368829deb3c9"))
            .append(rewardText)
            .append(')')
            .toString()
    }
}
