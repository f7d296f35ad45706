package com.zenvitec.buzzad.benefit.presentation.interstitial.di

import dagger.BindsInstance
import dagger.Subcomponent

/**
 * An interstitial unit's objects; it holds only its unit id so far.
 */
@Subcomponent
interface InterstitialComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance unitId: String): InterstitialComponent
    }
}
