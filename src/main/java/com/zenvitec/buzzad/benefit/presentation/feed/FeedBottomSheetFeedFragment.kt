/*
 * Sets up the bottom sheet's feed. In onViewCreated it reads the FeedConfig from its arguments and
 * injects itself through the FeedComponentProvider in Injection.providerMap. It then builds the
 * toolbar and reuses or adds a FeedFragment child, which it inits with the config, itself as
 * listener and the entry point. The view model is shared with the activity: its total reward
 * updates the toolbar, and toolbar menu clicks go to it. Injection has to come before the first
 * use of viewModel, because the lazy delegate reads the injected factory.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.goggles.Native
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.BuzzToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import javax.inject.Inject

/**
 * The feed in the bottom sheet: the unit's toolbar over its feed. A toolbar menu click goes to the
 * feed's view model, which the sheet acts on.
 */
class FeedBottomSheetFeedFragment : Fragment(), FeedFragment.FeedEventListener {
    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    @Inject
    lateinit var toolbarMenuFactory: FeedToolbarMenuFactory

    @Inject
    lateinit var sdkFeedGame: SdkFeedGame

    private lateinit var feedConfig: FeedConfig
    private var toolbarHolder: FeedToolbarHolder? = null

    /**
     * The model is scoped to the activity, so every fragment of that activity gets the same
     * instance. It must not be read before inject, or the lateinit factory throws.
     */
    private val viewModel: FeedViewModel by lazy {
        ViewModelProvider(requireActivity(), feedViewModelFactory)[FeedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.zenvitec_feed_fragment_bottom_sheet_feed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrong argument throws here, so the fragment needs FEED_CONFIG set when it
        // is created.
        feedConfig = requireArguments().getSerializable(FEED_CONFIG) as FeedConfig
        // The provider is looked up by a fixed map key; without one, the fragment fails with
        // IllegalStateException.
        val provider = Injection.providerMap[Native.a("0000497fee9551bcdbc810bd9a5b7a2a11a35d0a")] as FeedComponentProvider?
            ?: throw IllegalStateException("No feed component provider")
        provider.getFeedComponent(feedConfig).inject(this)
        setupToolbar(view.findViewById(R.id.feedToolbarContainer))
        // setupToolbar has run just above, so the holder is there when rewards arrive; the
        // observer ends with the view's lifecycle.
        viewModel.totalReward.observe(viewLifecycleOwner) { toolbarHolder?.onTotalRewardUpdated(it) }

        // After the screen is recreated, the child manager may already hold the FeedFragment; a
        // new one is added only when none is found, and init runs in both cases.
        var feedFragment = childFragmentManager.findFragmentById(R.id.feedFragmentContainer) as FeedFragment?
        if (feedFragment == null) {
            feedFragment = FeedFragment()
            // commitNow adds the child at once, before init is called on it.
            childFragmentManager.beginTransaction().replace(R.id.feedFragmentContainer, feedFragment).commitNow()
        }
        feedFragment.init(feedConfig, this, arguments?.getParcelable(ENTRY_POINT) as EntryPoint?)
    }

    private fun setupToolbar(container: ViewGroup) {
        // The holder class is instantiated fresh from the config each time a toolbar is set up.
        val holder = feedConfig.buildFeedToolbarHolder()
        // Only the default holder gets the roulette game.
        if (holder is DefaultFeedToolbarHolder) holder.setRoulette(sdkFeedGame)
        // A BuzzToolbarHolder gets the unit's theme and the menu factory, and its menu clicks go
        // to the shared view model.
        if (holder is BuzzToolbarHolder) {
            toolbarMenuFactory.setBuzzAdFeedTheme(FeedThemeManager.get(feedConfig.unitId))
            holder.setToolbarMenuFactory(toolbarMenuFactory)
            holder.setToolbarMenuClickListener { viewModel.onMenuClicked(it) }
        }
        // Old views are removed first, so setting up again does not stack two toolbars.
        container.removeAllViews()
        container.addView(holder.getView(requireActivity(), feedConfig.unitId))
        toolbarHolder = holder
    }

    override fun onFeedInit(isProfileBannerEnabled: Boolean) {
        // When the fragment has no activity, the toolbar is not told that the feed was
        // initialised.
        activity?.let { toolbarHolder?.onFeedInit(it) }
    }

    companion object {
        /**
         * Both argument keys are built by Native.a and must match the keys the caller uses when it
         * fills the arguments.
         */
        @JvmField
        val FEED_CONFIG: String = Native.a("000049ca780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e39a014701358e27a08ebe191c59e48520f24fa67c91db72139274c183495b34a2ca9942e7ffa1b9cbfef27961ff838a3")

        @JvmField
        val ENTRY_POINT: String = Native.a("000049cb780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219d0065b99363c09f89bb85307a594598e39a014701358e27a08ebe191c59e4852a5ff22b4c9b1bb58b5fc734cb1a3e1d6a1ab5229030469b45f993f9b3674fee1")
    }
}
