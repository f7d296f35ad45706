/*
 * Runs the gifticon screens against a scripted backend that has point and gifticon turned on and
 * serves one gifticon. The first test expects building the list activity to throw an
 * InflateException rooted in ErrorView. It then injects a bare fragment from the user component,
 * so that the view model can be made through the factory without the activity. Its fetch must end
 * in the Error state after a request that carries the user id. The second test opens the gifticon
 * screen with the intent the host started and taps close.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.view.InflateException
import android.widget.TextView
import com.zenvitec.booster.BoosterTestServer
import com.zenvitec.booster.BoosterTestServer.Companion.awaitMain
import com.zenvitec.booster.BoosterTestServer.Companion.rootCauseClass
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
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
 * Gifticons: the list screen stops at its error view, whose inflater is asked for by a Native.a
 * service name; the list's view model fetches the user's gifticons and stops at their dates, which
 * the mapper reads with a Native.a pattern. The gifticon screen shows an image and closes on a tap.
 */
@RunWith(RobolectricTestRunner::class)
class GifticonListActivityTest {
    private val backend = BoosterTestServer {
        when (it.requestUrl!!.encodedPath) {
            "/config" -> BoosterTestServer.config(point = true, gifticon = true)
            "/gifticons" -> """[{"id":"g-1","tag_text":"new","title":"Coffee","date":"2026-12-31T00:00:00","state":"$IDLE","image_url":null}]"""
            else -> null
        }
    }

    @Before
    fun setUp() = backend.start()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theListScreenStopsAtItsErrorViewAndTheListStopsAtTheGifticonsDates() {
        val error = assertThrows(InflateException::class.java) { Robolectric.buildActivity(GifticonListActivity::class.java).setup() }
        assertEquals(ErrorView::class.java.name, rootCauseClass(error))

        val fragment = GifticonListFragment()
        // Injection fills the fragment's viewModelFactory without attaching it to an activity,
        // which the step above showed cannot be built.
        BuzzBooster.getUserComponent()!!.inject(fragment)
        val viewModel = fragment.viewModelFactory.create(GifticonViewModel::class.java)
        viewModel.fetch()

        // Error is only reached after the request, which takeRequest then finds by path.
        awaitMain { viewModel.getViewState().value == GifticonViewModel.ViewState.Error }
        val request = backend.takeRequest("/gifticons")
        assertEquals("user-1", request.requestUrl!!.queryParameter("user_id"))
    }

    @Test
    fun theGifticonScreenClosesOnATap() {
        val host = Robolectric.buildActivity(GifticonListActivity::class.java).get()
        // Under Robolectric, starting an activity only records the intent on the host's shadow;
        // nextStartedActivity returns it so that the gifticon screen is built with the same
        // extras, image URL included.
        GifticonActivity.startActivity(host, backend.server.url("/gifticon.png").toString())
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(GifticonActivity::class.java, intent).setup().get()

        activity.findViewById<TextView>(R.id.closeTextView).performClick()

        // isFinishing becomes true once the close tap has called finish.
        assertTrue(activity.isFinishing)
    }

    companion object {
        private const val IDLE = "00002564160120578d105d1ee132bc6315010952"
    }
}
