/*
 * Shows a video ad from an external video SDK inside a LinearLayout and turns its playback into a
 * reward for a native ad campaign. updateNativeCampaign clears per-campaign state and loads the
 * SDK view, whose playback callbacks are passed on to a VideoEventListener. A first video start,
 * or a video end without usable reward info, sends a click and fetches reward info, which is
 * pushed into a state subject. The end-of-video subscription watches that subject and sends the
 * reward postback, and the outcome goes to the RewardEventListener. The measured size follows the
 * configured aspect ratio.
 */
package com.zenvitec.buzzad.benefit.presentation.video

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker
import com.zenvitec.buzzad.benefit.presentation.media.MediaViewComponent
import com.zenvitec.buzzad.benefit.presentation.media.VideoMediaViewComponent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.os.NetworkStatus
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.presentation.video.data.mapper.VideoErrorMapper
import com.zenvitec.buzzad.benefit.presentation.video.data.model.NetworkType
import com.zenvitec.buzzad.benefit.presentation.video.data.model.VideoError
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestClickAndFetchVideoSdkRewardInfoUseCase
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestRewardPostbackUseCase
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviVideoAdEventListener
import com.zenvitec.lib.covi.BuzzCoviVideoController
import com.zenvitec.lib.covi.BuzzCoviVideoViewError
import com.goggles.Native
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable

class VideoSdkCoviMediaViewComponent internal constructor(
    context: Context,
    private var creativeVideo: CreativeVideoSdkCovi,
    private val requestClickAndFetchVideoSdkItemUseCase: RequestClickAndFetchVideoSdkRewardInfoUseCase,
    private val requestRewardPostbackUseCase: RequestRewardPostbackUseCase,
    private val videoEventListener: VideoEventListener,
) : LinearLayout(context), MediaViewComponent, VideoMediaViewComponent {

    // Reward progress of the current campaign
    private sealed interface State

    /**
     * Starting state for each campaign, set again by updateNativeCampaign; no reward info has been
     * fetched yet.
     */
    private object IdleState : State
    /**
     * Final state, set by completeReward; it ends the end-of-video subscription through takeUntil.
     */
    private object RewardedState : State
    /**
     * Holds reward info from a successful click-and-fetch; the postback is sent from it only if
     * isValid() passes.
     */
    private class RewardInfoState(
        val rewardInfo: VideoSdkCoviRewardInfo,
    ) : State

    /**
     * Set only by updateNativeCampaign; loadVideoView stops without loading while it is null.
     */
    private var campaign: NativeCampaign? = null
    private var campaignInteractor: CampaignInteractor? = null
    private var rewardEventListener: RewardEventListener? = null
    /**
     * Null until the SDK calls onLoaded, and cleared again by updateCreative, so every use goes
     * through a safe call or a null check.
     */
    private var buzzCoviVideoController: BuzzCoviVideoController? = null

    private val buzzCovi = BuzzCovi()

    /**
     * A BehaviorSubject replays its latest state to each new subscriber, so a subscription made in
     * onVideoEnded sees at once whether reward info is already there. It is replaced on each
     * campaign change, so the next campaign starts from IdleState.
     */
    private var stateSubject: BehaviorSubject<State> = BehaviorSubject.createDefault(IdleState)

    private val visibilityTracker: VisibilityTracker

    /**
     * Default ratio, used until setAspectRatio is called; onMeasure multiplies the fixed side by
     * it.
     */
    private var aspectRatio: Double = 0.5224999785423279
    private var aspectRatioType: AspectRatioType = AspectRatioType.WIDTH_FIXED
    private var scaleX: Float = 1f
    private var scaleY: Float = 1f

    /**
     * Holds the fetch, postback and end-of-video subscriptions; it is disposed and replaced on
     * each campaign change, because a disposed CompositeDisposable disposes anything added to it
     * later.
     */
    private var disposables = CompositeDisposable()

    init {
        BuzzLog.d(TAG, Native.a("0000311c8100c7e5dbada0fef20e43ea7edda946"))
        // Created here instead of at the declaration so the tracker gets this view once the view
        // is built.
        visibilityTracker = createVisibilityTracker()
    }

    /**
     * Visibility changes are passed to the video controller; changes that arrive before the SDK
     * view has loaded are dropped by the safe call.
     */
    private fun createVisibilityTracker(): VisibilityTracker {
        return VisibilityTracker(this, 1f, getScaleX(), getScaleY()).also {
            it.addOnVisibilityChangeListener { visible ->
                buzzCoviVideoController?.onVisibilityChanged(visible)
            }
        }
    }

    /**
     * Maps the campaign autoplay setting one to one onto the SDK's autoplay values; the when
     * covers all three constants.
     */
    private fun toBuzzCoviAutoPlay(autoPlayType: AutoplayType) = when (autoPlayType) {
        AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
        AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
        AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
    }

    /**
     * Sends the click and fetches reward info, then stores that info as RewardInfoState. It does
     * nothing for campaigns that are not NativeAd or are already participated.
     */
    private fun requestClickAndFetchVideoRewardInfo(nativeCampaign: NativeCampaign) {
        BuzzLog.d(TAG, Native.a("0000311dbbb24782b522b71e57c6246321f2f9207ea0136b8d6a3b22024754353a4a11afed8d1113ad68bb05c814cab2624f8c81"))
        if (nativeCampaign !is NativeAd) {
            BuzzLog.e(TAG, Native.a("0000311ea99025fec2f5222b0fcbbc17744c39c892fb95fa9b63a0737f13a96cc13e21d7d4213f704e6f5c3877423216541952e2bd0d23c1b000d269f789f5e05cfd1641"))
            return
        }

        if (nativeCampaign.isParticipated) {
            BuzzLog.d(TAG, Native.a("0000311f6f87a755a0b0314798d990d8b09ddd2a6fe087ce40e83ffb7581e5d7b3af77fd0f898858542bf0d36f98f57e7c9827afe3059ce0bb8192c882f6d2284222e28d"))
            return
        }

        // The application context outlives this view, so the error callback can still check the
        // network if the view is gone by then.
        val context = context.applicationContext
        val disposable = requestClickAndFetchVideoSdkItemUseCase.execute(nativeCampaign, creativeVideo).subscribe(
            { videoRewardInfo ->
                BuzzLog.d(TAG, Native.a("0000310dbbb24782b522b71e57c6246321f2f9207ea0136b8d6a3b22024754353a4a11af8ee01ca18975944b076cc4ce3356052171ef57cb06d0260d67b8371793d3329d1b5ffcce7a2f2c3833edf20848e2cedc"))
                stateSubject.onNext(RewardInfoState(videoRewardInfo))
            },
            { throwable ->
                BuzzLog.e(TAG, Native.a("0000310ebbb24782b522b71e57c6246321f2f9207ea0136b8d6a3b22024754353a4a11af5eb66799854bfc24c91fd6269cdd3c16"), throwable)
                // Picks the error type: an already-participated click error maps to
                // AlreadyParticipated; otherwise the network check decides between an error on a
                // connected network and a disconnected one.
                val videoError = if (throwable is VideoClickError && throwable.errorType == VideoClickError.ErrorType.ALREADY_PARTICIPATED) {
                    VideoError.AlreadyParticipated
                } else if (NetworkStatus(context).isConnected) {
                    VideoError.NetworkErrorOnConnected(NetworkType.RequestClickAndFetchVideoItem, throwable)
                } else {
                    VideoError.NetworkDisconnected(NetworkType.RequestClickAndFetchVideoItem)
                }
                videoEventListener.onError(
                    VideoErrorMapper.transform(videoError),
                    Native.a("0000310fc65974c7be170f35aba3521d30658865a0bb80c6f408ff537c7c69cd538beca39b51b9909bf0dfafcb76e1c1cf7de1cd"),
                )
            },
        )
        disposables.add(disposable)
    }

    /**
     * Sends the reward postback for fetched reward info. It stops early when the campaign is not
     * NativeAd, is already participated, or has no positive reward, so a campaign with reward 0
     * never sends a postback.
     */
    private fun requestRewardPostback(nativeCampaign: NativeCampaign, videoRewardInfo: VideoSdkCoviRewardInfo) {
        BuzzLog.d(TAG, Native.a("00003120666eddd214ad836daf3bb53f8f7305d8aa323e557c2e926df1f8b9f71c6bafe1"))

        if (nativeCampaign !is NativeAd) {
            BuzzLog.e(TAG, Native.a("0000311ea99025fec2f5222b0fcbbc17744c39c892fb95fa9b63a0737f13a96cc13e21d7d4213f704e6f5c3877423216541952e2bd0d23c1b000d269f789f5e05cfd1641"))
            return
        }

        if (nativeCampaign.isParticipated) {
            BuzzLog.d(TAG, Native.a("000031216f87a755a0b0314798d990d8b09ddd2a6fe087ce40e83ffb7581e5d7b3af77fd61e923aa83cd114e7db34db62edf8b171ab27912e851bf6f23e24c63ec5cb7fd"))
            return
        }

        if (nativeCampaign.reward <= 0) {
            BuzzLog.d(
                TAG,
                Native.a("00003122b83606f05825c00d56ef41b70dbee2a890312d2959f6eaff5818fbc2f0fff48f49d26f1217de7be00b906019de651305") +
                    nativeCampaign.reward +
                    Native.a("00003123a698a71ee59bc26da4e8384287aa21a0eea6e3405edaf18952ba42180d53a400ba12c8a58b186c960d11ce7b411125bc"),
            )
            return
        }

        // isValid() is checked by the caller before this point, and the !! operators rely on it
        // leaving both postbackUrl and sessionId non-null.
        val disposable = requestRewardPostbackUseCase.requestRewardPostback(videoRewardInfo.postbackUrl!!, videoRewardInfo.sessionId!!).subscribe(
            {
                completeReward()
            },
            { throwable ->
                BuzzLog.e(TAG, Native.a("00003110666eddd214ad836daf3bb53f8f7305d8a2b25f3e2e7310505c7e11cb3f0b994899846794bba3fefe6dee092ac46d9226"), throwable)
                // A RewardError is turned into its matching RewardResult; any other failure is
                // reported as UNKNOWN_ERROR.
                when (throwable) {
                    is RewardError -> rewardEventListener?.onFailure(
                        RewardResult.getNativeAdRewardResultFromException(
                            throwable,
                        ),
                    )

                    else -> rewardEventListener?.onFailure(RewardResult.UNKNOWN_ERROR)
                }
            },
        )
        disposables.add(disposable)
        // The listener is told of the request only after the postback has been subscribed.
        rewardEventListener?.onRequested()
    }

    private fun completeReward() {
        BuzzLog.d(TAG, Native.a("00003124666eddd214ad836daf3bb53f8f7305d8da483d22d401a4e160941d5ddfa672cf6a095a22ed10d845bc92873fadfdfd83"))
        // Setting RewardedState ends the takeUntil subscription from onVideoEnded, so no more
        // fetches or postbacks follow for this campaign.
        stateSubject.onNext(RewardedState)

        rewardEventListener?.onSuccess()
    }

    /**
     * Loads the SDK video view for the current creative and campaign; a missing ad key or campaign
     * is logged, and nothing is loaded.
     */
    private fun loadVideoView() {
        val videoAdKey = creativeVideo.videoAdKey
        if (videoAdKey == null) {
            BuzzLog.e(TAG, Native.a("0000312581cfec5bb6ae7af30efc23c666949a061c4107d2c8cd335dee8691118b2f246f43d7420222c80cbcbddd5f992e84fbf6ca60e596663ef4e1cd6c0d519ba31ce3245e2562b1b8e38c2dff8376d555a46c"))
            return
        }

        val nativeCampaign = campaign
        if (nativeCampaign == null) {
            BuzzLog.e(TAG, Native.a("0000312692b20363ec98acf81071fc0e382ab950d1fd7ed4d1a641cccbfdd2f45fe0efd0aad4028f8138d605ca666cd415e6d794ad07682184118c2c6beda7df45b6d6a7"))
            return
        }

        val applicationContext = context.applicationContext

        // valueOf throws IllegalArgumentException when the string is not the exact name of an
        // AutoplayType constant.
        val autoplay = AutoplayType.valueOf(creativeVideo.autoplay)

        buzzCovi.loadView(
            context,
            videoAdKey,
            toBuzzCoviAutoPlay(autoplay),
            object : BuzzCovi.BuzzCoviViewLoadListener {
                override fun onLoaded(videoView: View, videoController: BuzzCoviVideoController) {
                    // Replaces any earlier video view, so the layout holds at most one SDK view,
                    // stretched to fill it.
                    removeAllViews()
                    addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

                    // For a campaign that is already participated, the controller is asked to
                    // apply its saved video status.
                    if (nativeCampaign.isParticipated) {
                        videoController.applyPersistentVideoStatus()
                    }
                    // Stored last so that click, touch interception and visibility forwarding use
                    // the controller only after its view has been attached.
                    buzzCoviVideoController = videoController
                }

                override fun onError(videoAdError: BuzzCoviVideoViewError) {
                    BuzzLog.e(TAG, Native.a("00003111b1c0142ba30713ff1b5b55591992c551e949aa9a1858c881cd798934a05d17021defac0a22dc035d1f17c463b2610c5fecb22599a5a690863a158fbd87d204f0") + videoAdError.message)
                }
            },
            object : BuzzCoviVideoAdEventListener {
                override fun onReplay() {
                    videoEventListener.onReplay()
                }

                override fun onPause() {
                    videoEventListener.onPause()
                }

                override fun onResume() {
                    videoEventListener.onResume()
                }

                override fun onVideoStarted(wasVideoEnded: Boolean) {
                    // The first start sends the click so reward info may be ready when the video
                    // ends; a replay after the end does not send it again.
                    if (!wasVideoEnded) {
                        requestClickAndFetchVideoRewardInfo(nativeCampaign)
                    }
                    videoEventListener.onVideoStarted()
                }

                override fun onVideoEnded() {
                    // Follows the reward state until the reward has been granted
                    val disposable = stateSubject.takeUntil { it is RewardedState }.subscribe(
                        { state ->
                            if (state is IdleState) {
                                BuzzLog.d(TAG, Native.a("00003114442cf8a3e1550a197eb3cd731302e52460de940fda58a7bf73e58b3267d969096cf059ddd1dd3668b2c9c2beb84f648e0a758b80b7bb8c55a373766b14fbbdda5c53e0f41c71d4bf094f9a76fd8c62ea88fada6a2acfd1193688b8f4e81c2cca"))
                                requestClickAndFetchVideoRewardInfo(nativeCampaign)
                            } else if (state is RewardInfoState) {
                                // Info that fails isValid() is not posted; a new fetch is made,
                                // and its result comes back through this same subscription.
                                if (state.rewardInfo.isValid()) {
                                    requestRewardPostback(nativeCampaign, state.rewardInfo)
                                } else {
                                    BuzzLog.e(TAG, Native.a("00003115a21950e1178bc65b64a03200c8a8fb9c3b20aee9171d69e310d7626797ea538cf1b8358a820c64d4a4d7d5d2728707d82672984d09468fb79a1d26fceee509d873b92b2cfa406bb8aa154c060ec8ec0c"))
                                    requestClickAndFetchVideoRewardInfo(nativeCampaign)
                                }
                            }
                        },
                        { throwable ->
                            BuzzLog.e(TAG, Native.a("00003116e95ff81874adcdfa02c60885710458d2edffdbf65e2078318d026beed46680a7283880b7507f0562a40c97fb770ba263"), throwable)
                        },
                    )
                    // Added to the campaign's disposables so that a campaign change stops this
                    // subscription.
                    disposables.add(disposable)
                    videoEventListener.onVideoEnded()
                }

                override fun onError() {
                    videoEventListener.onError(
                        VideoErrorStatus.PLAY_ERROR_UNKNOWN,
                        Native.a("0000310fc65974c7be170f35aba3521d30658865a0bb80c6f408ff537c7c69cd538beca39b51b9909bf0dfafcb76e1c1cf7de1cd"),
                    )
                }

                override fun onLanding() {
                    videoEventListener.onLanding()
                }
            },
            { NetworkStatus(applicationContext).isConnected },
        )
    }

    /**
     * Reports the click to the reward listener and starts playback only when landing is required.
     */
    fun click(landingRequired: Boolean) {
        rewardEventListener?.onClicked()

        if (landingRequired) {
            buzzCoviVideoController?.play()
        }
    }

    override fun loadMediaImage(imageUrl: String?) = Unit

    /**
     * The campaign interactor decides whether the click goes ahead; click runs from its callback,
     * and nothing happens while no interactor is set.
     */
    override fun onClicked(landingRequired: Boolean) {
        campaignInteractor?.click(campaign) {
            click(landingRequired)
        }
    }

    /**
     * Before the SDK view has loaded, touches are handled as usual. After that, this layout takes
     * the touches while the controller reports the video as not visible, and lets them reach the
     * video view while it is visible.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val controller = buzzCoviVideoController ?: return super.onInterceptTouchEvent(ev)

        return !controller.isVisible
    }

    /**
     * Sets one side from the other through the ratio, then measures with both as EXACTLY. For
     * example, a width of 1000 with WIDTH_FIXED and ratio 0.5 gives a height of 500. A ratio of
     * zero or less leaves the parent's specs unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0) {
            var widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec)
            var heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec)

            if (AspectRatioType.WIDTH_FIXED == aspectRatioType) {
                // Expand height by aspect ratio
                heightMeasureSize = (widthMeasureSize * aspectRatio).toInt()
            } else if (AspectRatioType.HEIGHT_FIXED == aspectRatioType) {
                // Expand width by aspect ratio
                widthMeasureSize = (heightMeasureSize * aspectRatio).toInt()
            }

            super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthMeasureSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightMeasureSize, MeasureSpec.EXACTLY),
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setAspectRatio(aspectRatio: Double) {
        this.aspectRatio = aspectRatio
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout()
    }

    override fun setAspectRatioType(aspectRatioType: AspectRatioType) {
        this.aspectRatioType = aspectRatioType
    }

    override fun setAutoPlayEnabled(enabled: Boolean) {
    }

    override fun setCreativeType(creativeType: Creative.Type?) {
    }

    override fun setScaleValue(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        // The tracker gets the new scale so its visibility checks follow the scaled size.
        visibilityTracker.updateScale(scaleX, scaleY)
    }

    override fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?) {
        this.campaignInteractor = campaignInteractor
    }

    /**
     * Takes only SDK creatives; an equal creative keeps the current view. A different one drops
     * the controller and the view, and a new view is loaded only when updateNativeCampaign calls
     * loadVideoView again.
     */
    override fun updateCreative(creative: CreativeVideo) {
        if (creative !is CreativeVideoSdkCovi) {
            BuzzLog.e(TAG, Native.a("000031282b104561f9b9632f0816874c54d09f2f7a37c635d3643172c66023712ef6212eaa024d31d8ad9df5bd3c3e39c890dee0321279e9ed9bdfb543b72b02f0bc9aa8"))
            return
        }
        if (this.creativeVideo == creative) {
            return
        }

        this.creativeVideo = creative
        this.buzzCoviVideoController = null
        this.removeAllViews()
    }

    /**
     * Disposes the previous campaign's fetch, postback and end-of-video subscriptions, and starts
     * from a new IdleState subject before loading the new view. The order matters: the new subject
     * must be in place before the SDK callbacks can fire.
     */
    override fun updateNativeCampaign(nativeCampaign: NativeCampaign?) {
        this.campaign = nativeCampaign
        this.disposables.dispose()
        this.disposables = CompositeDisposable()
        this.stateSubject = BehaviorSubject.createDefault(IdleState)
        loadVideoView()
    }

    override fun updateRewardEventListener(rewardEventListener: RewardEventListener?) {
        this.rewardEventListener = rewardEventListener
    }

    override fun updateVideoUiConfig(videoUIConfig: VideoUIConfig) {
    }

    companion object {
        /**
         * Computed again on each access by the getter rather than stored.
         */
        private val TAG: String
            get() = Native.a("0000310c5f8c37c779e43ce40567f66380f04eaa3dd52122247e4a1982b26c2d4d78c232")
    }
}
