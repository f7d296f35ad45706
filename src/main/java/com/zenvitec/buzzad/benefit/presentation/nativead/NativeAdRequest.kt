package com.zenvitec.buzzad.benefit.presentation.nativead

/**
 * A publisher's request for one native ad.
 */
class NativeAdRequest @JvmOverloads constructor(val imageTypeEnabled: Boolean = true)
