package com.zenvitec.buzzad.benefit.core.models

/**
 * Where an ad's campaign comes from: the SDK's own ad server or an ad network an SDK renders.
 */
enum class AdnetworkCampaignType(val value: Int) {
    ZENVITEC_AD(0),
    ADNETWORK(1);

    companion object {
        /** An unknown value counts as the SDK's own ads. */
        @JvmStatic
        fun from(value: Int): AdnetworkCampaignType = values().firstOrNull { it.value == value } ?: ZENVITEC_AD
    }
}
