package com.zenvitec.buzzad.benefit.extauth.provider

/**
 * The sign-in providers the SDK knows by name.
 */
enum class BuzzAdBenefitExternalAuthProvider {
    NAVERPAY;

    /** The provider's id, as the server lists it. */
    fun getProviderName(): String = name.lowercase()
}
