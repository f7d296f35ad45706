/*
 * Builds the SDK's shared services on init and holds them: the application context, a
 * preference-backed data store, one Retrofit client, and from it the campaign event dispatcher and
 * the auth manager. Each HTTP request passes through an OkHttp interceptor that fetches the
 * headers at send time, so a token the auth manager gets after init is still sent. All of these
 * properties are lateinit, so reading one before init throws.
 */
package com.zenvitec.buzzad.benefit.core

import android.content.Context
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.buzzad.benefit.core.network.SessionServiceApi
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's core once [init] has run: the app, its user and session, and the HTTP client that
 * reaches the ad server with the SDK's headers.
 */
class BuzzAdBenefitCore {
    lateinit var applicationContext: Context
        private set
    lateinit var appId: String
        private set
    lateinit var authManager: AuthManager
        private set
    lateinit var dataStore: DataStore
        private set
    lateinit var retrofit: Retrofit
        private set
    lateinit var campaignEventDispatcher: CampaignEventDispatcher
        private set
    private lateinit var headerBuilder: HeaderBuilder

    /**
     * AdsLoader checks this before it touches authManager.
     */
    val isInitialized: Boolean
        get() = this::authManager.isInitialized

    /** Each call sets the core up anew, with the base URL that ServerUrlSettings holds then. */
    @Synchronized
    fun init(context: Context, appId: String) {
        applicationContext = context.applicationContext
        this.appId = appId
        headerBuilder = HeaderBuilder(appId, SDK_NAME, SDK_VERSION, SDK_VERSION_CODE)
        dataStore = PreferenceStore(applicationContext, appId)
        // header replaces a same-named header the caller set, so the SDK's values win.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            getRequestHeaderWithAuthToken().forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }.build()
        // Gson parses the bodies and the RxJava2 adapter lets services return Single or
        // Completable, as AdsLoader and the dispatcher use them.
        retrofit = Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.BASE).url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        campaignEventDispatcher = CampaignEventDispatcher(retrofit.create(CampaignEventServiceApi::class.java))
        // Must stay the last assignment: isInitialized tests this field, so moving it up would
        // report a half-built core as ready.
        authManager = AuthManager(
            applicationContext, appId, dataStore, retrofit.create(SessionServiceApi::class.java), LoadAdIdUseCase()
        )
    }

    /**
     * The default headers alone, used while the session has no auth token.
     */
    val requestHeader: Map<String, String>
        get() = headerBuilder.buildDefaultHeaders(applicationContext)

    /** The default headers, with the session's auth token once there is one. */
    fun getRequestHeaderWithAuthToken(): Map<String, String> =
        authManager.authToken?.let { headerBuilder.buildHeadersWithAuthToken(applicationContext, it) } ?: requestHeader

    /** The current user; an empty profile while there is none. */
    val userProfile: UserProfile
        get() = authManager.userProfile ?: UserProfile.Builder(null).build()

    fun setUserProfile(userProfile: UserProfile?, listener: SessionReadyListener?) {
        authManager.setUserProfile(userProfile, listener)
    }

    /**
     * Passed to the header builder at init.
     */
    companion object {
        const val SDK_NAME = "zenvitec-benefit"
        const val SDK_VERSION = "5.12.0"
        const val SDK_VERSION_CODE = 51200
    }
}
