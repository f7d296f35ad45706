/*
 * A Robolectric test for the web view screen opened for a campaign. It installs a fresh
 * ParticipationManager as the shared instance and launches WebViewActivity with a StationRecord, a
 * landing URL and a callback name. It checks that the page loaded and that the screen registered
 * itself as the manager's context. It then feeds result code 3 with flags 1 through
 * ParticipationTimer.handleResponse. Three results are checked: the activity's result intent, a
 * JavaScript call to the named callback and the last two broadcasts.
 */
package com.mitetix.nstation.ui.activity

import android.app.Activity
import android.content.Intent
import com.goggles.Native
import com.mitetix.nstation.R
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.ParticipationManager
import com.mitetix.nstation.common.ParticipationTimer
import com.mitetix.nstation.model.StationRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * The landing page loads; when the participation ends outside the flags-2 flow, the result
     * goes to the page's callback and back to the caller, and the updates are broadcast.
     */
    @Test
    fun landingLoadsThePageAndHandsTheResultBack() {
        val app = RuntimeEnvironment.getApplication()
        val manager = ParticipationManager().apply { init(app) }
        // The instance is set before launch, and the context check below confirms the activity
        // attached itself to this manager.
        ParticipationManager.instance = manager
        // Its 9 matches the campaign id later given to handleResponse.
        val record = StationRecord(1, 0, 9, 0, 1, "Event", null, null, null, null, 0.0, null, null, 0, null, 0, 0)
        val intent = Intent(app, WebViewActivity::class.java)
            .putExtra(Config2.EXTRA_CAMPAIGN, record)
            .putExtra(Native.a("000076e86abb1ce78efc91e27e669ad6b85418a6"), "http://127.0.0.1/landing")
            .putExtra(Native.a("000076f35197631c7877a6736f5f1024c01d99f5"), "onResult")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("http://127.0.0.1/landing", shadowOf(activity.webView).lastLoadedUrl)
        assertSame(activity, manager.context)

        ParticipationTimer.handleResponse(manager, 9, 1, 1, true, "{\"000061e61074d8744aa35775a16fa57ac295f415\":3}")
        val message = activity.getString(R.string.ns_user_has_already_participated_check_event_page)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(message, shadowOf(activity).resultIntent.getStringExtra(WebViewActivity.EXTRA_RESULT))
        // The callback runs as onResult with the message in double quotes.
        assertEquals("onResult(\"$message\")", shadowOf(activity.webView).lastEvaluatedJavascript)
        val sent = shadowOf(app).broadcastIntents.map { it.action }
        // The two updates are broadcast in this order: participation first, then campaign.
        assertEquals(listOf(Config2.ACTION_PARTICIPATION_UPDATE, Config2.ACTION_CAMPAIGN_UPDATE), sent.takeLast(2))
    }
}
