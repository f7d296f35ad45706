/*
 * Lists the adsviser's own reasons for a failed native ad, each with a negative code and a
 * message, and builds an AdsviserError either from one of these reasons or from an SSP error code.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser

import com.igaworks.ssp.SSPErrorCode

enum class AdsviserErrorUnit(val code: Int, val message: String) {
    EXCEPTION_LOADER_IS_NULL(-1, "the ad loader is gone"),
    BLOCKED(-2, "the ad network blocks this placement"),
    NO_AD(-3, "the ad network has no ad for this placement");

    companion object {
        /**
         * Copies the reason's code and message into the error, so unit, code and message always
         * agree.
         */
        fun of(unit: AdsviserErrorUnit, networkUnit: AdsviserNetworkUnit): AdsviserError =
            AdsviserError(unit, unit.code, unit.message, networkUnit)

        /**
         * The SSP's no-fill becomes NO_AD; any other SSP error keeps its code and message.
         */
        fun of(error: SSPErrorCode, networkUnit: AdsviserNetworkUnit): AdsviserError =
            if (error.errorCode == SSPErrorCode.NO_AD) {
                of(NO_AD, networkUnit)
            } else {
                AdsviserError(null, error.errorCode, error.errorMessage.orEmpty(), networkUnit)
            }
    }
}
