package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * The ad that a NativeAd2ViewBinder shows at the moment; a refresh hands on a new one.
 */
class NativeAd2 internal constructor(val nativeAd: NativeAd)
