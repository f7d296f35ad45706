/*
 * Turns an availability check result into one yes/no answer for the caller, after logging the
 * three inputs that decide it.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

/**
 * Holds the game and the view model whose flags are read on each call; callback is invoked once
 * per onAvailabilityChecked call, with either true or false.
 */
internal class AvailabilityCheckCallback(
    private val game: SdkFeedGame,
    private val viewModel: BenefitHubFragmentViewModel,
    private val callback: (Boolean) -> Unit,
) {

    fun onAvailabilityChecked(isAvailable: Boolean) {
        val tag = Native.a("00002ccd02892db1a307d0029730f434d0ea26f8594c7c4a06b2ef1c2c101e5ee1d967aa")
        BuzzLog.d(
            tag,
            Native.a("00002cd3ff234b2735a5fcd3b80a9d59498821d864569aca6e1e3b8f069f3d3fd23277c64dbe34d854e18cae5e56a3524d6ffdbf") +
                isAvailable +
                Native.a("00002cd4389242d8ebb02d4dd0f78afc2c66a27b") +
                game.isAvailable +
                Native.a("00002cd582912171cd2c3ff623876a971da510b18d54638181eff489e6efce0622be7ebb") +
                viewModel.isPrivacyPolicyAllowed,
        )
        // All three flags must hold. For example, isAvailable=true and game.isAvailable=true with
        // isPrivacyPolicyAllowed=false takes the else branch and passes false.
        if (isAvailable && game.isAvailable && viewModel.isPrivacyPolicyAllowed) {
            BuzzLog.d(
                tag,
                Native.a("00002cd6ff234b2735a5fcd3b80a9d59498821d864569aca6e1e3b8f069f3d3fd23277c649bba813e32cee864250a7c548e4382d"),
            )
            callback(true)
        } else {
            BuzzLog.d(
                tag,
                Native.a("00002cd7ff234b2735a5fcd3b80a9d59498821d8aac9a5663abcd818011d1b8d258c58d6"),
            )
            callback(false)
        }
    }
}
