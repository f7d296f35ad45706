package com.zenvitec.buzzad.benefit.core.video.domain.model

/**
 * A video's click was not answered with its reward info.
 */
class VideoClickError(message: String?, cause: Throwable? = null) : Exception(message, cause)
