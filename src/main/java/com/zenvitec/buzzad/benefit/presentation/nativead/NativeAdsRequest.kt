package com.zenvitec.buzzad.benefit.presentation.nativead

/**
 * A publisher's request for up to [adCount] native ads.
 */
class NativeAdsRequest @JvmOverloads constructor(val adCount: Int, val imageTypeEnabled: Boolean = true)
