/*
 * Drives NativeAdsviser against the shared test server and checks which callback fires for a
 * verified user and for an unverified one. request builds the adsviser with a default view builder
 * and turns every callback into a string. BlockTestServer.await returns the first answer given,
 * and each test compares that string.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead

import android.content.Context
import android.view.View
import com.zenrovel.cashblock.BlockTestServer
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeAdsviserTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each callback answers with a distinct string, so a single assertEquals tells which path ran.
     * onFailed puts both the error unit and the network unit into its string.
     */
    private fun request(ageVerified: Boolean): String = BlockTestServer.await { answer ->
        NativeAdsviser(context, "ssp-key", "ssp-placement", NativeViewBuilder.Builder().build(), ageVerified, object : NativeCallback {
            override fun onClicked() = answer("clicked")
            override fun onFailed(error: AdsviserError) = answer("failed ${error.unit} ${error.networkUnit}")
            override fun onImpression() = answer("impression")
            override fun onLoaded(adView: View, networkUnit: AdsviserNetworkUnit) = answer("loaded")
            override fun onNeedAgeVerification() = answer("age")
        }).requestAD()
    }

    @Test
    fun theNetworksNoFillReachesTheCallbackAsNoAd() {
        // With age verified, the request goes on to the network. Its no-fill must come back as
        // NO_AD with the network unit NONE.
        assertEquals("failed ${AdsviserErrorUnit.NO_AD} ${AdsviserNetworkUnit.NONE}", request(ageVerified = true))
    }

    @Test
    fun aUserWithoutAgeCheckGetsNoAd() {
        // Without age verification, the adsviser asks for it instead of loading or failing.
        assertEquals("age", request(ageVerified = false))
    }
}
