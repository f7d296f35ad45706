package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase

import io.reactivex.Single

/**
 * The count a toolbar menu's badge shows.
 */
interface GetNotificationCountUseCase {
    fun execute(): Single<Int>
}
