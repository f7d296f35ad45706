package com.zenvitec.buzzad.benefit.privacy

/**
 * Hears each change of the user's privacy consent.
 */
interface PrivacyPolicyEventListener {
    fun onUpdated(grant: Boolean)
}
