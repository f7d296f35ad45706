package com.zenrovel.cashblock.library.component.adsvise.adsviser

/**
 * The network that served a native ad, by the number the SSP gives it; NONE before one is shown.
 */
enum class AdsviserNetworkUnit(val value: Int) {
    NONE(-1),
    ADPOPCORN(0),
    ADFIT(1),
    ADMOB(2),
    APPLOVIN_MAX(3),
    FACEBOOK(4),
    GAM(5),
    MOBON(6),
    NAM(7),
    PANGLE(8);

    companion object {
        fun fromValue(value: Int): AdsviserNetworkUnit = values().find { it.value == value } ?: NONE
    }
}
