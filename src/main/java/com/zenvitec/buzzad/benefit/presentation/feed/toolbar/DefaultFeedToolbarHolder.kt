/*
 * Builds the feed toolbar and manages its menu buttons and roulette entry. getView looks up the
 * unit's feed theme and creates a FeedToolbar with an icon, a title, a background, and roulette
 * and settings buttons made by the menu factory; the roulette button starts hidden. onFeedInit
 * then launches the roulette game on an IO thread and shows the button only if the launch
 * succeeds, the game is available and ad allocation is allowed. setToolbarMenuFactory must be
 * called before getView and setRoulette before onFeedInit; otherwise no buttons are added or the
 * roulette check does nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.ToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class DefaultFeedToolbarHolder() : BuzzToolbarHolder {

    /**
     * Used for the icon tint, so setTheme only affects toolbars created after it.
     */
    private var currentTheme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme
    private var feedTheme: BuzzAdFeedTheme? = null
    /**
     * Assigned in createToolbar; reading it before getView throws because it is lateinit.
     */
    protected lateinit var toolbar: FeedToolbar
    private var rouletteMenuLayout: MenuLayout? = null
    /**
     * Every created menu, kept so that updateNotificationBadges can refresh each badge; calling
     * getView again appends more.
     */
    private val menus = ArrayList<ToolbarMenu>()

    private var menuFactory: ToolbarMenuFactory? = null
    private var menuClickListener: BuzzToolbarHolder.MenuClickListener? = null

    private var roulette: SdkFeedGame? = null

    protected fun getTheme(): ZenvitecTheme<*> = currentTheme

    fun setTheme(zenvitecTheme: ZenvitecTheme<*>) {
        currentTheme = zenvitecTheme
    }

    override fun getView(activity: Activity, unitId: String): View {
        feedTheme = FeedThemeManager.get(unitId)
        return createToolbar(activity)
    }

    override fun onTotalRewardUpdated(totalReward: Int) { }

    override fun onFeedInit(activity: Activity) {
        showRouletteMenuItemIfNeeded(activity)
    }

    private fun createToolbar(context: Context): View {
        val toolbar = FeedToolbar(context)
        toolbar.setIconResource(R.drawable.bz_ic_newspaper)
        toolbar.setIconTint(currentTheme.colorPrimary(context))
        toolbar.setTitle(context.getString(R.string.bz_feed_toolbar_title))
        // The background is set only when a feed theme exists for the unit.
        feedTheme?.let {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, it.backgroundColor))
        }
        // Stored before the buttons are added, because addMenu reads this field.
        this.toolbar = toolbar
        addRouletteMenuItemView(context)
        addSettingsMenuItemView(context)
        return this.toolbar
    }

    /**
     * Returns null and adds nothing when no factory is set or the factory yields null. The click
     * listener is read at click time, so a listener set after the button is created still receives
     * clicks.
     */
    private fun addMenu(context: Context, type: MenuType): MenuLayout? {
        val menu = menuFactory?.create(context, type)
        menu?.let {
            menus.add(it)
            val menuView = it.getLayout()
            toolbar.addRightMenuButton(menuView)
            menuView.setOnClickListener {
                menuClickListener?.onClick(type)
            }
            return menuView
        }

        return null
    }

    protected fun addRouletteMenuItemView(context: Context) {
        val view = addMenu(context, MenuType.ROULETTE)
        view?.let {
            rouletteMenuLayout = view
            // Stays hidden until showRouletteMenuItemIfNeeded decides otherwise.
            rouletteMenuLayout?.visibility = View.GONE
        }
    }

    protected fun addSettingsMenuItemView(context: Context) {
        addMenu(context, MenuType.SETTINGS)
    }

    protected fun addInquiryMenuItemView(context: Context) {
        addMenu(context, MenuType.INQUIRY)
    }

    private fun showRouletteMenuItemIfNeeded(activity: Activity) {
        rouletteMenuLayout?.let {
            // The results are observed on the main thread, so the callbacks can change visibility
            // directly.
            checkRouletteAvailability(activity, object : RouletteAvailabilityListener {
                override fun onAvailable() {
                    it.visibility = View.VISIBLE
                }

                override fun onNotAvailable() {
                    it.visibility = View.GONE
                }
            })
        }
    }

    fun setRoulette(roulette: SdkFeedGame) {
        this.roulette = roulette
    }

    fun checkRouletteAvailability(context: Context, rouletteAvailabilityListener: RouletteAvailabilityListener) {
        // With no roulette set, neither callback fires; the subscription is not kept, so it is
        // never disposed.
        roulette?.let { game ->
            game.launch(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Available only when launched, the game is available and ads may be allocated
                    if (it && game.isAvailable && isCanAllocateAd()) rouletteAvailabilityListener.onAvailable()
                    else rouletteAvailabilityListener.onNotAvailable()
                }, {
                    // A failed launch counts as not available.
                    rouletteAvailabilityListener.onNotAvailable()
                })
        }
    }

    override fun setToolbarMenuFactory(toolbarMenuFactory: FeedToolbarMenuFactory) {
        this.menuFactory = toolbarMenuFactory
    }

    override fun setToolbarMenuClickListener(toolbarMenuClickListener: BuzzToolbarHolder.MenuClickListener) {
        this.menuClickListener = toolbarMenuClickListener
    }

    protected fun showRoulette() {
        menuClickListener?.onClick(MenuType.ROULETTE)
    }

    protected fun showInquiry() {
        menuClickListener?.onClick(MenuType.INQUIRY)
    }

    fun getAvailableRouletteTicketCount(rouletteAvailableTicketCountListener: RouletteAvailableTicketCountListener) {
        roulette?.apply {
            // Errors are reported as a count of 0 instead of being propagated.
            notificationCount
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    rouletteAvailableTicketCountListener.onCountFetched(it)
                }, {
                    rouletteAvailableTicketCountListener.onCountFetched(0)
                })
        }
    }

    internal fun isCanAllocateAd(): Boolean {
        // Read from the SDK's privacy policy manager on every call, so the result follows the
        // current consent state.
        return BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager().canAllocateAd()
    }

    @Deprecated(message = "This is an internal function. Unrecommended use.")
    fun isPrivacyPolicyAccepted(): Boolean {
        return isCanAllocateAd()
    }

    override fun updateNotificationBadges() {
        // Refreshes the badge of each menu created so far.
        menus.forEach {
            it.updateNotificationBadge()
        }
    }
}
