/*
 * Shows a daily-reward bottom sheet that displays either a check-in page or a detail page,
 * depending on whether the view model's current reward entry point is marked attended. onCreate
 * first injects dependencies through a feed component looked up by the unit id extra. It then
 * builds the view model and both fragments from the same view model and theme, and inflates the
 * check-in header. Only after that does it call the base onCreate, since getFragment depends on
 * all of them. On a restore or a setup failure the sheet finishes early with a blank fragment. On
 * finish it returns the "do not show today" choice and the attended flag to the caller.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.apk_shield.skdb
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Bottom sheet activity hosting the daily reward check-in fragment and the detail page fragment.
 * */
class DailyRewardBottomSheetActivity : ZenvitecBottomSheet() {

    private lateinit var viewModel: DailyRewardBottomSheetViewModel
    private lateinit var feedTheme: BuzzAdFeedTheme
    private lateinit var checkInFragment: DailyRewardBottomSheetCheckInFragment
    private lateinit var detailPageFragment: DailyRewardBottomSheetDetailPageFragment
    private lateinit var checkInHeaderView: View
    private lateinit var doNotShowTodayCheckBox: CheckBox

    private var hasBackPressOverride = false
    private var finishingBeforeCreate = false
    private var backPressHandler: (() -> Unit)? = null

    @Inject
    lateinit var viewModelFactory: DailyRewardBottomSheetViewModelFactory

    private val disposables = CompositeDisposable()

    /**
     * Both flags go into the result on every close. With no reward loaded, the attended flag falls
     * back to false.
     */
    override fun finish() {
        val result = Intent().apply {
            putExtra(RESULT_DATA_KEY_DO_NOT_SHOW_TODAY, isDoNotShowTodayChecked())
            putExtra(
                RESULT_DATA_KEY_DETAIL_PAGE_CLOSED_SUCCESSFULLY,
                viewModel.dailyReward.value?.entryPoint?.isAttended ?: false
            )
        }
        setResult(Activity.RESULT_OK, result)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null state means the system is recreating the activity. The sheet closes instead
        // of rebuilding its pages.
        if (savedInstanceState != null) {
            finishBeforeCreate()
            return
        }

        // Injection must run first, because initViewModelAndFragments uses viewModelFactory and
        // feedTheme, which are assigned there.
        try {
            injectFeedComponent()
            initViewModelAndFragments()
        } catch (e: Exception) {
            BuzzLog.e(
                Native.a("00004a8eaadfa2d412d79379d463bbee1de21c6e88931b1b2e3ccf3179d0eb9674c48925"),
                Native.a("00004a8f56b92a1566ef89b798c94b58993111a1dde9b01ff082e55c604ef92744d3b23d"),
                e
            )
            // Any setup failure closes the sheet the same way a restore does.
            finishBeforeCreate()
            return
        }

        // resolveCurrentFragment reads checkInHeaderView, so the header must exist before anything
        // can ask for the fragment.
        inflateCheckInHeader()

        super.onCreate(savedInstanceState)

        showIntentToast()
        // Only Show states produce a toast; every other state is ignored.
        viewModel.dailyRewardToastViewState.observe(this) { state ->
            if (state is DailyRewardToastViewState.Show) {
                DailyRewardToast.show(this, state.message)
            }
        }
        // Each new reward value refreshes the container, so a change in the attended flag can
        // switch the page from check-in to detail.
        viewModel.dailyReward.observe(this) { refreshBottomSheetContainer() }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }

    /**
     * While finishing early, the view model and fragments may never have been assigned, so a blank
     * fragment is returned instead of reading them.
     */
    override fun getFragment(): Fragment {
        return if (finishingBeforeCreate) Fragment() else resolveCurrentFragment()
    }

    /**
     * The platform requires super.onCreate on every path: the sheet is finished, and created without
     * the saved fragments (which cannot be made again) and with an empty page.
     */
    private fun finishBeforeCreate() {
        // Set before forceFinish and super.onCreate so that getFragment takes the blank-fragment
        // branch.
        finishingBeforeCreate = true
        forceFinish()
        super.onCreate(null)
    }

    /**
     * While an override is installed, back press runs only the handler and skips the default
     * dismissal.
     */
    override fun onBackPressed() {
        if (hasBackPressOverride) {
            backPressHandler?.invoke()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The handler stays active until restoreOnBackPressed is called, and a later call replaces an
     * earlier handler.
     */
    fun overwriteOnBackPressed(onBackPressed: () -> Unit) {
        hasBackPressOverride = true
        backPressHandler = onBackPressed
    }

    fun restoreOnBackPressed() {
        hasBackPressOverride = false
        backPressHandler = null
    }

    /**
     * An attended reward gives the detail page with the header cleared. Anything else, including a
     * null reward, gives the check-in page with the header set. For example, isAttended true
     * returns detailPageFragment.
     */
    private fun resolveCurrentFragment(): Fragment {
        val isAttended = viewModel.dailyReward.value?.entryPoint?.isAttended ?: false
        return if (isAttended) {
            clearHeaderView()
            detailPageFragment
        } else {
            setHeaderView(checkInHeaderView)
            checkInFragment
        }
    }

    /**
     * The checkbox counts only before attendance. A checked box with an attended reward still
     * returns false.
     */
    private fun isDoNotShowTodayChecked(): Boolean {
        val isAttended = viewModel.dailyReward.value?.entryPoint?.isAttended ?: false
        return if (isAttended) false else doNotShowTodayCheckBox.isChecked
    }

    /**
     * Both fragments receive the same view model instance, so attendance recorded on the check-in
     * page is visible to the detail page and to this activity.
     */
    private fun initViewModelAndFragments() {
        viewModel = ViewModelProvider(this,viewModelFactory)[DailyRewardBottomSheetViewModel::class.java]
        checkInFragment = DailyRewardBottomSheetCheckInFragment(viewModel, feedTheme)
        detailPageFragment = DailyRewardBottomSheetDetailPageFragment(viewModel, feedTheme)
    }

    private fun inflateCheckInHeader() {
        checkInHeaderView =
            View.inflate(this, R.layout.bzv_fragment_feed_daily_reward_check_in_header, null)
        doNotShowTodayCheckBox = checkInHeaderView.findViewById(R.id.checkbox)
    }

    /**
     * Throws IllegalStateException when the provider is absent, the unit id extra is missing, or
     * no component exists for that unit id. onCreate catches each of these.
     */
    private fun injectFeedComponent() {
        val feedComponentProvider =
            Injection.providerMap[Native.a("0000497fee9551bcdbc810bd9a5b7a2a11a35d0a")] as FeedComponentProvider?
        val missingComponentMessage =
            Native.a("000049b744e7340ad1e555ec5c3b660f91106fbbc9a8124681733b48e416b4c40fc86ff73c2026cf737bc58a6fda257e964ebfaf")
        if (feedComponentProvider == null) {
            throw IllegalStateException(missingComponentMessage)
        }

        val unitId = intent.getStringExtra(Native.a("00004a75780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb51e42b21f42765cbcefc98cb50bb516cfe5ac1664c6d18d184f4fadc7b5fc18981"))
            ?: throw IllegalStateException(Native.a("00004a8c3b61093c15a4692d97f6ef139537cf948c5b16cfd636ab4453b4cde58e488869"))

        // inject assigns viewModelFactory, which initViewModelAndFragments needs next.
        feedComponentProvider.getLastFeedComponent(unitId)?.run { inject(this@DailyRewardBottomSheetActivity) }
            ?: throw IllegalStateException(missingComponentMessage)
        // The theme comes from the same unit id that selected the feed component.
        feedTheme = FeedThemeManager.get(unitId)
    }

    /**
     * A toast appears only if the caller supplied a message; getIntent leaves empty messages out.
     */
    private fun showIntentToast() {
        intent.getStringExtra(Native.a("00004a76780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb5124e4d32b5377cdb00fe79468b37e27f67961bb9a64e951d04694cf36ee3fdd77"))?.let {
            DailyRewardToast.show(this, it)
        }
    }

    /**
     * Keys for the result extras that finish writes and the launching screen reads.
     */
    companion object {
        @JvmField
        val RESULT_DATA_KEY_DO_NOT_SHOW_TODAY: String =
            Native.a("00004a83780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb51bf808a4c726198a5df5db47f106d40062bb53bf569817e834e376eb3eb3e7c0acf309b69eeab8799d4f30d693a50db28")
        @JvmField
        val RESULT_DATA_KEY_DETAIL_PAGE_CLOSED_SUCCESSFULLY: String =
            Native.a("00004a82780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb51bf808a4c726198a5df5db47f106d4006e283fff4f92f00e670483d0abdee2c790689517ea71d2573eb3e2faa7aa3a6b7bc2c0a998bd4dcbe96b351edbaf12050")

        fun getIntent(
            context: Context,
            unitId: String,
            toastMessage: String?,
            bannerPlacementId: String?
        ): Intent {
            val intent = Intent(context, DailyRewardBottomSheetActivity::class.java).apply {
                putExtra(Native.a("00004a74780b407b7f400daf27f23d09f87d1ab31665e6f0475fc4053add31d01bfa860a820357b260e39b4ad9aeef0010400cf0f4006acce8d9676c37b745cc90f7f9a2"), true)
                putExtra(Native.a("00004a75780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb51e42b21f42765cbcefc98cb50bb516cfe5ac1664c6d18d184f4fadc7b5fc18981"), unitId)
                // Null or empty toast messages and placement ids are not stored as extras at all.
                if (!toastMessage.isNullOrEmpty()) {
                    putExtra(Native.a("00004a76780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb5124e4d32b5377cdb00fe79468b37e27f67961bb9a64e951d04694cf36ee3fdd77"), toastMessage)
                }
                if (!bannerPlacementId.isNullOrEmpty()) {
                    putExtra(Native.a("00004a77780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb51dcae7ce41baa094822b81a6e3b653ecc7017a5e127214934c510b63be1f57a81fb10aae8e716ee9768fdb9cdf707929b"), bannerPlacementId)
                }

            }
            return intent
        }
    }

}
