/*
 * Publishes a ProfileViewClosedEvent on the bus, the event type that
 * GetProfileViewClosedObservableUsecase registers for.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileViewClosedEvent
import com.zenvitec.lib.rxbus.RxBus

class SetProfileViewClosedUsecase(private val rxBus: RxBus) {
    fun execute() {
        rxBus.publish(ProfileViewClosedEvent())
    }
}
