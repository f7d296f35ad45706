package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener
import com.zenvitec.buzzad.benefit.presentation.video.VideoSdkCoviMediaViewComponent
import com.zenvitec.buzzad.benefit.presentation.video.data.repository.VideoRewardInfoMemoryRepository
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestClickAndFetchVideoSdkRewardInfoUseCase
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestRewardPostbackUseCase

/**
 * Shows an ad's creative: a video creative through its player component, anything else as an
 * image. The native ad view hands it the campaign, its interactor and the reward listener.
 */
class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var component: MediaViewComponent? = null
    private var campaign: NativeCampaign? = null
    private var campaignInteractor: CampaignInteractor? = null
    private var rewardEventListener: RewardEventListener? = null
    private var videoEventListener: VideoEventListener? = null

    /** Hands the player's events to whichever listener is set when they come. */
    private val videoEventForwarder = object : VideoEventListener {
        override fun onVideoStarted() { videoEventListener?.onVideoStarted() }
        override fun onResume() { videoEventListener?.onResume() }
        override fun onPause() { videoEventListener?.onPause() }
        override fun onReplay() { videoEventListener?.onReplay() }
        override fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?) {
            videoEventListener?.onError(videoErrorStatus, errorMessage)
        }
        override fun onLanding() { videoEventListener?.onLanding() }
        override fun onVideoEnded() { videoEventListener?.onVideoEnded() }
    }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Whether clicks on the ad go to the video player rather than to the landing page. */
    internal val isVideo: Boolean
        get() = component is VideoMediaViewComponent

    fun setCreative(creative: Creative?) {
        removeAllViews()
        imageView.setImageDrawable(null)
        component = when (creative) {
            is CreativeVideoSdkCovi -> createVideoSdkCoviComponent(creative)
            else -> null
        }
        val view = component as? View ?: imageView
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // A new creative belongs to the ad that is bound next; the earlier ad's campaign is dropped.
        bind(null, null, null)
    }

    /** Shows a drawable in place of a creative; null shows nothing. */
    fun setDrawable(@DrawableRes drawableId: Int?) {
        if (drawableId == null) imageView.setImageDrawable(null) else imageView.setImageResource(drawableId)
    }

    fun setVideoEventListener(listener: VideoEventListener?) {
        videoEventListener = listener
    }

    internal fun bind(campaign: NativeCampaign?, campaignInteractor: CampaignInteractor?, rewardEventListener: RewardEventListener?) {
        this.campaign = campaign
        this.campaignInteractor = campaignInteractor
        this.rewardEventListener = rewardEventListener
        bindComponent()
    }

    /** A click on the ad elsewhere than on the player; the player may need the landing. */
    internal fun onVideoClicked() {
        component?.onClicked(true)
    }

    private fun bindComponent() {
        component?.apply {
            updateCampaignInteractor(campaignInteractor)
            updateRewardEventListener(rewardEventListener)
            updateNativeCampaign(campaign)
        }
    }

    private fun createVideoSdkCoviComponent(creative: CreativeVideoSdkCovi): VideoSdkCoviMediaViewComponent {
        val core = BuzzAdBenefitBase.getInstance().core
        val videoEventDispatcher = VideoEventDispatcher(core.retrofit.create(VideoEventServiceApi::class.java))
        return VideoSdkCoviMediaViewComponent(
            context,
            creative,
            RequestClickAndFetchVideoSdkRewardInfoUseCase(context, videoEventDispatcher, core.authManager, videoRewardInfoRepository),
            RequestRewardPostbackUseCase(videoEventDispatcher),
            videoEventForwarder,
        )
    }

    private companion object {
        /** One store for the process, so a replayed video finds the reward info of its first play. */
        val videoRewardInfoRepository = VideoRewardInfoMemoryRepository<VideoSdkCoviRewardInfo>()
    }
}
