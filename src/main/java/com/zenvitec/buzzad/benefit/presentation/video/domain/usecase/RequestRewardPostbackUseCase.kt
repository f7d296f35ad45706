/*
 * Wraps a video reward postback in an RxJava Completable. An empty URL fails right away. Otherwise
 * each subscription builds a request from the URL plus the session id and sends it through the
 * event dispatcher, and the listener's success or failure completes or errors the Completable.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import com.goggles.Native
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import retrofit2.Response

class RequestRewardPostbackUseCase(
    private val eventDispatcher: VideoEventDispatcher
) {

    fun requestRewardPostback(
        postbackUrl: String,
        sessionId: String
    ): Completable {
        return if (TextUtils.isEmpty(postbackUrl)) {
            // The error reaches subscribers through onError rather than being thrown, and no
            // request is sent.
            Completable.error(IllegalStateException(Native.a("00003152ae64d6cb19d607b82628ac1428fb95e46bae31f0afe1701aff9c06b2d59b4536")))
        } else {
            // Sending waits until subscription, so every subscribe sends a separate postback.
            Completable.create { emitter ->
                sendRewardPostback(postbackUrl, emitter, sessionId)
            }
        }
    }

    private fun sendRewardPostback(
        videoRewardPostbackUrl: String,
        emitter: CompletableEmitter,
        sessionId: String
    ) {
        val clientParams = createSessionParams(sessionId)
        val request = VideoPostbackRequest(videoRewardPostbackUrl, clientParams)
        eventDispatcher.sendPostback(request, object : VideoPostbackRequest.Listener {
            override fun onSuccess(response: Response<Void>) {
                emitter.onComplete()
            }

            override fun onFailure(error: RewardError) {
                // tryOnError drops the error quietly if the subscriber is already gone, instead of
                // sending it to RxJava's global error handler.
                emitter.tryOnError(error)
            }
        })
    }

    private fun createSessionParams(sessionId: String): Map<String, String> {
        // The map holds one entry, the session id.
        val clientParams = HashMap<String, String>()
        clientParams[Native.a("000028ea50343122a4b5a08c4580f172533f6cdf")] = sessionId
        return clientParams
    }
}
