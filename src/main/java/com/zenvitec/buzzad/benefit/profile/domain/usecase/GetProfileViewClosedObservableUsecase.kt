package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileViewClosedEvent
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Observable

class GetProfileViewClosedObservableUsecase(private val rxBus: RxBus) {
    /** Each close of the profile form from now on. */
    fun execute(): Observable<ProfileViewClosedEvent> = rxBus.register(ProfileViewClosedEvent::class.java)
}
