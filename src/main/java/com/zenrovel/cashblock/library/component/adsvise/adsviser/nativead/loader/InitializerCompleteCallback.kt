package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

/**
 * Runs once the loader's native ad view is set up: asks the SSP for an ad.
 */
internal class InitializerCompleteCallback(private val loader: NativeLoader) : () -> Unit {
    override fun invoke() {
        loader.ssp?.loadAd()
    }
}
