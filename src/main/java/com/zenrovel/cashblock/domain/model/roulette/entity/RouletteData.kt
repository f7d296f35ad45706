/*
 * Describes one roulette as an immutable value: its id, titles, image and icon URLs, ticket cost
 * and title color. Each string property defaults to the result of a Native.a call and both
 * integers default to zero, so an instance can be built with no arguments; equals, hashCode and
 * copy come from the data class.
 */
package com.zenrovel.cashblock.domain.model.roulette.entity

import com.goggles.Native

data class RouletteData(
    val rouletteId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val title: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val displayTitle: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val imageUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val iconUrl: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    val useTicketAmount: Int = 0,
    val titleTextColor: Int = 0
) {
    /**
     * Joins each label from Native.a with its field in declaration order and ends with a closing
     * parenthesis; a property added to the constructor shows up here only if it is appended by
     * hand.
     */
    override fun toString(): String {
        return StringBuilder(Native.a("00001c5b84910b54c0b9328ccc4b136991dbfeb41567c955d3d2a18df1da3dcbb45c7343"))
            .append(rouletteId)
            .append(Native.a("00001af5360c44c2c897128d4693d6de595473d7"))
            .append(title)
            .append(Native.a("00001b85e3cd57d22bc9e85563ad9e7e2769ec34"))
            .append(displayTitle)
            .append(Native.a("00001b1f5d33e533d119179c66bfdb406c955e15"))
            .append(imageUrl)
            .append(Native.a("00001b50bcf687d65f529d16f7d3829f2f5aae29"))
            .append(iconUrl)
            .append(Native.a("00001c5cc4ca1c9d7ff31c4d03ddfd031263b02fefa42062882b45ef1c108ec862008288"))
            .append(useTicketAmount)
            .append(Native.a("00001c5dc485b853abaf0ccaf82ac80154acba35ebb311d17e68192e56f2d24a62b28edc"))
            .append(titleTextColor)
            .append(')')
            .toString()
    }
}
