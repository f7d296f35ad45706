/*
 * Sets the icon and description color of the daily reward button in the event zone from the entry
 * point's attended flag. An attended entry point gets the done icon and the subtle text color, and
 * any other gets the badge icon and the default text color.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward

import android.content.Context
import android.content.res.ColorStateList

import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding

class BenefitHubDailyRewardCtaButtonViewHelper(
    private val binding: ZenvitecFeedFragmentBenefitHubBinding,
) {
    /**
     * The getter reads the application context from the BuzzAdBenefitBase singleton on every
     * access instead of storing it.
     */
    private val appContext: Context
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext

    fun update(dailyReward: DailyReward) {
        val iconResId: Int
        val textColor: ColorStateList?
        if (dailyReward.entryPoint.isAttended) {
            iconResId = R.drawable.zenvitec_feed_ic_daily_reward_done
            textColor = ContextCompat.getColorStateList(appContext, com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_text_subtle)
        } else {
            iconResId = R.drawable.zenvitec_feed_ic_daily_reward_badge
            textColor = ContextCompat.getColorStateList(appContext, com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_text_default)
        }
        binding.eventZoneDailyReward.eventButtonIcon.setImageResource(iconResId)
        // getColorStateList can return null, and in that case the description keeps whatever color
        // it had before.
        textColor?.also { binding.eventZoneDailyReward.eventButtonDescription.setTextColor(it) }
    }
}
