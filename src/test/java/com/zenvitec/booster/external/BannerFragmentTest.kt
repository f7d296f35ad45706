/*
 * The backend starts with no user, so the test first sees the null fragment and then sets a user
 * itself. After the fragment's attach fails, it is injected by hand. Its view model factory is
 * then used directly, with the main looper polled until the banners arrive.
 */
package com.zenvitec.booster.external

import android.view.InflateException
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.booster.BoosterTestServer
import com.zenvitec.booster.BoosterTestServer.Companion.awaitMain
import com.zenvitec.booster.BoosterTestServer.Companion.rootCauseClass
import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModel
import com.zenvitec.booster.internal.library.ui.ErrorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The banner fragment for the host app: there is none without a user; its view stops at its error
 * view, whose inflater is asked for by a Native.a service name; its view model loads the user's
 * banners with the config's swipe interval.
 */
@RunWith(RobolectricTestRunner::class)
class BannerFragmentTest {
    private val backend = BoosterTestServer {
        // Routes on the path only. Any other path yields null, which the test server turns into a
        // 404.
        when (it.requestUrl!!.encodedPath) {
            "/config" -> BoosterTestServer.config(swipeMillis = 4000)
            "/banners" -> """[{"campaign_id":"c-1","sub_title":"Today","first_title":"Check in","second_title":"for points",
                "image_url":"","background_color":"#FFEEDD"}]"""
            else -> null
        }
    }

    @Before
    fun setUp() = backend.start(userId = null)

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theFragmentStopsAtItsErrorViewAndItsViewModelLoadsTheBanners() {
        // No user is set yet, so there is no fragment.
        assertNull(BuzzBooster.getBannerFragment(Listener))
        BuzzBooster.setUser(BuzzBoosterUser("user-1"))
        val fragment = BuzzBooster.getBannerFragment(Listener)!!
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val error = assertThrows(InflateException::class.java) {
            // commitNow attaches the fragment synchronously, so the inflate failure is thrown
            // inside assertThrows.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
        // The innermost cause's first stack frame must lie in ErrorView.
        assertEquals(ErrorView::class.java.name, rootCauseClass(error))

        // The user component, which exists now that a user is set, fills the fragment's
        // viewModelFactory.
        BuzzBooster.getUserComponent()!!.inject(fragment)
        val viewModel = fragment.viewModelFactory.create(BannerViewModel::class.java)
        // Polls the main looper for up to ten seconds until the state is Loaded.
        awaitMain { viewModel.viewState.value is BannerViewModel.BannerViewState.Loaded }
        val loaded = viewModel.viewState.value as BannerViewModel.BannerViewState.Loaded
        // 4000 comes from swipeMillis in the config route and arrives as a Long.
        assertEquals(4000L, loaded.autoSwipeIntervalMillis)
        assertEquals(listOf("c-1"), loaded.banners.map { it.campaignId })
        // first_title from the banner JSON maps to titleFirstText.
        assertEquals("Check in", loaded.banners[0].titleFirstText)
    }

    /**
     * Does nothing; getBannerFragment only needs some listener.
     */
    private object Listener : BannerFragmentListener {
        override fun onLoading() {}
        override fun onSuccess() {}
        override fun onError() {}
    }
}
