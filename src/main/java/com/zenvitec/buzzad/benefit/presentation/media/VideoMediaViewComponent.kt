/*
 * MediaView counts a component as a video when it implements this interface; NativeAdView then
 * hands ad clicks to it instead of landing.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import com.zenvitec.buzzad.benefit.core.models.CreativeVideo
import com.zenvitec.buzzad.benefit.presentation.video.VideoUIConfig

/**
 * A [MediaViewComponent] that plays a video creative.
 */
interface VideoMediaViewComponent {
    fun setAutoPlayEnabled(enabled: Boolean)

    fun updateCreative(creative: CreativeVideo)

    fun updateVideoUiConfig(videoUIConfig: VideoUIConfig)
}
