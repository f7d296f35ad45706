/*
 * Fills and drives a bottom-sheet page that shows a daily attendance reward: a 320x50 banner, a
 * row of stamps, a description, a timed tooltip and a notice overlay. Construction subscribes once
 * for the banner placement id, and each showDailyRewardDetailBottomSheet call rebinds every view
 * from the given DailyReward, resumes the banner and animates the sheet in. The tooltip runs a
 * chain of three animators in which each one's end listener starts the next: fade in, hold, fade
 * out. Back presses and close() share the notice state, so a visible notice is dismissed before
 * the page itself closes. The banner subscription lives in the fragment's CompositeDisposable, so
 * the fragment controls when it ends.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardThemeHelper
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Holds no lifecycle of its own; the caller must forward back presses and onDestroy, and clearing
 * fragmentCompositeDisposable ends the banner subscription.
 */
class BenefitHubDailyRewardDetailPageViewHelper(
    private val layoutInflater: LayoutInflater,
    private val fragmentCompositeDisposable: CompositeDisposable,
    private val fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
    private val viewModel: BenefitHubFragmentViewModel,
    private val detailPageBinding: ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding,
) {

    /**
     * These three stay null until bindDetails runs, and every caller uses safe calls, so
     * cancelling or restarting before the first bind does nothing; each bind replaces them with
     * new instances.
     */
    private var showTooltipAnimator: ObjectAnimator? = null
    private var holdTooltipAnimator: ObjectAnimator? = null
    private var hideTooltipAnimator: ObjectAnimator? = null

    init {
        // Runs in init, so the placement id is requested once per helper, not on every show.
        subscribeBannerPlacement()
    }

    private fun subscribeBannerPlacement() {
        // The id is fetched on the io scheduler but applied on the main thread because it
        // configures a view; on error the throwable is only logged and the banner stays
        // unconfigured.
        fragmentCompositeDisposable.add(
            viewModel
                .getDailyRewardDetailBannerPlacementId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { placementId ->
                        applyBannerPlacement(placementId)
                    }, { throwable ->
                        BuzzLog.d(
                            Native.a("00002d7616d67f760611212a3bc460b32eb3a52baf37122c02b5c5080d464c9032c70159d738045874b2c3bd9d812b37f8b8f704"),
                            Native.a("00002d751e83f8a503ba2911796db4a5551480d892e66fa29c726f9b8d5cb98b17c29f7806604cbf7cd94fcbe4e65a65995d495f") + throwable
                        )
                    }
                )
        )
    }

    private fun applyBannerPlacement(placementId: String) {
        val config = BuzzBannerConfig.Builder()
            .bannerSize(BuzzBanner.BannerSize.W320XH50)
            .placementId(placementId)
            .build()
        detailPageBinding.buzzBannerView.setBuzzBannerConfig(config)
    }

    fun onBackPressed() {
        // Back is ignored unless the page state is active; the method returns nothing, so the
        // caller cannot tell whether the press was consumed.
        if (viewModel.state.value !is BenefitHubState.ShowDailyRewardDetailPage) {
            return
        }
        // Back works in two steps: the first press hides an open notice, the second closes the
        // page.
        if (detailPageBinding.noticeLayout.visibility == View.VISIBLE) {
            hideNotice()
        } else {
            close()
        }
    }

    fun onDestroy() {
        // Only the banner is released here; the placement subscription is disposed through the
        // fragment's CompositeDisposable.
        detailPageBinding.buzzBannerView.onDestroy()
    }

    fun showDailyRewardDetailBottomSheet(dailyReward: DailyReward) {
        // Binding happens before the animation so the sheet slides in already filled; the onResume
        // here pairs with the onPause in close().
        bindDetails(dailyReward)
        detailPageBinding.buzzBannerView.onResume()
        BenefitHubPopUpViewHelper.showBottomSheetWithAnimation(
            fragmentBinding,
            detailPageBinding.root,
        )
    }

    private fun bindDetails(dailyReward: DailyReward) {
        detailPageBinding.root.setOnClickListener { close() }
        detailPageBinding.closeButton.setOnClickListener { close() }
        detailPageBinding.noticeLayout.setOnClickListener { /* prevent root layout click listener from triggering */ }

        // Each listener reads the animator fields only when it fires, so building hide first and
        // show last does not affect the chain.
        hideTooltipAnimator = ObjectAnimator.ofFloat(detailPageBinding.tooltipMessage, "alpha", 1f, 0f).apply {
            duration = 100L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) = Unit
                override fun onAnimationCancel(p0: Animator) = Unit
                override fun onAnimationRepeat(p0: Animator) = Unit
                override fun onAnimationEnd(p0: Animator) {
                    detailPageBinding.tooltipMessage.visibility = View.GONE
                }
            })
        }

        // Alpha goes from 1 to 1, so nothing changes on screen; this animator only acts as a 3000
        // ms timer between fade in and fade out.
        holdTooltipAnimator = ObjectAnimator.ofFloat(detailPageBinding.tooltipMessage, "alpha", 1f, 1f).apply {
            duration = 3000L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) = Unit
                override fun onAnimationCancel(p0: Animator) = Unit
                override fun onAnimationRepeat(p0: Animator) = Unit
                override fun onAnimationEnd(p0: Animator) {
                    hideTooltipAnimator?.start()
                }
            })
        }

        // VISIBLE is set on start because the hide step leaves the view GONE; the full chain lasts
        // about 100 + 3000 + 100 = 3200 ms.
        showTooltipAnimator = ObjectAnimator.ofFloat(detailPageBinding.tooltipMessage, "alpha", 0f, 1f).apply {
            duration = 100L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    detailPageBinding.tooltipMessage.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(p0: Animator) = Unit
                override fun onAnimationRepeat(p0: Animator) = Unit
                override fun onAnimationEnd(p0: Animator) {
                    holdTooltipAnimator?.start()
                }
            })
        }

        // When no description is supplied, the string resource is formatted with attendedDays;
        // Locale.US keeps the digits ASCII whatever the device locale.
        detailPageBinding.description.text = dailyReward.details.description ?: String.format(
            Locale.US,
            getApplicationContext().getString(R.string.zenvitec_feed_daily_reward_detail_page_description),
            dailyReward.details.attendedDays,
        )

        // Only the text is set here; whether the tooltip is visible is left to the animators.
        detailPageBinding.tooltipMessage.text = dailyReward.details.tooltipMessage

        bindStamps(dailyReward)
        bindNotices(dailyReward)

        detailPageBinding.tooltipButton.setOnClickListener {
            restartTooltipAnimation()
        }

        detailPageBinding.noticeButton.setOnClickListener {
            showNotice()
        }
    }

    private fun bindNotices(dailyReward: DailyReward) {
        // Clearing first matters because bindDetails runs on every show; without it, notices would
        // pile up across openings.
        detailPageBinding.noticeList.removeAllViews()
        dailyReward.details.notice.forEach {
            // With a null parent, the item root's XML layout attributes are not applied when it is
            // added to noticeList.
            layoutInflater.inflate(
                R.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_notice_item,
                null,
            ).apply {
                findViewById<TextView>(R.id.noticeItemText).text = it
                detailPageBinding.noticeList.addView(this)
            }
        }
        detailPageBinding.noticeBackButton.setOnClickListener {
            hideNotice()
        }
    }

    private fun bindStamps(dailyReward: DailyReward) {
        detailPageBinding.stampListLayout.removeAllViews()

        val numberOfStamp = dailyReward.details.attendedDays
        val totalDays = dailyReward.details.maxAttendableDays

        // Attended days must lie in 1..maxAttendableDays; otherwise the mismatch is logged and the
        // row stays empty, because it was already cleared. For example, 0 of 7 or 8 of 7 shows no
        // stamps.
        if (numberOfStamp < 1 || totalDays < 1 || numberOfStamp > totalDays) {
            (Native.a("00002d7eab7d491993049465ae6f28f550ab58084c533f8110b7bf1a90466bcfe386612f") + numberOfStamp +
                Native.a("00002d7f5677c0f8a132865e00af4331dc4e101452046ec56ba9882aa5d3d0a79e570299") + totalDays + ")").apply {
                BuzzLog.d(Native.a("00002d7616d67f760611212a3bc460b32eb3a52baf37122c02b5c5080d464c9032c70159d738045874b2c3bd9d812b37f8b8f704"), this)
            }
            return
        }

        // The list always ends up with totalDays views: totalDays - 1 point stamps followed by one
        // gift stamp.
        val stampList = ArrayList<View>(totalDays)

        val stampPointText = String.format(
            Locale.US,
            getApplicationContext().getString(R.string.zenvitec_feed_daily_reward_detail_page_stamp_point),
            dailyReward.details.rewardPointAmount,
        )
        // Example with totalDays = 7 and attendedDays = 3: six point stamps and the gift are
        // built, indices 0 to 2 are tinted active, index 3 gets the bubble, and the layout
        // receives stamp and divider six times, then the gift, for 13 children.
        addInactiveStamps(stampList, totalDays - 1, stampPointText)
        // The gift shows the opened icon only when every day has been attended.
        addGiftStamp(stampList, isLastDay = numberOfStamp == totalDays)

        // Tinting runs after every stamp exists, overwriting the inactive look of the first
        // numberOfStamp views, including the gift when all days are attended.
        tintActiveStamps(stampList, numberOfStamp)
        showTomorrowBubble(stampList, numberOfStamp)

        // subList(0, lastIndex) leaves out the gift, so each divider follows a point stamp and
        // none trails the gift.
        addDividedViews(detailPageBinding.stampListLayout, stampList.subList(0, stampList.lastIndex))
        detailPageBinding.stampListLayout.addView(stampList.last())
    }

    private fun showTomorrowBubble(stampList: ArrayList<View>, numberOfStamp: Int) {
        // The bubble marks the next day's stamp; when every day is attended, numberOfStamp equals
        // the list size and no bubble is shown.
        if (numberOfStamp < stampList.size) {
            stampList[numberOfStamp].findViewById<View>(R.id.tomorrowBubble).visibility = View.VISIBLE
        }
    }

    private fun addGiftStamp(
        stampList: ArrayList<View>,
        isLastDay: Boolean,
    ) {
        layoutInflater.inflate(
            R.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_stamp_item,
            null,
        ).apply {
            // Weight 1 with wrap_content makes every stamp take an equal share of the row's
            // leftover width.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f,
            )

            val stampBackground = findViewById<View>(R.id.stampBackground)
            stampBackground.setBackgroundResource(R.drawable.zenvitec_feed_daily_reward_stamp_background_inactive)
            DailyRewardThemeHelper.setTint(
                stampBackground.context,
                stampBackground.background,
                com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_brand_primary_light,
            )

            // The gift stamp shows an icon in place of the point text.
            findViewById<TextView>(R.id.pointText).visibility = View.GONE
            findViewById<ImageView>(R.id.giftIcon).visibility = View.VISIBLE

            if (isLastDay) {
                findViewById<ImageView>(R.id.giftIcon).setImageResource(
                    R.drawable.zenvitec_feed_daily_reward_ic_gift_open,
                )
            }

            stampList.add(this)
        }
    }

    private fun tintActiveStamps(
        stampList: ArrayList<View>,
        numberOfStamp: Int,
    ) {
        for (i in 0 until numberOfStamp) {
            val stampBackground = stampList[i].findViewById<View>(R.id.stampBackground)
            stampBackground.setBackgroundResource(R.drawable.zenvitec_feed_daily_reward_stamp_background_active)
            DailyRewardThemeHelper.setTint(
                stampBackground.context,
                stampBackground.background,
                com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_brand_primary,
            )
            // The same color change also reaches the gift's pointText, but that view is GONE, so
            // nothing shows.
            stampList[i].findViewById<TextView>(R.id.pointText).setTextColor(
                ContextCompat.getColor(
                    getApplicationContext(),
                    com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_text_overlay,
                ),
            )
        }
    }

    private fun addInactiveStamps(
        stampList: ArrayList<View>,
        stampCount: Int,
        inactiveStampPointText: String,
    ) {
        // Every point stamp shows the same text, built once from rewardPointAmount by the caller.
        for (i in 0 until stampCount) {
            layoutInflater.inflate(
                R.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_stamp_item,
                null,
            ).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f,
                )

                val stampBackground = findViewById<View>(R.id.stampBackground)
                stampBackground.setBackgroundResource(R.drawable.zenvitec_feed_daily_reward_stamp_background_inactive)
                DailyRewardThemeHelper.setTint(
                    stampBackground.context,
                    stampBackground.background,
                    com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_brand_primary_light,
                )

                val pointText = findViewById<TextView>(R.id.pointText)
                pointText.text = inactiveStampPointText
                pointText.setTextColor(
                    ContextCompat.getColor(
                        pointText.context,
                        com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_brand_primary,
                    ),
                )

                stampList.add(this)
            }
        }
    }

    private fun addDividedViews(
        inputLayout: LinearLayout,
        childList: List<View>,
    ) {
        childList.forEach { child ->
            inputLayout.addView(child)
            View(inputLayout.context).apply {
                // Each divider is 12 dp wide and is given zero height here.
                layoutParams = LinearLayout.LayoutParams(dpToPx(12), 0)
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_brand_primary,
                    ),
                )
                inputLayout.addView(this)
            }
        }
    }

    private fun dpToPx(dp: Int): Int {
        val scale = getApplicationContext().resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 12 dp at density 2.75 is 33.0,
        // plus 0.5 is 33.5, which becomes 33 px.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Strings and colors resolve from the application context held by the BuzzAdBenefitBase
     * singleton, not from the inflater's context.
     */
    private fun getApplicationContext(): Context =
        BuzzAdBenefitBase.getInstance().core.applicationContext

    /**
     * The order here resets the page for its next opening: the tooltip stops, the notice is
     * hidden, and the banner is paused to pair with the onResume in
     * showDailyRewardDetailBottomSheet.
     */
    private fun close() {
        cancelAnimations()
        hideNotice()
        detailPageBinding.buzzBannerView.onPause()
        viewModel.onDailyRewardDetailPageCloseButtonClicked()
    }

    /**
     * Animator.cancel also calls onAnimationEnd, so cancelling show starts hold and cancelling
     * hold starts hide; this order lets the last cancel end the chain and leave the tooltip GONE.
     */
    private fun cancelAnimations() {
        showTooltipAnimator?.cancel()
        holdTooltipAnimator?.cancel()
        hideTooltipAnimator?.cancel()
    }

    private fun showNotice() {
        // Opening the notice cancels the tooltip chain, which ends with the tooltip hidden behind
        // the overlay.
        cancelAnimations()
        detailPageBinding.noticeLayout.visibility = View.VISIBLE
    }

    private fun hideNotice() {
        detailPageBinding.noticeLayout.visibility = View.GONE
    }

    private fun restartTooltipAnimation() {
        // A restart happens only when all three animators are idle, so taps during the roughly 3.2
        // s chain are ignored; before the first bind each check is null, which is not equal to
        // false, so nothing starts.
        if (
            showTooltipAnimator?.isRunning == false &&
            holdTooltipAnimator?.isRunning == false &&
            hideTooltipAnimator?.isRunning == false
        ) {
            showTooltipAnimator?.start()
        }
    }

    companion object
}
