package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase

import io.reactivex.Single

import javax.inject.Inject

/**
 * 문의 메뉴의 알림 수로 항상 0 을 반환하는 구현.
 */
class InquiryGetNotificationCountUseCase @Inject constructor() : GetNotificationCountUseCase {
    /**
     * Emits 0 immediately and completes. It never errors and never touches state.
     */
    override fun execute(): Single<Int> = Single.just(0)
}
