package com.zenvitec.booster.external

/**
 * Names each booster screen, so that BuzzBooster.finishActivity can close it.
 */
enum class BuzzBoosterActivityTag {
    HOME,
    CAMPAIGN,
    REFERRAL,
    ERROR,
    POINT_REDEMPTION_HISTORY,
    GIFTICON,
    GIFTICON_LIST,
    EXTERNAL_POINT_EXCHANGE,
    IN_APP_MESSAGE,
}
