/*
 * Connects a feed fragment to a daily reward view model and drives the call-to-action button,
 * bottom sheet, toast and interstitial screens from the view model's states. init stores the view
 * model, button view and unit id, then observes four LiveData states on the fragment's view
 * lifecycle. Button clicks call back into the view model, which emits new states. Those states
 * start the two activities through result launchers, and their results go back to the view model.
 * Every handler returns early while no view model is set, and release, called from init and
 * onDestroyView, disposes subscriptions and observers.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardBottomSheetViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardCtaButtonViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardInterstitialViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.disposables.CompositeDisposable

/**
 * The two launchers are registered in field initializers, so an instance must be created while the
 * fragment still accepts registerForActivityResult calls, before it is started.
 */
internal class DailyRewardForFeedFragment(private val feedFragment: FeedFragment) {
    /**
     * Set by init and cleared by release. Null means not initialized, and the callbacks then do
     * nothing.
     */
    private var viewModel: DailyRewardForFeedViewModel? = null
    private var ctaButtonView: DailyRewardCtaButtonView? = null
    private var unitId: String? = null
    /**
     * Holds the placement id subscriptions so release can cancel them if the view goes away before
     * they emit.
     */
    private var disposables: CompositeDisposable? = null
    private val bottomSheetLauncher: ActivityResultLauncher<Intent> = feedFragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onBottomSheetResult(result)
    }
    private val interstitialLauncher: ActivityResultLauncher<Intent> = feedFragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onInterstitialResult(result)
    }

    /**
     * A single guard instance serves both the normal and the error click listener, so both paths
     * go through the same guard.
     */
    private val clickGuard = MultipleClickGuard()

    /**
     * Uses viewLifecycleOwner, so this needs the fragment's view to exist. release removes these
     * observers before init adds them again, which prevents duplicate handlers.
     */
    private fun observeViewModel() {
        viewModel?.dailyRewardCtaButtonViewState?.observe(feedFragment.viewLifecycleOwner) { this.handleCtaButtonState(it) }
        viewModel?.dailyRewardBottomSheetViewState?.observe(feedFragment.viewLifecycleOwner) { this.handleBottomSheetState(it) }
        viewModel?.dailyRewardToastViewState?.observe(feedFragment.viewLifecycleOwner) { this.handleToastState(it) }
        viewModel?.getInterstitialViewState()?.observe(feedFragment.viewLifecycleOwner) { this.handleInterstitialState(it) }
    }

    /**
     * Any state other than Show or Error is ignored and leaves the button unchanged.
     */
    private fun handleCtaButtonState(state: DailyRewardCtaButtonViewState) {
        val ctaButtonView = ctaButtonView ?: return
        val viewModel = viewModel ?: return
        if (state is DailyRewardCtaButtonViewState.Show) {
            val dailyReward = state.dailyReward
            ctaButtonView.visibility = View.VISIBLE
            ctaButtonView.updateView(dailyReward)
            // The listener is replaced on each Show, so it captures the reward and view model from
            // the latest emission.
            ctaButtonView.setOnClickListener { view -> onDailyRewardClick(dailyReward, viewModel, view) }
        } else if (state is DailyRewardCtaButtonViewState.Error) {
            // Only the age policy error hides the button. Every other error keeps it visible with
            // empty content, so a tap can explain the error.
            ctaButtonView.visibility =
                if (state.errorType == AdError.AdErrorType.GOOGLE_AGE_POLICY) View.GONE else View.VISIBLE
            ctaButtonView.updateView(null)
            ctaButtonView.setOnClickListener { view -> onCtaErrorClick(state, viewModel, view) }
        }
    }

    /**
     * An attended entry point opens the bottom sheet, while an unattended one asks the view model
     * to record attendance first.
     */
    private fun onDailyRewardClick(dailyReward: DailyReward, viewModel: DailyRewardForFeedViewModel, view: View) {
        clickGuard.tryClick {
            if (dailyReward.entryPoint.isAttended) {
                viewModel.showDailyRewardBottomSheet()
            } else {
                viewModel.requestDailyRewardAttendance()
            }
        }
    }

    private fun onCtaErrorClick(state: DailyRewardCtaButtonViewState, viewModel: DailyRewardForFeedViewModel, view: View) {
        clickGuard.tryClick {
            // The cast succeeds because this listener is only installed from the Error branch of
            // handleCtaButtonState.
            if ((state as DailyRewardCtaButtonViewState.Error).errorType == AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED) {
                viewModel.showPrivacyPolicyUi()
            } else {
                viewModel.showErrorToast(state.errorType)
            }
        }
    }

    /**
     * A Show state does not open the sheet directly. It first waits for the banner placement id.
     */
    private fun handleBottomSheetState(state: DailyRewardBottomSheetViewState?) {
        if (state is DailyRewardBottomSheetViewState.Show) {
            subscribeToBottomSheetPlacement(state.toastMessage)
        }
    }

    private fun handleInterstitialState(state: DailyRewardInterstitialViewState) {
        if (state is DailyRewardInterstitialViewState.Show) {
            loadInterstitial()
        }
    }

    private fun handleToastState(state: DailyRewardToastViewState?) {
        if (state is DailyRewardToastViewState.Show) {
            DailyRewardToast.show(feedFragment.requireContext(), state.message)
        }
    }

    /**
     * A cancelled result or one without data skips both extras, so the view model is told the
     * sheet closed with attended set to false.
     */
    private fun onBottomSheetResult(result: ActivityResult) {
        val viewModel = viewModel ?: return
        var dailyRewardAttended = false

        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // When the first boolean extra is set, the view model is told before the close
                // callback, so the close logic sees the updated choice.
                if (data.getBooleanExtra(Native.a("00004a83780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb51bf808a4c726198a5df5db47f106d40062bb53bf569817e834e376eb3eb3e7c0acf309b69eeab8799d4f30d693a50db28"), false)) {
                    viewModel.onDailyRewardDoNotShowTodayChecked()
                }
                dailyRewardAttended = data.getBooleanExtra(Native.a("00004a82780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb51bf808a4c726198a5df5db47f106d4006e283fff4f92f00e670483d0abdee2c790689517ea71d2573eb3e2faa7aa3a6b7bc2c0a998bd4dcbe96b351edbaf12050"), false)
            }
        }
        // Runs for every result while a view model is set, whatever the result code.
        viewModel.onDailyRewardBottomSheetClosed(dailyRewardAttended)
    }

    /**
     * The result code and data are ignored, and any return from the interstitial counts as closed.
     */
    private fun onInterstitialResult(result: ActivityResult) {
        val viewModel = viewModel ?: return
        viewModel.onDailyRewardInterstitialClosed()
    }

    private fun subscribeToBottomSheetPlacement(toastMessage: String?) {
        val viewModel = viewModel ?: return
        // Without a unit id no subscription is made, and the Show state is dropped.
        val unitId = unitId ?: return
        val disposable = viewModel
            .detailBannerPlacementId
            .subscribe(
                { placementId -> launchBottomSheet(unitId, toastMessage, placementId) }
            ) { e: Throwable -> logBottomSheetError(e) }
        // Adding the subscription here lets release cancel a placement lookup that is still
        // pending.
        disposables?.add(disposable)
    }

    private fun launchBottomSheet(unitId: String, toastMessage: String?, placementId: String?) {
        val intent = DailyRewardBottomSheetActivity.getIntent(
            feedFragment.requireContext(),
            unitId,
            toastMessage,
            placementId
        )
        bottomSheetLauncher.launch(intent)
    }

    private fun logBottomSheetError(e: Throwable) {
        BuzzLog.e(
            Native.a("00004ab176ff498375889d45b40f89ea4ad34c3c9567fef619b33e815a3952e625a72f81"),
            Native.a("00004ab2eb5a472875bd03daf3ff7bc64994fb434a8b6d198b341df15a4b17b80c02d588f2a0846004a565ddf2f15a524777b240"),
            e
        )
    }

    /**
     * The launch depends on the companion's interstitialAd. When it is null, only a debug log is
     * written, and onInterstitialResult never fires for this state.
     */
    private fun loadInterstitial() {
        val viewModel = viewModel ?: return
        if(DailyRewardForFeedViewModel.interstitialAd != null){
            val disposable = viewModel
                .interstitialBannerPlacementId
                .subscribe(
                    { placementId: String -> launchInterstitial(placementId) }
                ) { e: Throwable -> logInterstitialError(e) }
            disposables?.add(disposable)
        }else{
            BuzzLog.d(
                Native.a("00004ab176ff498375889d45b40f89ea4ad34c3c9567fef619b33e815a3952e625a72f81"),
                Native.a("00004ab36cc277e08b4f863fc89131dc50529b3405bb751f144c3d2910f5b6adb7c803bc7a45fa0ce03ac968c7fe7d9d99b7fe195b9131253903a65b71bc96d7c79fe5a4")
            )
        }

    }

    private fun launchInterstitial(placementId: String) {
        val intent = DailyRewardInterstitialActivity.getIntent(
            feedFragment.requireContext(),
            placementId
        )
        interstitialLauncher.launch(intent)
    }

    private fun logInterstitialError(e: Throwable) {
        BuzzLog.e(
            Native.a("00004ab176ff498375889d45b40f89ea4ad34c3c9567fef619b33e815a3952e625a72f81"),
            Native.a("00004ab2eb5a472875bd03daf3ff7bc64994fb434a8b6d198b341df15a4b17b80c02d588f2a0846004a565ddf2f15a524777b240"),
            e
        )
    }


    /**
     * Can be called again to rebind. release runs first, so the old observers and subscriptions
     * from an earlier call do not remain.
     */
    fun init(
        dailyRewardForFeedViewModel: DailyRewardForFeedViewModel,
        dailyRewardCtaButtonView: DailyRewardCtaButtonView, unitId: String,
        feedTheme: BuzzAdFeedTheme
    ) {
        release()

        viewModel = dailyRewardForFeedViewModel
        ctaButtonView = dailyRewardCtaButtonView
        this.unitId = unitId
        // A new CompositeDisposable is needed because the previous one was disposed by release,
        // and a disposed one would dispose anything added to it right away.
        disposables = CompositeDisposable()

        ctaButtonView?.setFeedTheme(feedTheme)
        // Runs last because LiveData can deliver its current value as soon as it is observed, and
        // the handlers need the fields set above.
        observeViewModel()
    }

    fun onDestroyView() {
        release()
    }

    /**
     * Observers are removed before viewModel is cleared, because the removal goes through that
     * reference. After this point the callbacks find no view model and return.
     */
    private fun release() {
        disposables?.dispose()
        viewModel?.dailyRewardCtaButtonViewState?.removeObservers(feedFragment.viewLifecycleOwner)
        viewModel?.dailyRewardBottomSheetViewState?.removeObservers(feedFragment.viewLifecycleOwner)
        viewModel?.dailyRewardToastViewState?.removeObservers(feedFragment.viewLifecycleOwner)
        viewModel?.getInterstitialViewState()?.removeObservers(feedFragment.viewLifecycleOwner)

        viewModel = null
        ctaButtonView = null
        unitId = null
        disposables = null
    }

    companion object {
        /**
         * JvmField exposes this key as a static field, so Java code can read it without going
         * through the companion object.
         */
        @JvmField
        val KEY_BANNER_PLACEMENT_ID: String = Native.a("00004a77780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb51dcae7ce41baa094822b81a6e3b653ecc7017a5e127214934c510b63be1f57a81fb10aae8e716ee9768fdb9cdf707929b")
    }
}
