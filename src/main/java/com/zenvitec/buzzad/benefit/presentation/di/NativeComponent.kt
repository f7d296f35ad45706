/*
 * A Dagger subcomponent made per unit through its Factory. It injects ticker views and
 * native-to-feed overlay views, which can take the unit id under NativeUnitId.
 */
package com.zenvitec.buzzad.benefit.presentation.di

import com.zenvitec.buzzad.benefit.presentation.media.TickerView
import com.zenvitec.buzzad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The native ads' objects of one unit.
 */
@Subcomponent
interface NativeComponent {
    fun inject(tickerView: TickerView)

    fun inject(view: NativeToFeedOverlayView)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance @NativeUnitId unitId: String): NativeComponent
    }
}
