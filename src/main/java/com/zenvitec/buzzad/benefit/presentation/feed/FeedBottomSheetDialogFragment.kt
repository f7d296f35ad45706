/*
 * Shows a feed inside a bottom sheet dialog. onAttach reads a FeedConfig from the arguments and
 * injects dependencies through the feed component. When the dialog is shown, the sheet is given
 * its behavior and height. onViewCreated adds the feed child fragment and routes menu clicks from
 * an activity-scoped FeedViewModel to inquiry, settings or roulette. Settings pages stack as child
 * fragments that the back key pops before the dialog closes, and cancelling or dismissing reports
 * onFeedFragmentDestroyed to the view model.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.buzzresource.bottomsheet.ZenvitecViewPagerBottomSheetBehavior
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

class FeedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Log tag for errors from this fragment.
         */
        @JvmField
        val TAG: String = Native.a("000049ae780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219597aa883162043069cab8d25cf6a6f87f784f7cf1aa2612799d96f1e50f69295086e41b827c25ca6bfd293125ace1081")
        /**
         * Argument key for a Parcelable that addFeedFragment forwards unchanged to the feed child
         * fragment; it may be absent, giving null.
         */
        @JvmField
        val ENTRY_POINT: String = Native.a("000049ad780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e8c29c80d53c5287b16ae2b8134ab251ef3901cbf5ebd031393153ac5520e39e8ae24fe24e3d3f8306b5a795e721f9689")
        /**
         * Argument key for the FeedConfig; if it is missing, onAttach dismisses the sheet before
         * any injection.
         */
        @JvmField
        val FEED_CONFIG: String = Native.a("000049ac780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e8c29c80d53c5287b16ae2b8134ab251e919e3254bc92cfa22fd452526a518ff01901be5cdce94d61fd50e64e7cfcb4db")
    }

    /**
     * Set by injection in onAttach; dismiss checks whether it is initialized before touching the
     * lazy viewModel.
     */
    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory
    @Inject
    lateinit var feedEventTracker: FeedEventTracker

    /**
     * Game started when the roulette menu item is clicked.
     */
    @Inject
    lateinit var buzzRoulette: SdkFeedGame

    /**
     * Assigned only when the arguments hold FEED_CONFIG, which is why onViewCreated checks whether
     * it is initialized.
     */
    private lateinit var feedConfig: FeedConfig

    /**
     * Stored in the activity's ViewModelStore, so fragments of the same activity share one
     * instance. Because it is lazy, the first access must come after injection, or the lateinit
     * factory throws.
     */
    private val viewModel: FeedViewModel by lazy {
        ViewModelProvider(requireActivity(), feedViewModelFactory)[FeedViewModel::class.java]
    }
    /**
     * View that hosts the feed and settings child fragments; assigned in onViewCreated.
     */
    private lateinit var container: ViewGroup

    /**
     * Converts dp to pixels with the system density, truncating; 100f at density 2.75 gives 275.
     */
    private val Float.dp: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    override fun getTheme() = R.style.Theme_Zenvitec_BottomSheetDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Comparing with true catches both null arguments and a missing key.
        if (arguments?.containsKey(FEED_CONFIG) != true) {
            BuzzLog.e(TAG, Native.a("000049cf8b958acd3f0de090d7095be042be043690665f08ba51b2bf5656be19e4bc7a7230401200cc34fd4c54e05e8d87bdd034819211b546360e0ff618fcaec98eef88"))
            dismiss()
            return
        }
        // The cast throws if the stored value is not a FeedConfig.
        feedConfig = arguments?.getSerializable(FEED_CONFIG) as FeedConfig

        // Throws when no feed component provider is registered, since nothing could be injected.
        val feedComponentProvider = Injection.providerMap[Native.a("0000497fee9551bcdbc810bd9a5b7a2a11a35d0a")] as FeedComponentProvider?
            ?: throw IllegalStateException(Native.a("000049b744e7340ad1e555ec5c3b660f91106fbbc9a8124681733b48e416b4c40fc86ff73c2026cf737bc58a6fda257e964ebfaf"))
        feedComponentProvider.getFeedComponent(feedConfig).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Runs once the sheet view exists. The behavior is installed first, then the height is
            // set to match the parent, then the peek height; requestLayout applies the changed
            // layout params.
            setOnShowListener {
                (it as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                    setupBottomSheetBehavior(savedInstanceState)
                    expandBottomSheet()
                    applyPeekHeight()
                    requestLayout()
                }
            }

            // Override Back Button Behaviour.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK && childFragmentManager.backStackEntryCount >= 1) {
                    childFragmentManager.popBackStack()
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    private fun View.setupBottomSheetBehavior(savedInstanceState: Bundle?) {
        // Relies on the sheet's parent being a CoordinatorLayout; the cast throws otherwise.
        val params = layoutParams as CoordinatorLayout.LayoutParams

        val customBottomSheetBehavior: ZenvitecViewPagerBottomSheetBehavior<View> = ZenvitecViewPagerBottomSheetBehavior()

        // Start expanded when restored from a saved state.
        if (savedInstanceState != null) {
            customBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Hideable, so dragging down can reach STATE_HIDDEN, which the callback below turns into
        // dismiss.
        customBottomSheetBehavior.isHideable = true
        customBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            // Dismiss when the sheet is hidden.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        })
        // Replaces the sheet's default behavior with the custom one.
        params.behavior = customBottomSheetBehavior
    }

    /**
     * Fully Expand the Bottom Sheet.
     */
    private fun View.expandBottomSheet() {
        layoutParams.run {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Apply Peek Height to Bottom Sheet.
     */
    private fun View.applyPeekHeight() {
        // requireActivity throws once the fragment is detached, so peek height is only set while
        // added.
        if (isAdded) {
            val bottomSheetBehavior = BottomSheetBehavior.from(this)
            val displayMetrics =
                DisplayMetrics().apply {
                    requireActivity().windowManager.defaultDisplay?.getMetrics(this)
                }
            // Peek height is the screen height minus 100dp; a 2400 px screen at density 2.75 gives
            // 2400 - 275 = 2125.
            val topGap = 100f.dp
            bottomSheetBehavior.peekHeight = displayMetrics.heightPixels - topGap
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bz_fragment_feed_bottom_sheet_dialog, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the config onAttach has already dismissed the sheet; there is no feed to add.
        if (!::feedConfig.isInitialized) return
        container = view.findViewById(R.id.container)
        addFeedFragment()
        observeClickedMenu()
    }

    /**
     * Observe the clicked menu.
     */
    private fun observeClickedMenu() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again on recreation.
        viewModel.clickedMenu.observe(viewLifecycleOwner) { handleMenuType(it) }
    }

    /**
     * Handles Logic when Menu has been clicked.
     */
    private fun handleMenuType(type: MenuType) {
        // Menu types other than these three are ignored.
        when (type) {
            MenuType.INQUIRY -> openInquiry()
            MenuType.SETTINGS -> showSettings()
            MenuType.ROULETTE -> startRoulette()
            else -> return
        }
    }

    /**
     * Open Inquiry Page.
     */
    private fun openInquiry() {
        requireActivity().run {
            // The inquiry page is opened for the unit id of the current config.
            InquiryManager.showInquiryPage(this, feedConfig.unitId)
        }
    }

    /**
     * Show [SettingsFragment].
     */
    private fun showSettings() {
        val fragment: Fragment = SettingsFragment.newInstance().apply {
            arguments = Bundle().apply {
                putSerializable(SettingsFragment.EXTRA_FEED_CONFIG, feedConfig)
            }
        }
        // Added on top of the feed rather than replacing it, and put on the back stack so the back
        // key handler can pop it. commitAllowingStateLoss lets it run even after state is saved,
        // at the cost of the transaction not being restored.
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right,
                R.anim.zenvitec_slide_in_from_right_to_left,
                R.anim.zenvitec_slide_out_from_left_to_right,
            )
            .add(container.id, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Start Roulette Game.
     */
    private fun startRoulette() {
        // Only a successful start is tracked; a failure is ignored.
        buzzRoulette.start(requireActivity(), object : FeedGameStartListener {
            override fun onSuccess() {
                feedEventTracker.sendShowRouletteEvent()
            }

            override fun onFailure(throwable: Throwable) {
            }
        })
    }

    /**
     * Add [FeedBottomSheetFeedFragment].
     */
    private fun addFeedFragment() {
        val fragmentTag: String = Native.a("000049c9780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e39a014701358e27a08ebe191c59e485253bc592feb02a34ed56d157a3f1727ed")
        // After recreation the child manager restores the existing feed fragment by tag, so this
        // check stops a second one being added.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
            val fragment: Fragment = FeedBottomSheetFeedFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(Native.a("000049ca780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e39a014701358e27a08ebe191c59e48520f24fa67c91db72139274c183495b34a2ca9942e7ffa1b9cbfef27961ff838a3"), feedConfig)
                    putParcelable(Native.a("000049cb780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e39a014701358e27a08ebe191c59e4852a5ff22b4c9b1bb58b5fc734cb1a3e1d6a1ab5229030469b45f993f9b3674fee1"), this@FeedBottomSheetDialogFragment.arguments?.getParcelable(ENTRY_POINT))
                }
            }
            childFragmentManager
                .beginTransaction()
                .add(container.id, fragment, fragmentTag)
                .commit()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel from back or an outside touch goes through here, so the view model is notified
        // on this path too.
        viewModel.onFeedFragmentDestroyed()
    }

    override fun dismiss() {
        super.dismiss()
        // dismiss can run from onAttach before injection; without this guard, the lazy viewModel
        // would read an uninitialized factory.
        if (::feedViewModelFactory.isInitialized) {
            viewModel.onFeedFragmentDestroyed()
        }
    }
}
