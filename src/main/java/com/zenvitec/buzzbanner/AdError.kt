package com.zenvitec.buzzbanner

import com.zenrovel.cashblock.unit.adcash.AdErrorUnit

/**
 * Why a banner shows no ad.
 */
class AdError(val message: String) {
    /**
     * True when the ad network simply had no ad to show.
     */
    fun isNoAdError(): Boolean = message == AdErrorUnit.NO_AD.message

    override fun toString(): String = "AdError($message)"
}
