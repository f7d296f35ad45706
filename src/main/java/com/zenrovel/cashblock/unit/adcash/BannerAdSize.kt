package com.zenrovel.cashblock.unit.adcash

import com.igaworks.ssp.AdSize

/**
 * The size of a banner ad; DYNAMIC takes the width it is given at the smallest height.
 */
enum class BannerAdSize(internal val sspSize: AdSize) {
    W320XH50(AdSize.BANNER_320x50),
    W320XH100(AdSize.BANNER_320x100),
    W300XH250(AdSize.BANNER_300x250),
    DYNAMIC(AdSize.BANNER_320x50),
}
