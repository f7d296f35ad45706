package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * One menu of the feed's toolbar: its view, and the count its badge shows.
 */
class ToolbarMenu(
    private val layout: MenuLayout,
    private val getNotificationCountUseCase: GetNotificationCountUseCase,
) {
    fun getLayout(): MenuLayout = layout

    /** A failed count hides the badge. */
    fun updateNotificationBadge() {
        getNotificationCountUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ layout.updateNotificationBadge(it) }, { layout.updateNotificationBadge(MenuLayout.HIDE_BADGE_COUNT) })
    }
}
