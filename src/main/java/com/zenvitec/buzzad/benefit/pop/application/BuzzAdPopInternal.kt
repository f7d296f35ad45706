package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.pop.di.PopComponent
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoComponent

/**
 * Holds the pop component that BuzzAdPop.initialize builds, for the screens and receivers that
 * the system creates.
 */
object BuzzAdPopInternal {
    private var component: PopComponent? = null

    /**
     * Throws IllegalStateException before BuzzAdPop.initialize has run.
     */
    @JvmStatic
    fun getComponent(): PopComponent =
        component ?: throw IllegalStateException("BuzzAdPop is not initialized")

    @JvmStatic
    fun setComponent(component: PopComponent) {
        this.component = component
    }

    /** A new potto component of the pop component on each call. */
    @JvmStatic
    fun getPottoComponent(): PottoComponent = getComponent().pottoComponent().create()
}
