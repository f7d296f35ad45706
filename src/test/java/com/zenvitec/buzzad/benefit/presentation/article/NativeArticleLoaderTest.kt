/*
 * Runs NativeArticleLoader against a MockWebServer set up through SdkTestStart, then shows a
 * loaded article in a NativeArticleView and taps it. The dispatcher answers the session request
 * and returns 404 for any path that is not the article endpoint. Each article request has its URL
 * recorded and gets a page numbered by its position among article requests. The tests read the
 * recorded URLs to check the unit, size, user and query_key parameters the loader sends across
 * plain loads, next pages and refreshes.
 */
package com.zenvitec.buzzad.benefit.presentation.article

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.goggles.Native
import com.zenvitec.buzzad.benefit.SdkTestStart
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.nativead.R
import java.util.Collections
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeArticleLoaderTest {
    private val server = MockWebServer()
    /**
     * Synchronized because the dispatcher appends from the server's thread while the test thread
     * reads the list.
     */
    private val articleRequests = Collections.synchronizedList(ArrayList<HttpUrl>())

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.requestUrl!!.encodedPath == "/v1/sessions") {
                    return MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                }
                // what else the SDK asks for at its own times (the pop's unit settings ...) is no article request
                if (!request.path!!.contains(Native.a("00002a1043afb9c4fc2701a333fb748b8030b1e5"))) return MockResponse().setResponseCode(404)
                articleRequests.add(request.requestUrl!!)
                // page is 1 for the first article request, 2 for the second and so on. The number
                // is stamped into the query key, article id, title and click URL served, so each
                // assertion can tell which request produced what.
                val page = articleRequests.size
                return MockResponse().setBody(
                    """{"message":"ok","code":0,"result":{"query_key":"q-$page","articles":[
                       {"id":"a-$page","title":"News $page","description":"Today's story","click_url":"http://news.test/$page"}]}}"""
                )
            }
        }
        SdkTestStart.start(server)
    }

    @After
    fun tearDown() = SdkTestStart.stop(server)

    /**
     * Collects whatever onArticlesLoaded delivers and rethrows load errors so that they fail the
     * test. The list is returned as soon as loadArticles returns, so it holds only articles
     * delivered by then.
     */
    private fun load(loader: NativeArticleLoader, refresh: Boolean): List<NativeArticle> {
        val loaded = ArrayList<NativeArticle>()
        loader.loadArticles(object : NativeArticleLoader.OnArticlesLoadedListener {
            override fun onArticlesLoaded(nativeArticles: Collection<NativeArticle>) { loaded.addAll(nativeArticles) }
            override fun onLoadError(error: AdError) = throw error
        }, 30, listOf(ArticleCategory("sports")), refresh)
        return loaded
    }

    @Test
    fun loadsTheUnitsArticlesShowsOneAndOpensItOnATap() {
        val article = load(NativeArticleLoader("feed-1"), refresh = true).single()
        assertEquals("feed-1", article.unitId)
        assertEquals("a-1", article.id)
        val request = articleRequests.single()
        assertEquals("feed-1", request.queryParameter("unit_id"))
        assertEquals("30", request.queryParameter("size"))
        // user-1 is not passed anywhere in this test; it comes from the SDK state set up by
        // SdkTestStart.
        assertEquals("user-1", request.queryParameter("user_id"))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view is expected to find its title and description by R.id.textTitle and
        // R.id.textDescription, even when they sit one level down in a LinearLayout.
        val view = NativeArticleView(activity)
        val title = TextView(activity).apply { id = R.id.textTitle }
        val description = TextView(activity).apply { id = R.id.textDescription }
        view.addView(LinearLayout(activity).apply {
            addView(title)
            addView(description)
        })
        activity.setContentView(view)
        view.setNativeArticle(article)
        assertEquals("News 1", title.text.toString())
        assertEquals("Today's story", description.text.toString())

        // A tap is expected to start an ACTION_VIEW intent. Its path /1 matches the click_url
        // served for page 1, and its unit_device_token query parameter carries the user id.
        view.performClick()
        val landing = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, landing.action)
        assertEquals("/1", landing.data!!.path)
        assertEquals("user-1", landing.data!!.getQueryParameter("unit_device_token"))
    }

    @Test
    fun theNextPageAsksWithTheLastQueryKeyAndARefreshStartsOver() {
        val loader = NativeArticleLoader("feed-1")
        load(loader, refresh = true)
        // A load without refresh on the same loader is the second article request, so it receives
        // page 2.
        assertEquals("News 2", load(loader, refresh = false).single().article.title)
        load(loader, refresh = true)

        // The first and third requests are refreshes and carry no query_key; the second carries
        // q-1 from the first response.
        assertNull(articleRequests[0].queryParameter("query_key"))
        assertEquals("q-1", articleRequests[1].queryParameter("query_key"))
        assertNull(articleRequests[2].queryParameter("query_key"))
    }
}
