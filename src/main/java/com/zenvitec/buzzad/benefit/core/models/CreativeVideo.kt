package com.zenvitec.buzzad.benefit.core.models

/**
 * A video creative; its texts may be filled in once the video is loaded.
 */
open class CreativeVideo : Creative() {
    var title: String? = null
    var description: String? = null
    var iconUrl: String? = null
    var callToAction: String? = null
    var clickUrl: String = ""
    var autoplay: String = AutoplayType.ON_WIFI.name
}
