/*
 * Tests the profile form activity against a MockWebServer that answers only session requests. Each
 * answer comes after a 200 ms delay, with a key numbered by how many session bodies have arrived.
 * setUp initializes the SDK with a default feed, sets a user profile and waits for a first session
 * key, so every test starts with one session body recorded. openForm starts the activity with a
 * unit id and returns its single form fragment. idleUntil alternates looper idles with short
 * sleeps so that delayed network answers can be delivered.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.view

import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileFormDummyActivityTest {
    private val server = MockWebServer()
    /**
     * Thread-safe list, since bodies are added on the server's threads while the tests read them.
     */
    private val sessionBodies = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only sessions are counted: the remote settings and the pop's unit settings come at times of their own.
                if (!request.path!!.startsWith("/v1/sessions")) return MockResponse().setResponseCode(404)
                sessionBodies += request.body.readUtf8()
                // The answer comes a moment later, as from a real server.
                return MockResponse().setBodyDelay(200, TimeUnit.MILLISECONDS)
                    .setBody("""{"session_key":"s-${sessionBodies.size}","auth_token":"t"}""")
            }
        }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        val app = RuntimeEnvironment.getApplication()
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("feed-1").build()).build())
        BuzzAdBenefit.setUserProfile(UserProfile.Builder(null).adId("ad-1").userId("user-1").build())
        // The key only appears once the delayed session answer has been delivered on the main
        // looper.
        idleUntil { BuzzAdBenefit.getUserProfile()?.sessionKey != null }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Waits up to 10 seconds, then asserts, so a timeout fails with the condition still false.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun openForm(): Pair<ProfileFormDummyActivity, ProfileFormFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileFormDummyActivity::class.java)
            .putExtra(ProfileFormDummyActivity.KEY_UNIT_ID, "unit-1")
        val activity = Robolectric.buildActivity(ProfileFormDummyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one form fragment is expected; single throws on none or on several.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<ProfileFormFragment>().single()
    }

    @Test
    fun theFormSavesTheEnteredProfileAndClosesOnceTheNewSessionIsReady() {
        val (activity, form) = openForm()
        val view = form.requireView()
        val birthYear = view.findViewById<Spinner>(R.id.birthYear)
        // The prompt comes first, then the years from the newest.
        val position = (0 until birthYear.adapter.count).first { birthYear.adapter.getItem(it) == "1990" }
        birthYear.setSelection(position)
        // The selection listener is also called directly, with a TextView showing the year, so
        // that the form records the choice.
        birthYear.onItemSelectedListener!!.onItemSelected(birthYear, TextView(activity).apply { text = "1990" }, position, 0)
        view.findViewById<TextView>(R.id.radioMan).performClick()

        view.findViewById<TextView>(R.id.submitButton).performClick()
        // Submitting starts a new session, and the activity finishes only after its delayed answer
        // arrives.
        idleUntil { activity.isFinishing }

        val saved = BuzzAdBenefit.getUserProfile()!!
        assertEquals(1990, saved.birthYear)
        assertEquals("MALE", saved.gender)
        // "s-2" shows the profile was saved from the second session, whose body carried the birth
        // year.
        assertEquals("s-2", saved.sessionKey)
        assertTrue(sessionBodies.last().contains("birth_year=1990"))
    }

    @Test
    fun aNewIntentOpensTheFormForItsUnit() {
        // Opened without a unit id, the activity shows no form; a later intent carrying
        // KEY_UNIT_ID adds one.
        val empty = Intent(RuntimeEnvironment.getApplication(), ProfileFormDummyActivity::class.java)
        val controller = Robolectric.buildActivity(ProfileFormDummyActivity::class.java, empty).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is ProfileFormFragment })

        controller.newIntent(Intent(empty).putExtra(ProfileFormDummyActivity.KEY_UNIT_ID, "unit-2"))
        shadowOf(Looper.getMainLooper()).idle()

        val form = controller.get().supportFragmentManager.fragments.filterIsInstance<ProfileFormFragment>().single()
        // The fragment holds exactly one argument, and its value is the unit id from the new
        // intent.
        assertEquals("unit-2", form.requireArguments().getString(form.requireArguments().keySet().single()))
    }

    @Test
    fun missingAnswersAreMarkedAndNothingIsSaved() {
        val (activity, form) = openForm()
        val view = form.requireView()

        // Submitting with no year and no gender colours both guides with the error colour and
        // keeps the activity open. It sends no new session, so the count stays at the one from
        // setUp.
        view.findViewById<TextView>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val error = activity.getColor(R.color.bz_profile_guide_error)
        assertEquals(error, view.findViewById<TextView>(R.id.birthYearGuide).currentTextColor)
        assertEquals(error, view.findViewById<TextView>(R.id.genderGuide).currentTextColor)
        assertFalse(activity.isFinishing)
        assertEquals(1, sessionBodies.size)
    }
}
