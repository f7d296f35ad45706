/*
 * Runs external sign-in through ExternalAuthViewManager with Robolectric activities and a
 * MockWebServer that serves the base, auth and session paths. The dispatcher records every request
 * and answers account and authorization-state reads only when the Extauth-Session header is
 * sess-1, returning 401 otherwise. Whether the manager counts as signed in therefore depends on
 * the session that the comeback link delivers or that the test caches. setUp registers a component
 * provider under the SDK's provider key only when none is present, and tearDown removes it only in
 * that case. Each test opens the sign-in screen from the intent the manager starts.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProviderKey
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.di.DaggerExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponent
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponentProvider
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ExternalAuthViewManagerTest {
    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * True only when this test put its provider into the map; it decides whether tearDown removes
     * it.
     */
    private var registered = false
    /**
     * dispatch reads this on each request, so changing it mid-test changes the next
     * authorization-state answer.
     */
    private var authorized = true
    /**
     * Served as the only element of the providers list; its auth_url is what the login button
     * opens.
     */
    private val provider = """{"id":"naverpay","name":"Pay","icon_url":"","auth_url":"https://pay.test/login",
        "app_install_url":"https://pay.test/app","terms_of_service_url":"https://pay.test/terms"}"""

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // Account and authorization-state reads count as signed in only with this exact
                // session header.
                val signedIn = request.getHeader("Extauth-Session") == "sess-1"
                val path = request.requestUrl!!.encodedPath
                return when {
                    path == "/v1/sessions" -> MockResponse().setBody("""{"session_key":"s-1","auth_token":"t-1"}""")
                    path == "/extauth/providers" -> MockResponse().setBody("[$provider]")
                    path == "/extauth/account" && signedIn ->
                        MockResponse().setBody("""{"account_id":"acc-1","gender":null,"year_of_birth":1985}""")
                    path == "/extauth/authorization-state" && signedIn ->
                        MockResponse().setBody("""{"success":$authorized,"message":null}""")
                    else -> MockResponse().setResponseCode(401)
                }
            }
        }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        // The AUTH domain also points at the loopback server, so the extauth paths reach the same
        // dispatcher.
        ServerUrlSettings.set(ServerDomain.AUTH, ServerUrl(server.url("/").toString()))
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("feed-1").build()).build())
        BuzzAdBenefit.setUserProfile(UserProfile.Builder(null).adId("ad-1").userId("user-1").build())
        // The SDK's provider hands out the component as BuzzAdBenefitProvider does, when none is registered yet.
        val component = DaggerExtauthComponent.factory().create(app)
        // putIfAbsent returns null only when the key was free; if a provider was already
        // registered, it stays and this test's component goes unused.
        registered = Injection.providerMap.putIfAbsent(BuzzAdBenefitProviderKey.providerKey, object : ExtauthComponentProvider {
            override fun getExtauthComponent(): ExtauthComponent = component
        }) == null
    }

    @After
    fun tearDown() {
        if (registered) Injection.providerMap.remove(BuzzAdBenefitProviderKey.providerKey)
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun openSignIn(manager: ExternalAuthViewManager, results: MutableList<Any>): ActivityController<ExtauthDummyActivity> {
        // Both a success value and an error are appended to results, so a test can tell which one
        // the sign-in delivered.
        manager.launchLoginView { result -> result.subscribe({ results += it }, { results += it }) }
        // nextStartedActivity takes the intent the manager started through the application, and
        // the screen is built from it.
        return Robolectric.buildActivity(ExtauthDummyActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun theSignInScreenStartsTheProvidersFlowAndKeepsTheAccountThatComesBack() {
        val manager = ExternalAuthViewManager(app, "unit-1")
        val results = mutableListOf<Any>()
        val screen = openSignIn(manager, results)
        assertFalse(manager.isLoggedIn())

        screen.get().findViewById<View>(R.id.loginButton).performClick()
        val providerFlow = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, providerFlow.action)
        assertEquals("https://pay.test/login", providerFlow.dataString)
        // The return_url sent with the providers request holds the app's package name.
        val returnUrl = requests.first { it.path!!.startsWith("/extauth/providers") }.requestUrl!!.queryParameter("return_url")!!
        assertTrue(returnUrl.contains(app.packageName))

        // The provider's sign-in ends at the comeback deep link, which the manifest routes.
        val comeback = Intent(Intent.ACTION_VIEW, Uri.parse("zenvitecextauth://com.lanriza.giftishow/comeback?session=sess-1"))
        // resolveActivity shows the manifest routes this scheme and host to the comeback activity.
        val target = app.packageManager.resolveActivity(comeback, 0)!!.activityInfo.name
        assertEquals(ExtauthComebackDummyActivity::class.java.name, target)
        val back = Robolectric.buildActivity(ExtauthComebackDummyActivity::class.java, comeback).setup().get()
        // The comeback activity starts the sign-in screen again; handing that intent to the
        // existing screen through newIntent delivers the session to it.
        screen.newIntent(shadowOf(back).nextStartedActivity)

        // The account came from /extauth/account, which answered because the delivered session is
        // sess-1.
        assertEquals("acc-1", (results.single() as ExternalAuthAccount).accountId)
        assertTrue(manager.isLoggedIn())
        assertTrue(screen.get().isFinishing)
        // year_of_birth 1985 from the account is copied into the SDK's user profile.
        assertEquals(1985, BuzzAdBenefit.getUserProfile()!!.birthYear)
    }

    @Test
    fun leavingTheScreenCancelsAndARevokedAuthorizationSignsOut() {
        val manager = ExternalAuthViewManager(app, "unit-1")
        val results = mutableListOf<Any>()
        val screen = openSignIn(manager, results)
        screen.get().finish()
        screen.pause().stop().destroy()
        // Finishing and destroying the screen without a result delivers a CancellationException to
        // the callback.
        assertTrue(results.single() is CancellationException)

        val component = ExternalAuthViewManager.component!!
        // Seeds session, account id and current provider directly, without going through the
        // screen; the providers fetch returns the single provider, which is saved as current.
        component.externalAuthSessionDatasource().cacheSession("sess-1")
        component.externalAuthAccountIdRepository().saveAccountId("acc-1")
        component.externalAuthProviderRepository().getAuthProviders("x").blockingGet()
            .forEach { component.externalAuthProviderRepository().saveCurrentAuthProvider(it) }
        manager.executeAccountRevocationCheck()
        // The authorization-state read returns success true, so the account stays signed in.
        assertTrue(manager.isLoggedIn())

        authorized = false
        manager.executeAccountRevocationCheck()
        // Once the state read returns false, the manager signs out.
        assertFalse(manager.isLoggedIn())
        // The last request carries the saved provider's id as its provider parameter.
        assertEquals("naverpay", requests.last().requestUrl!!.queryParameter("provider"))
    }
}
