package com.zenvitec.booster.internal.feature.bievent.di

import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import dagger.Subcomponent

/**
 * The BI event pipeline's graph, which UserEventTracker sends its events through.
 */
@BoosterBIScope
@Subcomponent(modules = [BoosterBIModule::class])
internal interface BoosterBIComponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): BoosterBIComponent
    }

    fun inject(userEventTracker: UserEventTracker)
}
