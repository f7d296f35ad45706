package com.zenvitec.booster.internal.feature.campaign.presentation

import android.app.Activity
import android.os.Looper
import android.view.InflateException
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import com.zenvitec.booster.internal.library.ui.ErrorActivity
import com.zenvitec.booster.internal.library.ui.ErrorView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The benefit home: the user's point, rewards and campaign list, each read from the booster
 * server. Without a user, the login-needed error screen opens instead. The screen itself stops at
 * the error view of its campaign list; its point and rewards are shown in a plain host.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/config" -> json(CONFIG)
                "/point" -> json("""{"amount":1200,"point_unit":"P","description":"My points","icon_url":"${server.url("/icon.png")}"}""")
                "/my-rewards" -> json("""{"coupon_count":0,"gifticon_count":3,"ticket_count":120}""")
                "/list-entry-points" -> json("""[{"campaign_id":"c-1","label":"Daily","name":"Check in","icon_url":"${server.url("/icon.png")}"}]""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        BuzzBooster.buzzBoosterComponent = DaggerBuzzBoosterComponent.builder().applicationContext(RuntimeEnvironment.getApplication())
            .appKey("app-key").baseUrl(server.url("/").toString()).build()
    }

    @After
    fun tearDown() {
        BuzzBooster.setUser(null)
        server.shutdown()
    }

    @Test
    fun withoutAUserTheErrorScreenOpens() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        BuzzBoosterCampaign.showHome(host)

        assertEquals(ErrorActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun forAUserHomeOpensAndStopsAtTheErrorViewOfItsCampaignList() {
        BuzzBooster.setUser(BuzzBoosterUser("user-1"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BuzzBoosterCampaign.showHome(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)

        // ErrorView asks for its LayoutInflater by a Native.a service name, which the platform does not know.
        val error = assertThrows(InflateException::class.java) { Robolectric.buildActivity(HomeActivity::class.java, intent).setup() }
        val cause = generateSequence(error as Throwable) { it.cause }.last()
        assertTrue(cause is NullPointerException && cause.stackTrace.first().className == ErrorView::class.java.name)
    }

    @Test
    fun homesPointAndRewardsShowWhatTheServerAnswers() {
        BuzzBooster.setUser(BuzzBoosterUser("user-1"))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PointFragment.newInstance(enableGoToHistoryView = true))
            .add(android.R.id.content, MyRewardsFragment.newInstance())
            .commitNow()

        val point = host.findViewById<TextView>(R.id.pointAmountTextView)
        val rewards = host.findViewById<LinearLayout>(R.id.myRewardsList)
        awaitMain { point.text == "1200" && rewards.childCount == 2 }
        assertEquals("P", host.findViewById<TextView>(R.id.pointUnitTextView).text)
        assertEquals("My points", host.findViewById<TextView>(R.id.descriptionTextView).text)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.goToHistoryImageView).visibility)
        // Gifticons and tickets are on: one button each, the ticket count shortened.
        assertEquals(listOf("3", "99+"), (0..1).map { (rewards.getChildAt(it) as ViewGroup).getChildAt(2).let { v -> (v as TextView).text.toString() } })
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > end) break
            Thread.sleep(50)
        }
        assertTrue("timed out: ${server.requestCount} requests", condition())
    }

    companion object {
        private fun json(body: String) = MockResponse().setBody(body)

        // Point on; gifticons and tickets on, coupons and the external point off.
        const val CONFIG = """{"sdk_enable":true,"auto_swipe_interval_millis":3000,
            "plugins":{"point":true,"external_point":{"enabled":false,"entry_view_message":"","exchange_button_text":"","landing_url":""},
                "gifticon":true,"coupon":false,"ticket":true},
            "pages":[],"brand_color_theme":{"primary":"#3D5AFE","secondary":"#00B8D4","secondary_variant":"#E8EAF6"}}"""
    }
}
