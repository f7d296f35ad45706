/*
 * Shows the signed-in user's reward entry points as either one full-width banner or a row of
 * buttons. When the view is created, it checks the login state off the main thread. If the user is
 * logged in, it injects dependencies, gets a ViewModel scoped to the host activity, starts a load
 * and observes the state. If not, it hides the whole view. Each emitted state clears myRewardsList
 * and rebuilds it. Every resume asks the ViewModel to reload, but only once the logged-in path has
 * created it.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentMyRewardsBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.RewardBanner
import com.zenvitec.booster.internal.feature.component.RewardBannerComponent
import com.zenvitec.booster.internal.feature.component.RewardButton
import com.zenvitec.booster.internal.feature.component.RewardButtonComponent
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListActivity
import com.zenvitec.booster.internal.feature.reward.domain.model.toShortString
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.goggles.Native
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@UserScope
class MyRewardsFragment : Fragment() {
    /**
     * Set in onCreateView; the binding getter throws if this is read while it is still null.
     */
    private var _binding: BstFragmentMyRewardsBinding? = null
    /**
     * Assigned only inside the logged-in branch of the login check, so loadViewState must test
     * isInitialized before using it.
     */
    private lateinit var viewModel: MyRewardsViewModel

    /**
     * Filled by the user component's inject call in the login callback, so it stays unset when the
     * user is logged out.
     */
    @Inject
    internal lateinit var viewModelFactory: MyRewardsViewModelFactory

    private val binding: BstFragmentMyRewardsBinding
        get() = _binding!!

    /**
     * Holds the login-check subscription so it can be dropped when the view or the fragment is
     * destroyed.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BstFragmentMyRewardsBinding.inflate(inflater, container, false)
        // The check runs on the io scheduler, and its result comes back on the main thread because
        // the callback touches views and ViewModelProvider.
        val subscription = BuzzBooster.isUserLoggedIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isUserLoggedIn ->
                if (isUserLoggedIn) {
                    // Must run before the next line, which reads the injected viewModelFactory.
                    BuzzBooster.getUserComponent()?.inject(this)
                    // Keyed on the activity rather than the fragment, so the ViewModel is shared
                    // with the host activity and outlives this fragment's view.
                    viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MyRewardsViewModel::class.java)
                    // Starts a fetch; observeViewState then renders every state the ViewModel
                    // emits, including one already held by its LiveData.
                    viewModel.loadReward()
                    observeViewState()
                } else {
                    // No ViewModel is created on this path, so later onResume calls reload
                    // nothing.
                    binding.root.visibility = View.GONE
                }
            }, {
                //no-op
            })
        disposables.add(subscription)

        return binding.root
    }

    /**
     * Observed with viewLifecycleOwner, so updates stop once this view is destroyed. Every
     * emission starts from an empty list, which keeps the childCount checks in the add*Button
     * methods correct.
     */
    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            binding.myRewardsList.removeAllViews()

            // Counts the true flags. For example, coupon and gifticon enabled with the others off
            // gives 2, which takes the button path below.
            val enabledCount = listOf(
                viewState.isCouponEnabled,
                viewState.isGifticonEnabled,
                viewState.isTicketEnabled,
                viewState.isExternalPointEnabled
            ).count { it }
            // With nothing enabled, the list stays empty after removeAllViews and no show event is
            // tracked.
            if (enabledCount == 0) {
                return@observe
            }

            // Tracked on every non-empty emission, so a reload triggered from onResume records the
            // show event again.
            UserEventTracker.track(UserEventType.REWARD_TAB_SHOW)

            // Handle single reward of type
            if (enabledCount == 1) {
                // With exactly one flag true, only one of these branches can match. That reward
                // gets a banner with its own description text instead of a button.
                if (viewState.isCouponEnabled) {
                    addCouponBanner()
                } else if (viewState.isExternalPointEnabled) {
                    addExternalPointBanner()
                } else if (viewState.isGifticonEnabled) {
                    addGifticonBanner(viewState.myRewards.gifticons)
                } else if (viewState.isTicketEnabled) {
                    addTicketBanner(viewState.myRewards.tickets)
                }

                return@observe
            }

            // Buttons are appended in a fixed order: coupon, external point, gifticon, ticket.
            // Only the first one added gets no left margin.
            if (viewState.isCouponEnabled) {
                addCouponButton(
                    viewState.myRewards.coupons.toShortString(),
                    viewState.brandColorTheme
                )
            }
            if (viewState.isExternalPointEnabled) {
                addExternalPointButton(viewState.brandColorTheme)
            }
            if (viewState.isGifticonEnabled) {
                addGifticonButton(
                    viewState.myRewards.gifticons.toShortString(),
                    viewState.brandColorTheme
                )
            }
            if (viewState.isTicketEnabled) {
                addTicketButton(viewState.myRewards.tickets.toShortString(), viewState.brandColorTheme)
            }
        })
    }

    /**
     * Full-width banner whose height is BANNER_HEIGHT_IN_DP converted to pixels. A tap tracks the
     * click and opens the exchange screen through openExternalPointExchange.
     */
    private fun addExternalPointBanner() {
        val bannerComponent = RewardBannerComponent(
            description = resources.getString(R.string.bst_naverpay_point_description),
            imageId = R.drawable.bst_ic_naverpay_point_badge
        )
        val rewardBanner = RewardBanner(requireContext())
        rewardBanner.renderView(bannerComponent)
        rewardBanner.setOnClickListener {
            openExternalPointExchange()
        }
        binding.myRewardsList.addView(
            rewardBanner,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                toPxInt(BANNER_HEIGHT_IN_DP, context)
            )
        )
    }

    /**
     * Coupon banner with a fixed description; its click listener takes no action.
     */
    private fun addCouponBanner() {
        val bannerComponent = RewardBannerComponent(
            type = resources.getString(R.string.bst_coupon),
            description = resources.getString(R.string.bst_coupon_description)
        )
        val rewardBanner = RewardBanner(requireContext())
        rewardBanner.renderView(bannerComponent)
        rewardBanner.setOnClickListener {
            // Do nothing
        }
        binding.myRewardsList.addView(
            rewardBanner,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                toPxInt(BANNER_HEIGHT_IN_DP, context)
            )
        )
    }

    /**
     * Picks the description by count. For example, 3 gives the more-than-zero text formatted with
     * "3", while 0 or any negative value gives the zero text. A tap opens the gifticon list.
     */
    private fun addGifticonBanner(gifticonAmount: Int) {
        val bannerComponent = RewardBannerComponent(
            type = resources.getString(R.string.bst_gifticon_title),
            description = if (gifticonAmount > 0) {
                resources.getString(
                    R.string.bst_gifticon_description_more_than_zero,
                    gifticonAmount.toString()
                )
            } else {
                resources.getString(R.string.bst_gifticon_description_zero)
            }
        )
        val rewardBanner = RewardBanner(requireContext())
        rewardBanner.renderView(bannerComponent)
        rewardBanner.setOnClickListener {
            openGifticonList()
        }
        binding.myRewardsList.addView(
            rewardBanner,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                toPxInt(BANNER_HEIGHT_IN_DP, context)
            )
        )
    }

    /**
     * Same count rule as the gifticon banner. For example, 5 tickets gives the more-than-zero text
     * with "5"; taps take no action.
     */
    private fun addTicketBanner(ticketAmount: Int) {
        val bannerComponent = RewardBannerComponent(
            type = resources.getString(R.string.bst_ticket),
            description = if (ticketAmount > 0) {
                resources.getString(R.string.bst_ticket_description_more_than_zero, ticketAmount.toString())
            } else {
                resources.getString(R.string.bst_ticket_description_zero)
            }
        )
        val rewardBanner = RewardBanner(requireContext())
        rewardBanner.renderView(bannerComponent)
        rewardBanner.setOnClickListener {
            // Do nothing
        }
        binding.myRewardsList.addView(
            rewardBanner,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                toPxInt(BANNER_HEIGHT_IN_DP, context)
            )
        )
    }

    /**
     * Width 0 with weight 1 makes a horizontal LinearLayout split its free width equally among the
     * buttons. With three buttons, each gets about a third after margins.
     */
    private fun addExternalPointButton(brandColorTheme: BrandColorTheme) {
        val buttonLayoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1f
        }
        val buttonComponent = RewardButtonComponent(
            title = resources.getString(R.string.bst_point_exchange),
            subTitle = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
            iconId = R.drawable.bst_ic_naverpay
        )
        // Only buttons that follow an existing child get an 8 dp left margin, so the first button
        // sits flush with the start edge.
        if (binding.myRewardsList.childCount > 0) {
            buttonLayoutParams.leftMargin = toPxInt(BUTTON_MARGIN_IN_DP, context)
        }
        RewardButton(requireContext()).apply {
            // The action tracks the same click event as openExternalPointExchange and then opens
            // the same screen.
            renderView(buttonComponent, buttonLayoutParams, brandColorTheme, object : ComponentView.ActionListener {
                override fun onAction(action: ComponentView.Action) {
                    UserEventTracker.track(
                        UserEventType.REWARD_TAB_ITEM_CLICK,
                        mapOf(UserEventValueKey.REWARD_TAB_ITEM_NAME to Native.a("000027bf7830b3a783c1254bf86c5d0f09086bfc"))
                    )
                    ExternalPointExchangeActivity.startActivity(requireContext())
                }
            })
        }.also {
            binding.myRewardsList.addView(it)
        }
    }

    /**
     * Same layout rules as the other buttons; the subtitle is the already-shortened gifticon count
     * passed in by observeViewState.
     */
    private fun addGifticonButton(gifticonAmount: String, brandColorTheme: BrandColorTheme) {
        val buttonLayoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1f
        }
        val buttonComponent = RewardButtonComponent(
            title = resources.getString(R.string.bst_gifticon_title),
            subTitle = gifticonAmount,
            iconId = R.drawable.bst_ic_gifticon
        )
        if (binding.myRewardsList.childCount > 0) {
            buttonLayoutParams.leftMargin = toPxInt(BUTTON_MARGIN_IN_DP, context)
        }
        RewardButton(requireContext()).apply {
            renderView(buttonComponent, buttonLayoutParams, brandColorTheme, object : ComponentView.ActionListener {
                override fun onAction(action: ComponentView.Action) {
                    UserEventTracker.track(
                        UserEventType.REWARD_TAB_ITEM_CLICK,
                        mapOf(UserEventValueKey.REWARD_TAB_ITEM_NAME to Native.a("0000273eeb4580a5383b3176ae6c1c68ee7e8e65"))
                    )
                    // Mirrors openGifticonList: tracks the click first, then starts the list
                    // screen.
                    GifticonListActivity.startActivity(requireContext())
                }
            })
        }.also {
            binding.myRewardsList.addView(it)
        }
    }

    /**
     * Ticket button showing the shortened ticket count; its action listener ignores every action.
     */
    private fun addTicketButton(ticketAmount: String, brandColorTheme: BrandColorTheme) {
        val buttonLayoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1f
        }
        val buttonComponent = RewardButtonComponent(
            title = resources.getString(R.string.bst_ticket),
            subTitle = ticketAmount,
            iconId = R.drawable.bst_ic_ticket
        )
        if (binding.myRewardsList.childCount > 0) {
            buttonLayoutParams.leftMargin = toPxInt(BUTTON_MARGIN_IN_DP, context)
        }
        RewardButton(requireContext()).apply {
            renderView(buttonComponent, buttonLayoutParams, brandColorTheme, object : ComponentView.ActionListener {
                override fun onAction(action: ComponentView.Action) {
                    // Do nothing
                }
            })
        }.also {
            binding.myRewardsList.addView(it)
        }
    }

    /**
     * Coupon button showing the shortened coupon count; like the ticket button, its actions do
     * nothing.
     */
    private fun addCouponButton(couponAmount: String, brandColorTheme: BrandColorTheme) {
        val buttonLayoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1f
        }
        val buttonComponent = RewardButtonComponent(
            title = resources.getString(R.string.bst_coupon),
            subTitle = couponAmount,
            iconId = R.drawable.bst_ic_coupon
        )
        if (binding.myRewardsList.childCount > 0) {
            buttonLayoutParams.leftMargin = toPxInt(BUTTON_MARGIN_IN_DP, context)
        }
        RewardButton(requireContext()).apply {
            renderView(buttonComponent, buttonLayoutParams, brandColorTheme, object : ComponentView.ActionListener {
                override fun onAction(action: ComponentView.Action) {
                    // Do nothing
                }
            })
        }.also {
            binding.myRewardsList.addView(it)
        }
    }

    /**
     * Clears any subscription still held when the fragment itself goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The login check is tied to this view; onCreateView starts a new one for the next view.
        disposables.clear()
    }

    /**
     * Reloads on every resume, so counts refresh after the user returns from the gifticon or
     * exchange screens.
     */
    override fun onResume() {
        super.onResume()
        loadViewState()
    }

    /**
     * Public so a host can ask for a refresh. It is a no-op until the logged-in path has assigned
     * viewModel.
     */
    fun loadViewState() {
        if (::viewModel.isInitialized) {
            viewModel.loadReward()
        }
    }

    /**
     * Used by the external point banner; it tracks the click before starting the activity.
     */
    private fun openExternalPointExchange() {
        UserEventTracker.track(
            UserEventType.REWARD_TAB_ITEM_CLICK,
            mapOf(UserEventValueKey.REWARD_TAB_ITEM_NAME to Native.a("000027bf7830b3a783c1254bf86c5d0f09086bfc"))
        )

        ExternalPointExchangeActivity.startActivity(requireContext())
    }

    /**
     * Used by the gifticon banner; it records the same item name as the gifticon button's action.
     */
    private fun openGifticonList() {
        UserEventTracker.track(
            UserEventType.REWARD_TAB_ITEM_CLICK,
            mapOf(UserEventValueKey.REWARD_TAB_ITEM_NAME to Native.a("0000273eeb4580a5383b3176ae6c1c68ee7e8e65"))
        )

        GifticonListActivity.startActivity(requireContext())
    }

    companion object {
        /**
         * Exposed as a static field for Java callers, for example to tag this fragment in a
         * transaction.
         */
        @JvmField
        val TAG: String = Native.a("000025d1672f9cc14626f80aa09814910c508849683c0aa05a6fd20f62d8b449bed6747f")

        /**
         * Takes no arguments; all content comes from the ViewModel after the login check.
         */
        @JvmStatic
        fun newInstance(): MyRewardsFragment {
            return MyRewardsFragment()
        }

        /**
         * Gap in dp placed before every button except the first, converted with toPxInt at use.
         */
        private const val BUTTON_MARGIN_IN_DP = 8
        /**
         * Height in dp of every single-reward banner, converted to pixels for its LayoutParams.
         */
        private const val BANNER_HEIGHT_IN_DP = 48
    }
}
