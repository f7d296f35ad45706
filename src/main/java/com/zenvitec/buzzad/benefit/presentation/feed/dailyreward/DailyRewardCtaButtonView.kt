package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R

/**
 * The feed's floating daily reward button: the check-in's call to action, or the stamps once the
 * user has checked in today.
 */
class DailyRewardCtaButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val ctaText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.bzv_view_feed_daily_reward_cta_button, this, true)
        ctaText = findViewById(R.id.dailyRewardCtaText)
    }

    fun setFeedTheme(feedTheme: BuzzAdFeedTheme) {
        DailyRewardThemeHelper.setTint(context, ctaText.background, feedTheme.colorPrimary)
    }

    /** Null (no reward could be had) shows the plain call to action. */
    fun updateView(dailyReward: DailyReward?) {
        ctaText.text = when {
            dailyReward == null -> context.getString(R.string.bzv_feed_daily_reward_cta)
            dailyReward.entryPoint.isAttended -> context.getString(
                R.string.bzv_feed_daily_reward_cta_attended, dailyReward.details.attendedDays, dailyReward.details.maxAttendableDays,
            )
            else -> dailyReward.entryPoint.ctaText ?: context.getString(R.string.bzv_feed_daily_reward_cta)
        }
    }
}
