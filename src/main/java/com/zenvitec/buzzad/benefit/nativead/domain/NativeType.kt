package com.zenvitec.buzzad.benefit.nativead.domain

/**
 * Which native ad API a view serves: the first one (NativeAd) or NativeAd2.
 */
enum class NativeType {
    STANDARD,
    NATIVE2,
}
