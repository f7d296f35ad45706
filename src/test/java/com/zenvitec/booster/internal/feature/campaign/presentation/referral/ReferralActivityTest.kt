/*
 * Drives the referral screen under Robolectric against a scripted backend that answers the config,
 * campaign and verify paths. Any other path gets null. The backend accepts a code only when the
 * request body is exactly {"code":"FRIEND1"}. The test waits for the button's verify label, types
 * that code and expects the click to throw. It then waits for the success label and checks that
 * the campaign was requested with the referral type.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.widget.EditText
import android.widget.TextView
import com.zenvitec.booster.BoosterTestServer
import com.zenvitec.booster.BoosterTestServer.Companion.awaitMain
import com.zenvitec.booster.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The referral code screen: a code is verified at the URL of the user's referral campaign, and the
 * screen shows the result. Hiding the keyboard after the tap asks for the input method service by
 * a Native.a name, which the platform does not know: the tap itself ends there.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {
    /**
     * The verify branch compares the whole raw body as a string, so a change in field order or
     * spacing in the serialized request would make the backend answer false.
     */
    private val backend = BoosterTestServer {
        when (it.requestUrl!!.encodedPath) {
            "/config" -> BoosterTestServer.config()
            "/campaign" -> REFERRAL_PAGE
            "/referral/verify" ->
                if (it.body.readUtf8() == """{"code":"FRIEND1"}""") """{"result":true}""" else """{"result":false,"message":"Unknown code"}"""
            else -> null
        }
    }

    @Before
    fun setUp() = backend.start()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aCodeIsVerifiedAgainstTheServerAndTheResultShows() {
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        val verify = activity.findViewById<TextView>(R.id.verificationButton)
        awaitMain { verify.text == activity.getString(R.string.bst_referral_verify) }

        activity.findViewById<EditText>(R.id.referralCodeEditText).setText("FRIEND1")
        assertThrows(NullPointerException::class.java) { verify.performClick() }

        // The success label still appears after the click threw, so the verify request and its
        // result are handled before the point where the click fails.
        awaitMain { verify.text == activity.getString(R.string.bst_referral_verify_success) }
        val campaign = backend.takeRequest("/campaign?")
        assertEquals("referral", campaign.requestUrl!!.queryParameter("type"))
        // Config, campaign and verify make three requests; the test uses >= so that repeated
        // fetches do not fail it.
        assertTrue(backend.server.requestCount >= 3)
    }

    companion object {
        /**
         * input_url points at the backend's verify path, which is where the screen posts the code;
         * page_type is used as given.
         */
        private const val REFERRAL_PAGE = """{"id":"c-7","page":{"page_type":"000023fd41e1db150447835bbb642d8e358d1eac","page_id":"p-7",
            "page_detail":{"toolbar_text":"Invite","first_title":"Invite friends","second_title":"get points","guide_message":"Share",
            "code":"ME123","code_description":"your code","button_text":"Copy","status_message":"Copied","navigate_enable":true,
            "referral_message":"Join","notice":[],"error_message":"","input_url":"/referral/verify","validate_url":"/referral/authorize",
            "current_registered":0,"referral_inviter_limit":0}}}"""
    }
}
