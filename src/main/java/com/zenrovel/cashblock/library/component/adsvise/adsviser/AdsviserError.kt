package com.zenrovel.cashblock.library.component.adsvise.adsviser

/**
 * Why a native ad did not load: the adsviser's own reason (unit), or the SSP's code and message,
 * and the network that was asked.
 */
data class AdsviserError(
    val unit: AdsviserErrorUnit?,
    val code: Int,
    val message: String,
    val networkUnit: AdsviserNetworkUnit,
)
