package com.zenvitec.lib.covi

/**
 * The texts and icon of a loaded video ad, to show beside its player.
 */
data class BuzzCoviVideoAd(
    val title: String,
    val description: String,
    val cta: String,
    val iconUrl: String,
    val autoPlay: BuzzCoviConfig.AutoPlay,
)
