/*
 * Runs a video ad's two server calls off the main thread and reports their results on it.
 * fetchVideo requests the click URL and turns the response into reward info chosen by video type.
 * sendPostback posts the reward parameters. Failures are wrapped as VideoClickError or
 * RewardError, so each listener gets a single error type.
 */
package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Sends a video ad's click (which answers with its reward info) and its reward postback; the
 * listeners hear on the main thread.
 */
class VideoEventDispatcher(private val videoEventServiceApi: VideoEventServiceApi) {
    fun fetchVideo(videoRequest: VideoRequest, listener: VideoRequest.Listener) {
        videoEventServiceApi.click(videoRequest.clickUrl)
            .map { response ->
                when (videoRequest.videoType) {
                    // The when must cover every VideoType, so adding a type needs a branch here;
                    // this info carries the response's postback URL and session id.
                    VideoType.SDK_COVI -> VideoSdkCoviRewardInfo(response.postbackUrl, response.sessionId)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onSuccess(it) }, { listener.onFailure(VideoClickError(it.message, it)) })
    }

    fun sendPostback(request: VideoPostbackRequest, listener: VideoPostbackRequest.Listener) {
        // A non-2xx answer still arrives as a success here, so it is wrapped in an HttpException
        // before being mapped to RewardError; transport failures are mapped directly.
        videoEventServiceApi.postback(request.postbackUrl, request.params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccessful) listener.onSuccess(response)
                else listener.onFailure(RewardError.from(HttpException(response)))
            }, { listener.onFailure(RewardError.from(it)) })
    }
}
