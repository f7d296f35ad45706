/*
 * Loads a banner through SdkBannerProvider for each network that has one and checks the exact
 * failure class each load reports. It then binds the provider to views and records its events,
 * expecting a single failure. The plain ADFIT network must yield no banner provider, and its
 * native renderer, built through the Dagger component, must fail with IllegalStateException. The
 * main looper is idled after each load so results posted to it reach the test observers.
 */
package com.zenvitec.adnadloader

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import com.zenvitec.adnadloader.di.DaggerSdkRendererFactoryComponent
import com.zenvitec.adnadloader.igaworks.IgaworksException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkBannerProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Every case uses the same placement and publisher id; only the network differs.
     */
    private fun data(network: AdnAdLoadData.AdnNetwork) = AdnAdLoadData.Builder(network, "placement-1").setPublisherId("publisher-1").build()

    @Test
    fun eachNetworksBannerLoadsThroughItsNetworkAndReportsItsNoFill() {
        // ADFIT_BANNER expects plain Exception exactly, since the check below compares classes
        // with ==, not with is.
        val expected = mapOf(
            AdnAdLoadData.AdnNetwork.ADFIT_BANNER to Exception::class.java,
            AdnAdLoadData.AdnNetwork.FIVE_BANNER to IllegalStateException::class.java,
            AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER to IgaworksException::class.java,
            AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE to IgaworksException::class.java,
        )
        for ((network, failure) in expected) {
            // !! because every listed network must have a provider; a null here fails the test.
            val provider = SdkBannerProvider.create(data(network))!!
            val load = provider.load(context).test()
            shadowOf(Looper.getMainLooper()).idle()
            load.assertError { it.javaClass == failure }

            val events = mutableListOf<String>()
            val container = FrameLayout(context)
            // The inner FrameLayout is added to the container before the binder is built, so the
            // binder receives a view that already has a parent.
            provider.bind(context, AdnBannerViewBinder.Builder(container, FrameLayout(context).also(container::addView))
                .setBannerAdEventListener(object : SdkBannerProvider.BannerAdEventListener {
                    override fun onAdClicked() { events += "clicked" }
                    override fun onAdFailed(error: Throwable) { events += "failed" }
                    override fun onAdLoaded() { events += "loaded" }
                }).build())
            // The network name labels the assertion. Binding after a failed load must record
            // exactly one "failed" event and nothing else.
            assertEquals("$network", listOf("failed"), events)
        }
        // ADFIT without the banner suffix gets no banner provider.
        assertEquals(null, SdkBannerProvider.create(data(AdnAdLoadData.AdnNetwork.ADFIT)))
    }

    @Test
    fun theAdFitNativeRendererReportsTheNetworksNoFill() {
        val renderer = DaggerSdkRendererFactoryComponent.factory().create(context, data(AdnAdLoadData.AdnNetwork.ADFIT)).getAdFitRenderer().test()
        shadowOf(Looper.getMainLooper()).idle()

        renderer.assertError { it is IllegalStateException }
        // The renderer must emit no value before its error.
        assertTrue(renderer.values().isEmpty())
    }
}
