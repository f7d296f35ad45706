package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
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
 * The referral code screen: a code is verified at the URL of the user's referral campaign, and the
 * screen shows the result. Hiding the keyboard after the tap asks for the input method service by
 * a Native.a name, which the platform does not know: the tap itself ends there.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/config" -> MockResponse().setBody(CONFIG)
                "/campaign" -> MockResponse().setBody(REFERRAL_PAGE)
                "/referral/verify" -> MockResponse().setBody(
                    if (request.body.readUtf8() == """{"code":"FRIEND1"}""") """{"result":true}""" else """{"result":false,"message":"Unknown code"}""",
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        BuzzBooster.buzzBoosterComponent = DaggerBuzzBoosterComponent.builder().applicationContext(RuntimeEnvironment.getApplication())
            .appKey("app-key").baseUrl(server.url("/").toString()).build()
        BuzzBooster.setUser(BuzzBoosterUser("user-1"))
    }

    @After
    fun tearDown() {
        BuzzBooster.setUser(null)
        server.shutdown()
    }

    @Test
    fun aCodeIsVerifiedAgainstTheServerAndTheResultShows() {
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        val verify = activity.findViewById<TextView>(R.id.verificationButton)
        awaitMain { verify.text == activity.getString(R.string.bst_referral_verify) }

        activity.findViewById<EditText>(R.id.referralCodeEditText).setText("FRIEND1")
        assertThrows(NullPointerException::class.java) { verify.performClick() }

        awaitMain { verify.text == activity.getString(R.string.bst_referral_verify_success) }
        val campaign = generateSequence { server.takeRequest() }.first { it.path!!.startsWith("/campaign?") }
        assertEquals("referral", campaign.requestUrl!!.queryParameter("type"))
        assertTrue(server.requestCount >= 3)
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", condition())
    }

    companion object {
        private const val CONFIG = """{"sdk_enable":true,"auto_swipe_interval_millis":3000,
            "plugins":{"point":false,"external_point":{"enabled":false,"entry_view_message":"","exchange_button_text":"","landing_url":""},
                "gifticon":false,"coupon":false,"ticket":false},
            "pages":[],"brand_color_theme":{"primary":"#3D5AFE","secondary":"#00B8D4","secondary_variant":"#E8EAF6"}}"""
        private const val REFERRAL_PAGE = """{"id":"c-7","page":{"page_type":"000023fd41e1db150447835bbb642d8e358d1eac","page_id":"p-7",
            "page_detail":{"toolbar_text":"Invite","first_title":"Invite friends","second_title":"get points","guide_message":"Share",
            "code":"ME123","code_description":"your code","button_text":"Copy","status_message":"Copied","navigate_enable":true,
            "referral_message":"Join","notice":[],"error_message":"","input_url":"/referral/verify","validate_url":"/referral/authorize",
            "current_registered":0,"referral_inviter_limit":0}}}"""
    }
}
