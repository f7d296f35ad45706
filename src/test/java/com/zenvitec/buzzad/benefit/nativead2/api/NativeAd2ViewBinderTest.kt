/*
 * Exercises the NativeAd2 view binder against a mock server. It binds a set of real views to an ad
 * unit and records every state change and ad event the binder reports as a short string, so a
 * whole sequence can be compared in one assertion. Ads responses come from a queue that each test
 * fills before the request it should answer; an empty queue yields a response with no ads.
 * SdkTestStart starts and stops the server and the SDK around each test. The first test follows
 * one ad from load through click and reward to its replacement, and the second covers a unit with
 * no ads.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.SdkTestStart
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.ArrayDeque

@RunWith(RobolectricTestRunner::class)
class NativeAd2ViewBinderTest {
    private val server = MockWebServer()
    /**
     * One body is consumed per ads request. poll returns null on an empty queue, which the
     * dispatcher turns into an empty ads list.
     */
    private val adsBodies = ArrayDeque<String>()
    /**
     * Entries look like "next 7" or "error EMPTY_RESPONSE". They are built from the ad id or the
     * error type, so both the order and the identity of each step are checked.
     */
    private val states = ArrayList<String>()
    private val events = ArrayList<String>()

    private val stateListener = object : NativeAd2StateChangedListener {
        override fun onRequested() { states.add("requested") }
        override fun onNext(nativeAd2: NativeAd2) { states.add("next ${nativeAd2.nativeAd.id}") }
        override fun onComplete() { states.add("complete") }
        override fun onError(adError: AdError) { states.add("error ${adError.adErrorType}") }
    }

    private val eventListener = object : NativeAd2EventListener {
        override fun onImpressed(nativeAd2: NativeAd2) { events.add("impressed ${nativeAd2.nativeAd.id}") }
        override fun onClicked(nativeAd2: NativeAd2) { events.add("clicked") }
        override fun onRewardRequested(nativeAd2: NativeAd2) { events.add("requested") }
        override fun onRewarded(nativeAd2: NativeAd2, rewardResult: RewardResult) { events.add("rewarded $rewardResult") }
        override fun onParticipated(nativeAd2: NativeAd2) { events.add("participated") }
    }

    @Before
    fun setUp() {
        // Only the single scheduler is made synchronous here; the main looper is idled explicitly
        // after binding and after each user action.
        RxJavaPlugins.setSingleSchedulerHandler { Schedulers.trampoline() }
        server.dispatcher = object : Dispatcher() {
            // Sessions get fixed credentials, ads come from the queue, rewards get an empty JSON
            // object so the reward step of a click can complete, and other paths get an empty 200.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/v1/sessions" -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                "/v3/ads" -> MockResponse().setBody(adsBodies.poll() ?: """{"ads":[]}""")
                "/v1/rewards" -> MockResponse().setBody("{}")
                else -> MockResponse()
            }
        }
        SdkTestStart.start(server)
    }

    @After
    fun tearDown() = SdkTestStart.stop(server)

    /**
     * Builds one ad's JSON with fields derived from the id. For example, ad(7) gives the title
     * "Coffee 7" and the description "Half price 7", which the assertions read back from the bound
     * views.
     */
    private fun ad(id: Int) =
        """{"id":$id,"title":"Coffee $id","description":"Half price $id","reward":10,"payload":"p-$id",
           "click_url":"http://landing.test/$id"}"""

    /**
     * Holds the views the binder fills: a 300 by 150 media view on top, then icon, title,
     * description and CTA in one vertical column inside the NativeAd2View. That view becomes the
     * activity's content, so all of them are attached to a window.
     */
    private class Views(activity: Activity) {
        val nativeAd2View = NativeAd2View(activity)
        val mediaView = MediaView(activity)
        val title = TextView(activity)
        val description = TextView(activity)
        val icon = ImageView(activity)
        val cta = DefaultCtaView(activity)

        init {
            val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            column.addView(mediaView, LinearLayout.LayoutParams(300, 150))
            listOf(icon, title, description, cta).forEach { column.addView(it) }
            nativeAd2View.addView(column)
            activity.setContentView(nativeAd2View)
        }
    }

    /**
     * Wires each view into the builder for unit "native-1", attaches both listeners and binds. It
     * then idles the main looper so the load and the first impression are delivered before the
     * caller asserts.
     */
    private fun bind(): Views {
        val views = Views(Robolectric.buildActivity(Activity::class.java).setup().get())
        NativeAd2ViewBinder.Builder()
            .nativeAd2View(views.nativeAd2View)
            .mediaView(views.mediaView)
            .ctaView(views.cta)
            .titleTextView(views.title)
            .descriptionTextView(views.description)
            .iconImageView(views.icon)
            .build("native-1")
            .addNativeAd2StateChangedListener(stateListener)
            .addNativeAd2EventListener(eventListener)
            .bind()
        shadowOf(Looper.getMainLooper()).idle()
        return views
    }

    @Test
    fun bindsALoadedAdIntoItsViewsAndTheNextOneOnceTheUserComesBackFromIt() {
        adsBodies.add("""{"ads":[${ad(7)}]}""")
        val views = bind()

        // A single request delivered ad 7, its title and description reached the views, and
        // binding reported one impression.
        assertEquals(listOf("requested", "next 7"), states)
        assertEquals("Coffee 7", views.title.text.toString())
        assertEquals("Half price 7", views.description.text.toString())
        assertEquals(listOf("impressed 7"), events)

        // A click on the title adds the rest of the sequence after the impression, in this order:
        // click, reward request, a SUCCESS reward result and participation.
        views.title.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("impressed 7", "clicked", "requested", "rewarded SUCCESS", "participated"), events)

        // Back from the landing page: the participated ad gives way to the next one.
        adsBodies.add("""{"ads":[${ad(8)}]}""")
        // Hiding and then showing the window plays the part of leaving for the landing page and
        // coming back. The queued ad 8 answers the request this return triggers.
        views.nativeAd2View.dispatchWindowVisibilityChanged(View.GONE)
        views.nativeAd2View.dispatchWindowVisibilityChanged(View.VISIBLE)
        shadowOf(Looper.getMainLooper()).idle()

        // The binder requested again and moved to ad 8, whose text replaced ad 7's in the same
        // views.
        assertEquals(listOf("requested", "next 7", "requested", "next 8"), states)
        assertEquals("Coffee 8", views.title.text.toString())
    }

    @Test
    fun noAdForTheUnitIsReportedAsAnError() {
        val views = bind()

        // With nothing queued the server returns an empty ads list. The binder reports it as an
        // EMPTY_RESPONSE error and binds no text.
        assertEquals(listOf("requested", "error EMPTY_RESPONSE"), states)
        assertEquals("", views.title.text.toString())
    }
}
