package com.zenvitec.buzzad.benefit

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment

/**
 * The ad SDK as the tests start it: Rx on the test's thread, the SDK's servers at a loopback server, the feed unit
 * "feed-1" and the user "user-1" with the ad id "ad-1".
 */
object SdkTestStart {
    fun start(server: MockWebServer) {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server.start()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("/").toString()))
        val app = RuntimeEnvironment.getApplication()
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).setDefaultFeedConfig(FeedConfig.Builder("feed-1").build()).build())
        BuzzAdBenefit.setUserProfile(UserProfile.Builder(null).userId("user-1").adId("ad-1").build())
    }

    fun stop(server: MockWebServer) {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
