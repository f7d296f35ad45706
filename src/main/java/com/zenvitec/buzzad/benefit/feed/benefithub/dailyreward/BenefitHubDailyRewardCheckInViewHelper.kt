/*
 * Fills in and shows the daily reward check-in bottom sheet, and sends its taps to the view model.
 * showDailyRewardCheckInBottomSheet binds the text and click listeners first, then animates the
 * sheet in over the fragment layout, then sends a view event. The do-not-show-today row, the root,
 * the close button and back press each close the sheet through
 * onDailyRewardCheckInCloseButtonClicked, and only the do-not-show-today row passes true. The CTA
 * button reports an attendance tap with the CheckInPopUp entry point instead.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward

import android.view.View

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.BenefitHubDailyRewardEntryPoint
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDailyRewardCheckInBinding

class BenefitHubDailyRewardCheckInViewHelper(
    private val viewModel: BenefitHubFragmentViewModel,
    private val fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
    private val checkInBinding: ZenvitecFeedFragmentBenefitHubDailyRewardCheckInBinding,
) {
    /**
     * Each call replaces the listeners set by an earlier bind rather than adding to them, so
     * showing the sheet again does not fire a tap twice.
     */
    private fun bindDailyReward(dailyReward: DailyReward) {
        checkInBinding.description.setText(dailyReward.entryPoint.description)
        checkInBinding.doNotShowTodayLayout.setOnClickListener { onDoNotShowTodayClicked(it) }
        checkInBinding.root.setOnClickListener { onRootClicked(it) }
        checkInBinding.closeButton.setOnClickListener { onCloseButtonClicked(it) }
        checkInBinding.ctaButton.setOnClickListener { onCtaButtonClicked(it) }
    }

    private fun onDoNotShowTodayClicked(view: View) {
        // The icon switches to the checked state before the close call, so the box shows as ticked
        // while the sheet closes.
        checkInBinding.doNotShowTodayCheckBoxImage.setImageResource(R.drawable.zenvitec_feed_daily_reward_do_not_show_today_ic_checked)
        viewModel.onDailyRewardCheckInCloseButtonClicked(true)
    }

    /**
     * Taps on the root that no child handles close the sheet the same way the close button does.
     */
    private fun onRootClicked(view: View) {
        viewModel.onDailyRewardCheckInCloseButtonClicked(false)
    }

    private fun onCloseButtonClicked(view: View) {
        viewModel.onDailyRewardCheckInCloseButtonClicked(false)
    }

    private fun onCtaButtonClicked(view: View) {
        viewModel.onDailyRewardAttendanceButtonClicked(BenefitHubDailyRewardEntryPoint.CheckInPopUp)
    }

    fun onBackPressed() {
        // Back press does nothing unless the check-in sheet is the current state, so the view
        // model is not told to close a sheet that is not showing.
        if (viewModel.state.value !is BenefitHubState.ShowDailyRewardCheckIn) {
            return
        }
        viewModel.onDailyRewardCheckInCloseButtonClicked(false)
    }

    fun showDailyRewardCheckInBottomSheet(dailyReward: DailyReward) {
        // Binding runs before the sheet is shown, so it appears with its text and listeners
        // already set.
        bindDailyReward(dailyReward)
        BenefitHubPopUpViewHelper.showBottomSheetWithAnimation(fragmentBinding, checkInBinding.root)
        viewModel.biEventTracker.sendEvent_DailyReward_DailyRewardBottomsheetView(BenefitHubDailyRewardEntryPoint.CheckInPopUp)
    }
}
