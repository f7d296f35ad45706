package com.zenvitec.buzzad.benefit.core.video.domain.model

import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * A video's click was not answered with its reward info; the server answers a repeated click on a
 * video already rewarded with a conflict.
 */
class VideoClickError(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    enum class ErrorType { ALREADY_PARTICIPATED, UNKNOWN }

    val errorType: ErrorType =
        if ((cause as? HttpException)?.code() == HttpURLConnection.HTTP_CONFLICT) ErrorType.ALREADY_PARTICIPATED else ErrorType.UNKNOWN
}
