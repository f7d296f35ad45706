/*
 * Builds each toolbar menu by pairing a layout with the use case that supplies its badge count.
 * The theme is mutable state, so setBuzzAdFeedTheme must run before create for a menu to take that
 * theme's colour; menus already made keep the tint they were built with. This create never returns
 * null, since each MenuType has its own branch.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.DefaultMenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.NotificationMenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.NumberNotificationMenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase
import javax.inject.Inject

/**
 * The feed toolbar's menus: the roulette with its ticket count, the settings, and the inquiry with a
 * dot for news; each tinted in the theme's primary colour.
 */
class FeedToolbarMenuFactory @Inject constructor(
    private val rouletteGetNotificationCountUseCase: RouletteGetNotificationCountUseCase,
    private val settingsGetNotificationCountUseCase: SettingsGetNotificationCountUseCase,
    private val inquiryGetNotificationCountUseCase: InquiryGetNotificationCountUseCase,
) : ToolbarMenuFactory {
    /**
     * Null until set, and may be set back to null; the global theme is used then.
     */
    private var theme: BuzzAdFeedTheme? = null

    fun setBuzzAdFeedTheme(buzzAdFeedTheme: BuzzAdFeedTheme?) {
        theme = buzzAdFeedTheme
    }

    override fun create(context: Context, type: MenuType): ToolbarMenu {
        // The feed theme wins over the global one, and its colour is resolved against the given
        // context at each call.
        val tint = (theme ?: BuzzAdTheme.globalTheme).colorPrimary(context)
        return when (type) {
            MenuType.ROULETTE -> ToolbarMenu(
                NumberNotificationMenuLayout(context, R.drawable.zenvitec_feed_ic_roulette, tint),
                rouletteGetNotificationCountUseCase,
            )
            // The injected use case instances are shared by every menu of that type this factory
            // creates.
            MenuType.SETTINGS -> ToolbarMenu(
                DefaultMenuLayout(context, R.drawable.zenvitec_feed_ic_settings, tint),
                settingsGetNotificationCountUseCase,
            )
            MenuType.INQUIRY -> ToolbarMenu(
                NotificationMenuLayout(context, R.drawable.zenvitec_feed_ic_inquiry, tint),
                inquiryGetNotificationCountUseCase,
            )
        }
    }
}
