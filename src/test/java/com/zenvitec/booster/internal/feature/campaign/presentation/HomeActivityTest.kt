package com.zenvitec.booster.internal.feature.campaign.presentation

import android.app.Activity
import android.view.InflateException
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.booster.BoosterTestServer
import com.zenvitec.booster.BoosterTestServer.Companion.awaitMain
import com.zenvitec.booster.BoosterTestServer.Companion.rootCauseClass
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import com.zenvitec.booster.internal.library.ui.ErrorActivity
import com.zenvitec.booster.internal.library.ui.ErrorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The benefit home: the user's point, rewards and campaign list, each read from the booster
 * server. Without a user, the login-needed error screen opens instead. The screen itself stops at
 * the error view of its campaign list; its point and rewards are shown in a plain host.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val backend = BoosterTestServer {
        val icon = it.requestUrl!!.resolve("/icon.png")
        when (it.requestUrl!!.encodedPath) {
            // Point on; gifticons and tickets on, coupons and the external point off.
            "/config" -> BoosterTestServer.config(point = true, gifticon = true, ticket = true)
            "/point" -> """{"amount":1200,"point_unit":"P","description":"My points","icon_url":"$icon"}"""
            "/my-rewards" -> """{"coupon_count":0,"gifticon_count":3,"ticket_count":120}"""
            "/list-entry-points" -> """[{"campaign_id":"c-1","label":"Daily","name":"Check in","icon_url":"$icon"}]"""
            else -> null
        }
    }

    @Before
    fun setUp() = backend.start(userId = null)

    @After
    fun tearDown() = backend.shutdown()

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
        assertTrue(cause is NullPointerException && rootCauseClass(error) == ErrorView::class.java.name)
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
}
