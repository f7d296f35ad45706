package com.zenvitec.buzzad.benefit.pop.potto.di

import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment
import dagger.Subcomponent

/**
 * The potto screen's objects, made from the pop component.
 */
@Subcomponent(modules = [PottoModule::class])
interface PottoComponent {
    fun inject(fragment: PottoFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): PottoComponent
    }
}
