package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.core.models.Creative

/**
 * What a native ad request asks for: how many ads, which kinds, and whether the server should
 * start the unit's ads over.
 */
class NativeAdLoaderParams private constructor(
    val count: Int?,
    val imageTypesEnabled: Boolean,
    val sdkBannerLargeTypeEnabled: Boolean,
    val refresh: Boolean,
) {
    /** The ad kinds the request names: native ads, SDK videos and banners, and the optional kinds. */
    val supportedTypes: List<String>
        get() = listOfNotNull(
            TYPE_NATIVE,
            Creative.Type.VIDEO_SDK_COVI.name,
            Creative.Type.BANNER_SDK.name,
            Creative.Type.IMAGE.name.takeIf { imageTypesEnabled },
            TYPE_BANNER_SDK_LARGE.takeIf { sdkBannerLargeTypeEnabled },
        )

    class Builder {
        private var count: Int? = null
        private var imageTypesEnabled = true
        private var sdkBannerLargeTypeEnabled = false
        private var refresh = false

        fun count(count: Int) = apply { this.count = count }
        fun imageTypesEnabled(enabled: Boolean) = apply { this.imageTypesEnabled = enabled }
        fun sdkBannerLargeTypeEnabled(enabled: Boolean) = apply { this.sdkBannerLargeTypeEnabled = enabled }
        fun refresh(refresh: Boolean) = apply { this.refresh = refresh }
        fun build() = NativeAdLoaderParams(count, imageTypesEnabled, sdkBannerLargeTypeEnabled, refresh)
    }

    private companion object {
        const val TYPE_NATIVE = "NATIVE"
        const val TYPE_BANNER_SDK_LARGE = "BANNER_SDK_LARGE"
    }
}
