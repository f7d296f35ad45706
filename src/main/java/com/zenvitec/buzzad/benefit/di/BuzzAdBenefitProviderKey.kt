package com.zenvitec.buzzad.benefit.di

import com.goggles.Native

/**
 * Both keys are resolved once, when the companion is first loaded.
 */
class BuzzAdBenefitProviderKey {
    companion object {
        @JvmField
        val providerPopKey: String = Native.a("00002bd364b6e750e10008ccf436509a022dfb79494da418a21c48e7efcdd45e9eab9fb7")

        @JvmField
        val providerKey: String = Native.a("000028f2d79fffb72fd5a10f0b6fa82d505e35ff")

        /** The key the feed's screens, its daily reward and the native-to-feed overlay read the provider under. */
        @JvmField
        val providerFeedKey: String = Native.a("0000497fee9551bcdbc810bd9a5b7a2a11a35d0a")
    }
}
