package com.zenvitec.buzzbanner

/**
 * Tells whether the user's age allows ads.
 */
fun interface BuzzBannerAgeVerifier {
    fun isVerified(): Boolean
}
