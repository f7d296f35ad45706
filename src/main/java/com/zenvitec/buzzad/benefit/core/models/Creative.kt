package com.zenvitec.buzzad.benefit.core.models

import java.io.Serializable

/**
 * What an ad shows; the subclasses carry each kind's own data.
 */
open class Creative : Serializable {
    enum class Type { IMAGE, VIDEO, VAST, VIDEO_SDK_COVI, BANNER_SDK, HTML }

    var type: Type? = null
}
