/*
 * Supplies the dependency component of an interstitial unit, looked up by its id.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.di

interface InterstitialComponentProvider {
    fun getInterstitialComponent(unitId: String): InterstitialComponent
}
