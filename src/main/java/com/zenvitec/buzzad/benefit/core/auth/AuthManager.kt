/*
 * Keeps the user profile and auth token in memory and writes each change to the data store, from
 * which the constructor reloads them. setUserProfile keeps, drops or requests a session: it may
 * first load the advertising id, then asks the server, and stores the answer only while the same
 * user is still current. A change away from an existing user publishes SessionChangedEvent on
 * RxBus, and a new session publishes SessionReadyEvent. setUserProfile and the storing of the
 * answer both lock this instance.
 */
package com.zenvitec.buzzad.benefit.core.auth

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder
import com.zenvitec.buzzad.benefit.core.network.SessionServiceApi
import com.zenvitec.buzzad.benefit.event.SessionChangedEvent
import com.zenvitec.buzzad.benefit.event.SessionReadyEvent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.lib.session.domain.model.SessionRequest
import com.zenvitec.lib.session.domain.model.isValid
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Holds the current user and their session: a new user gets a session from the server, whose key
 * and auth token are kept (also across restarts, in the data store).
 */
class AuthManager(
    private val context: Context,
    private val appId: String,
    private val dataStore: DataStore,
    private val sessionServiceApi: SessionServiceApi,
    private val loadAdIdUseCase: LoadAdIdUseCase,
) : BuzzAdSessionRepository {
    private val gson = Gson()
    private var profile: UserProfile? =
        dataStore.get(KEY_USER_PROFILE, String::class.java)?.let { gson.fromJson(it, UserProfile::class.java) }
    private var sessionRequest: Disposable? = null

    /**
     * Only store writes it, always together with the profile.
     */
    var authToken: String? = dataStore.get(KEY_AUTH_TOKEN, String::class.java)
        private set

    override fun getUserProfile(): UserProfile? = profile

    /**
     * The profile's session key is the only mark of a session.
     */
    override fun hasSession(): Boolean = profile?.sessionKey != null

    /**
     * A null profile ends the session. A profile of another user, or one without a session yet,
     * asks the server for a session; the listener hears when it is ready or why not.
     */
    @Synchronized
    fun setUserProfile(userProfile: UserProfile?, listener: SessionReadyListener?) {
        val previous = profile
        // A pending request is dropped first; an answer already under way is still caught by the
        // user check in requestSession.
        sessionRequest?.dispose()
        if (userProfile == null) {
            store(null, null)
            if (previous != null) RxBus.publish(SessionChangedEvent())
            return
        }
        // A new user id, or no user before, starts without a session key or token, so switching
        // from user A to user B always asks for a new session.
        if (previous?.userId != userProfile.userId) {
            store(UserProfile.Builder(userProfile).sessionKey(null).build(), null)
            if (previous != null) RxBus.publish(SessionChangedEvent())
        } else {
            // Same user: the new profile is stored with the current token, and if it lacks a
            // session key a new session is still requested.
            store(userProfile, authToken)
        }
        // The listener hears success at once, on the caller's thread.
        if (hasSession()) {
            listener?.onSuccess()
            return
        }
        // Loading the ad id and the request run on io, and the listener hears on the main thread;
        // on failure the stored profile stays without a session key.
        sessionRequest = withAdId(profile!!)
            .flatMap { requestSession(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                RxBus.publish(SessionReadyEvent())
                listener?.onSuccess()
            }, {
                BuzzLog.e(TAG, "session request failed", it)
                listener?.onFailure(it)
            })
    }

    /**
     * An empty ad id counts as missing and is loaded anew.
     */
    private fun withAdId(userProfile: UserProfile): Single<UserProfile> =
        if (!userProfile.adId.isNullOrEmpty()) {
            Single.just(userProfile)
        } else {
            loadAdIdUseCase.execute(context).map { UserProfile.Builder(userProfile).adId(it).build() }
        }

    private fun requestSession(userProfile: UserProfile): Single<UserProfile> {
        val metrics = context.resources.displayMetrics
        val request = SessionRequest(
            adId = userProfile.adId,
            appId = appId,
            deviceName = Build.MODEL,
            locale = Locale.getDefault().toString(),
            resolution = "${metrics.widthPixels}x${metrics.heightPixels}",
            userId = userProfile.userId,
        )
        // An invalid request fails the Single before anything is sent, and so reaches the
        // listener's onFailure.
        if (!request.isValid()) {
            return Single.error(IllegalArgumentException("Incomplete session request: $request"))
        }
        // Resolution is the screen size in pixels, e.g. 1080x2400, sent beside the profile's
        // parameters.
        val body = ParamsBuilder(context)
            .add(ParamsBuilder.Key.AppId, appId)
            .add(ParamsBuilder.Key.DeviceName)
            .add(ParamsBuilder.Key.Locale)
            .add(ParamsBuilder.Key.OsVersion)
            .add(ParamsBuilder.Key.SdkVersion)
            .userProfile(userProfile)
            .build() + ("resolution" to request.resolution!!)
        // An answer without a session key fails with IllegalStateException and stores nothing.
        return sessionServiceApi.requestSession(body).map { response ->
            val sessionKey = response.sessionKey ?: throw IllegalStateException("No session key in the answer")
            val withSession = UserProfile.Builder(userProfile).sessionKey(sessionKey).build()
            synchronized(this) {
                // A newer setUserProfile for another user wins over this answer.
                if (profile?.userId == userProfile.userId) store(withSession, response.authToken)
            }
            // Returned even when another user has taken over and nothing was stored.
            withSession
        }
    }

    private fun store(userProfile: UserProfile?, token: String?) {
        profile = userProfile
        authToken = token
        dataStore.set(KEY_USER_PROFILE, userProfile?.let { gson.toJson(it) })
        dataStore.set(KEY_AUTH_TOKEN, token)
    }

    private companion object {
        const val TAG = "AuthManager"
        const val KEY_USER_PROFILE = "auth_user_profile"
        const val KEY_AUTH_TOKEN = "auth_token"
    }
}
