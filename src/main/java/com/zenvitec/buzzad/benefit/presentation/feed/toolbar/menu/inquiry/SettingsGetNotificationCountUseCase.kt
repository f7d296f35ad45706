/*
 * Supplies a settings-menu notification count that is a fixed zero, emitted as a single-value
 * RxJava stream without any lookup.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase

import io.reactivex.Single

import javax.inject.Inject

/** 설정 메뉴의 알림 수 — 항상 0. */
class SettingsGetNotificationCountUseCase @Inject constructor() : GetNotificationCountUseCase {
    override fun execute(): Single<Int> = Single.just(0)
}
