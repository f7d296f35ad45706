package com.zenrovel.cashblock.unit.adcash

import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit

/**
 * Why an ad unit shows no ad.
 */
class AdError private constructor(val errorCode: Int, val errorMessage: String) {

    override fun toString(): String = "AdError($errorCode, $errorMessage)"

    companion object {
        fun of(unit: AdErrorUnit): AdError = AdError(unit.code, unit.message)

        /**
         * The network's no-fill becomes NO_AD; other network errors keep their code and message.
         */
        fun of(error: AdsviserError): AdError =
            if (error.unit == AdsviserErrorUnit.NO_AD) of(AdErrorUnit.NO_AD) else AdError(error.code, error.message)

        /**
         * A failed ad unit lookup: the server's status, error code and message.
         */
        fun of(status: Int, error: String, message: String): AdError = AdError(status, "$error: $message")
    }
}
