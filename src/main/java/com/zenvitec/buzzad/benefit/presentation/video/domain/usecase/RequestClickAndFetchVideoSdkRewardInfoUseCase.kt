/*
 * Resolves the reward info for a click on a video-SDK native ad. It builds a click URL from the
 * creative's base URL, the ad's extra map and payload, the app package name and the session's user
 * profile. It then emits the locally cached reward info for the ad if that entry is valid;
 * otherwise it requests the info through VideoEventDispatcher, checks it, saves it locally and
 * emits it. The companion-object lambdas are the validator, mapper and loggers plugged into these
 * RxJava chains.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidCachedVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidRemoteVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.json.JSONObject

class RequestClickAndFetchVideoSdkRewardInfoUseCase(
        private val context: Context,
        private val videoEventDispatcher: VideoEventDispatcher,
        private val buzzAdSessionRepository: BuzzAdSessionRepository,
        private val videoRewardInfoLocalRepository: VideoRewardInfoLocalRepository<VideoSdkCoviRewardInfo>
) {

    /**
     * The ad fields and the final click URL are computed when execute is called, not when the
     * returned Single is subscribed.
     */
    fun execute(nativeAd: NativeAd, creativeVideoSdk: CreativeVideoSdkCovi): Single<VideoSdkCoviRewardInfo> {
        return fetchRewardInfoWithFallback(
            getAdId(nativeAd),
            getClickUrl(creativeVideoSdk),
            getExtraJson(nativeAd),
            getPayload(nativeAd)
        )
    }

    private fun getAdId(nativeAd: NativeAd) = nativeAd.id

    private fun getClickUrl(creativeVideoSdk: CreativeVideoSdkCovi) = creativeVideoSdk.clickUrl

    /**
     * A null extra map becomes an empty map, so the campaign extra is "{}"; a map with key k and
     * value v becomes {"k":"v"}.
     */
    private fun getExtraJson(nativeAd: NativeAd): String = JSONObject(nativeAd.ad.extra ?: emptyMap<String, String>()).toString()

    /**
     * A null payload is replaced by the fixed string from Native.a, so the click URL always gets a
     * payload value.
     */
    private fun getPayload(nativeAd: NativeAd): String = nativeAd.ad.payload ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")

    // Tries the cached reward info first and falls back to requesting it remotely.
    private fun fetchRewardInfoWithFallback(adId: Long,
                                            clickUrl: String,
                                            campaignExtra: String,
                                            payload: String): Single<VideoSdkCoviRewardInfo> {
        // An empty click URL is reported as an error Single rather than a thrown exception, so
        // callers see it through onError and no cache or remote work starts.
        if (TextUtils.isEmpty(clickUrl)) {
            return Single.error(IllegalStateException(Native.a("00003144195682bc5a61a825017d41095fec9702bcfafc3b7b2fc80cd74e790b5e090edb")))
        }

        val finalClickUrl: String = buildClickUrl(clickUrl, campaignExtra, payload)

        // Any error from the cached path falls through to the remote fetch, including a missing
        // entry and an entry the validator rejects. The lambda builds the remote chain only when
        // that happens, and remote errors reach the caller.
        return loadCachedRewardInfo(finalClickUrl, adId)
                .onErrorResumeNext { fetchAndSaveRewardInfo(finalClickUrl, adId) }
    }

    /**
     * The cache key is the ad id narrowed to Int, which keeps only its low 32 bits. RxJava turns
     * an exception thrown by the validator in doOnSuccess into an error on this Single.
     */
    private fun loadCachedRewardInfo(clickUrl: String, campaignId: Long): Single<VideoSdkCoviRewardInfo> =
            videoRewardInfoLocalRepository.load(campaignId.toInt())
                    .doOnSuccess(CachedRewardInfoValidator)
                    .doOnError(CachedLoadErrorLogger)

    /**
     * With no user profile, the unit device token is null and the device id falls back to 0.
     */
    private fun buildClickUrl(baseUrl: String, campaignExtra: String, payload: String): String = this.buzzAdSessionRepository.userProfile.let { profile ->
        ClickUrlBuilder(baseUrl)
                .campaignExtra(campaignExtra)
                .campaignPayload(payload)
                .packageName(context.packageName)
                .unitDeviceToken(profile?.userId)
                .deviceId(profile?.userDeviceId ?: 0)
                .build()
    }

    /**
     * The chain wraps the URL in a VideoRequest, fetches it remotely, then validates and narrows
     * the result. Emission waits until save completes, so a failed save fails the whole Single
     * even though valid info was received. The error logger sees every failure in this chain.
     */
    private fun fetchAndSaveRewardInfo(clickUrl: String, campaignId: Long): Single<VideoSdkCoviRewardInfo> =
            Single.create<VideoRequest> { emitter ->
                emitter.onSuccess(VideoRequest(clickUrl, VideoType.SDK_COVI))
            }.flatMap(this::fetchVideoRewardInfoFromRemote)
                    .map(RemoteRewardInfoMapper)
                    .flatMap { rewardInfo ->
                        videoRewardInfoLocalRepository.save(campaignId.toInt(), rewardInfo)
                                .andThen(Single.just(rewardInfo))
                    }
                    .doOnError(FetchErrorLogger)

    /**
     * Bridges the dispatcher's callback listener to a Single. tryOnError drops a failure that
     * arrives after the subscriber has disposed, instead of sending it to RxJava's global error
     * handler.
     */
    private fun fetchVideoRewardInfoFromRemote(videoRequest: VideoRequest): Single<VideoRewardInfo> =
            Single.create { emitter: SingleEmitter<VideoRewardInfo> ->
                videoEventDispatcher.fetchVideo(videoRequest, object : VideoRequest.Listener {
                    override fun onFailure(videoClickError: VideoClickError) {
                        emitter.tryOnError(videoClickError)
                    }

                    override fun onSuccess(videoRewardInfo: VideoRewardInfo) {
                        emitter.onSuccess(videoRewardInfo)
                    }
                })
            }

    companion object {
        /**
         * A valid entry is only logged at debug level and passes through unchanged. An invalid one
         * throws, which turns the cached load into an error and triggers the remote fallback.
         */
        private val CachedRewardInfoValidator: (VideoSdkCoviRewardInfo) -> Unit = {
            if (it.isValid) {
                BuzzLog.d(
                        Native.a("0000313acfe083befab6fabdacad5c18d3f74a489044ad10d6e134cf36c04331fdcb9b3e"),
                        Native.a("0000313bc9f60c3fd3cf8b8c384671a4e591546473cf708d78d45cc7dd97bf1406a2d4f49d715cb364a27ac16b45c58329ed7194")
                )
            } else {
                throw InvalidCachedVideoRewardInfoException(it)
            }
        }

        /**
         * Accepts only a VideoSdkCoviRewardInfo that is valid. Any other VideoRewardInfo subtype,
         * or an invalid instance, fails the fetch and is not saved.
         */
        private val RemoteRewardInfoMapper: (VideoRewardInfo) -> VideoSdkCoviRewardInfo = {
            if (it is VideoSdkCoviRewardInfo && it.isValid) {
                it
            } else {
                throw InvalidRemoteVideoRewardInfoException(it)
            }
        }

        /**
         * Logs failures of the remote path at error level with the throwable attached; it does not
         * change the error.
         */
        private val FetchErrorLogger: (Throwable) -> Unit = {
            BuzzLog.e(
                    Native.a("0000313acfe083befab6fabdacad5c18d3f74a489044ad10d6e134cf36c04331fdcb9b3e"),
                    Native.a("00003141deec59d8d784ed644ae759386023a66be2594ac22ba6c5afa7471d9793decaadff070a06bb97b2f06fd7d35fe11907b9e5f506009a2b543660b19d26981282d2"),
                    it
            )
        }

        /**
         * A missing cache entry is logged at debug level, while every other cached-load error is
         * logged at error level with its throwable. In both cases the remote fallback still runs.
         */
        private val CachedLoadErrorLogger: (Throwable) -> Unit = {
            when (it) {
                is CachedVideoRewardInfoNotExistException -> BuzzLog.d(
                        Native.a("0000313acfe083befab6fabdacad5c18d3f74a489044ad10d6e134cf36c04331fdcb9b3e"),
                        Native.a("0000313dec7285c1cef90a2f693bf7db1206bea3feefd8dc9dc3ce82dd0e2da7fd8147cabc46b0181d8e66a5304371a51c36ad1b")
                )
                else -> BuzzLog.e(
                        Native.a("0000313acfe083befab6fabdacad5c18d3f74a489044ad10d6e134cf36c04331fdcb9b3e"),
                        Native.a("0000313edeec59d8d784ed644ae759386023a66be2594ac22ba6c5afa7471d9793decaadff070a06bb97b2f06fd7d35fe11907b92a89f8618b80d7fc592fc45ea6990e3e"),
                        it
                )
            }
        }
    }
}
