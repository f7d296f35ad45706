package com.zenrovel.cashblock.domain.basement.block

/**
 * One session (keys, token, settings) per block; value names the block to the server.
 */
enum class BlockSessionType(val value: String) {
    ROULETTE("roulette"),
    OFFERWALL("offerwall"),
    CASH_BOX("cashbox"),
    FEED_CONTENT("feedcontent"),
    REWARD_CONTENT("rewardcontent"),
    LINE_NEWS("linenews"),
    ADCASH("adcash"),
}
