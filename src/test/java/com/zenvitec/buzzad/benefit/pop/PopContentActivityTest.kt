package com.zenvitec.buzzad.benefit.pop

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.lanriza.giftishow.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopContentActivityTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        server.start()
        // The pop header's preview messages and the feed's daily reward append paths of their own to these hosts.
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString() + "?"))
        ServerUrlSettings.set(ServerDomain.BOOSTER_API, ServerUrl(server.url("/").toString() + "?"))
        // The app's theme with every shade set (the feed's filter reads the lightest as a resource).
        BuzzAdTheme.globalTheme = BuzzAdTheme().colorPrimary(R.color.bzv_primary).colorPrimaryLight(R.color.bzv_primary)
            .colorPrimaryLighter(R.color.bzv_primary).colorPrimaryLightest(R.color.bzv_primary).rewardIcon(R.drawable.icon_illust_type)
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("feed-1").build()).build())
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun theIconsIntentOpensThePopsFeedInThePopsToolbarWhichOpensTheSettings() {
        // What the pop's notification and floating icon start.
        val intent = Intent(app, PopContentActivity::class.java)
            .putExtra(PopContentActivity.EXTRA_UNIT_ID, "feed-1")
            .putExtra(PopContentActivity.EXTRA_FROM_POP_NOTIFICATION, true)
        val activity = Robolectric.buildActivity(PopContentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.toString(), fragments.any { it is FeedFragment })

        // The pop's toolbar: potto, the roulette (hidden without a game) and the settings, in the order they were added.
        // Potto itself stops at its lottery server's host, a hidden value (PottoModule), so its button is not pressed here.
        val menu = activity.findViewById<ViewGroup>(R.id.toolbarRightMenuLayout)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), (0 until menu.childCount).map { menu.getChildAt(it).visibility })
        menu.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is SettingsFragment })
    }
}
