package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead

/**
 * The SSP placement that a native ad unit loads.
 */
data class NativeProperty(val placementId: String)
