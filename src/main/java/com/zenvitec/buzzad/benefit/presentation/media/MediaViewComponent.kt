package com.zenvitec.buzzad.benefit.presentation.media

import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.video.AspectRatioType

/**
 * What a [MediaView] shows a creative with; it gets the campaign it belongs to, the interactor
 * that handles its clicks and the listener of its reward.
 */
interface MediaViewComponent {
    fun loadMediaImage(imageUrl: String?)

    fun onClicked(landingRequired: Boolean)

    fun setAspectRatio(aspectRatio: Double)

    fun setAspectRatioType(aspectRatioType: AspectRatioType)

    fun setCreativeType(creativeType: Creative.Type?)

    fun setScaleValue(scaleX: Float, scaleY: Float)

    fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?)

    fun updateNativeCampaign(nativeCampaign: NativeCampaign?)

    fun updateRewardEventListener(rewardEventListener: RewardEventListener?)
}
