/*
 * Sets up BuzzAdBenefit and, unless it is disabled, BuzzBooster behind one static entry point, and
 * passes user login and logout to both. initialize must run first: it stores the application and
 * feed unit id that make isInitialized true, and setUserProfile refuses to run until then.
 * setUserProfile pushes the profile to BuzzAdBenefit, forwards the resulting auth token to
 * BuzzBooster once the session is ready, and sets the BuzzBooster user. The buzzBoosterEnabled
 * flag is shared state read throughout, so disableBuzzBooster must be called before initialize to
 * keep BuzzBooster from being set up.
 */
package com.zenvitec.sdk

import android.app.Application

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.external.UserEvent
import com.zenvitec.booster.external.UserEventListener
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

import io.reactivex.plugins.RxJavaPlugins

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ZenvitecSdk {

    @JvmStatic
    fun delegateRxErrorHandler() {
        // Replaces any RxJava global error handler installed earlier, which affects every RxJava
        // stream in the process.
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
    }

    private var feedUnitId: String? = null

    @JvmStatic
    fun initialize(application: Application, buzzAdBenefitConfig: BuzzAdBenefitConfig) {
        val feedUnitId = buzzAdBenefitConfig.feedConfig?.unitId
        // Without a feed unit id nothing is set up and application stays null, so isInitialized
        // stays false and later setUserProfile calls fail with NOT_INITIALIZED.
        if (feedUnitId == null) {
            BuzzLog.e(
                Native.a("00003a6731d6571f4e1556ae903c5624a9e6e7ad"),
                Native.a("00003a6e9cf4a34df741a2c3d7d526f64d3f8ab5f8169a7966095b8dda58b48629e049421002323a39ac68db2b299bded8808e11")
            )
            return
        }

        BuzzAdBenefit.init(application, buzzAdBenefitConfig)

        // This is true unless disableBuzzBooster ran earlier; in that case the else branch sends
        // false to BuzzAdBenefitBase again, now that BuzzAdBenefit has been set up.
        if (buzzBoosterEnabled) {
            initBuzzBooster(buzzAdBenefitConfig.appId, feedUnitId, application)
        } else {
            disableBuzzBooster()
        }

        // These are set last, so isInitialized turns true only after both SDKs have been set up.
        this.application = application
        this.feedUnitId = feedUnitId
    }

    @JvmStatic
    fun setUserProfile(
        userId: String?,
        gender: UserProfile.Gender? = null,
        birthYear: Int? = null,
        setOptInMarketing: Boolean? = null,
        addProperty: Pair<String, String>? = null,
        listener: ZenvitecSetUserProfileListener? = null
    ) {
        if (!isInitialized) {
            BuzzLog.e(
                Native.a("00003a6731d6571f4e1556ae903c5624a9e6e7ad"),
                Native.a("00003a6f7ebf2ed1716476461b00badaa91d639a420fa31fefa6ee7026ae40d9ab9af31186505be42a8ef2f35b709437d2003895012f12b9e98b52c6866a9bf62f442888")
            )
            // The listener gets NOT_INITIALIZED and no state is changed.
            listener?.onFailure(ZenvitecSetUserProfileListener.ErrorType.NOT_INITIALIZED)
            return
        }

        // A null or empty id clears the user in both SDKs and resets the stored id; null reports
        // loggedOut, while an empty string counts as an error and reports INVALID_USER_ID.
        if (userId.isNullOrEmpty()) {
            BuzzAdBenefit.setUserProfile(null)
            if (buzzBoosterEnabled) {
                BuzzBooster.setUser(null)
            }
            this.userId = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa")

            if (userId == null) {
                BuzzLog.e(
                    Native.a("00003a6731d6571f4e1556ae903c5624a9e6e7ad"),
                    Native.a("00003a70345441757ce02a7bc4dfd11527f10399")
                )
                listener?.loggedOut()
            } else if (userId.isEmpty()) {
                BuzzLog.e(
                    Native.a("00003a6731d6571f4e1556ae903c5624a9e6e7ad"),
                    Native.a("00003a71d6225d6c3a1cf7098b0b885e32e4f3572a599aa78f9e27eca0e12895192aa4f1")
                )
                listener?.onFailure(ZenvitecSetUserProfileListener.ErrorType.INVALID_USER_ID)
            }
            return
        }

        this.userId = userId
        // loggedIn fires right away; onSessionReady comes later, once the session is ready, or
        // onFailure if it cannot be set up.
        listener?.loggedIn()

        // The builder starts from the current BuzzAdBenefit profile, so fields not passed here are
        // kept; a null birthYear is sent as 0, so setUserProfile("u1") yields birthYear 0.
        val newUserProfile = UserProfile.Builder(BuzzAdBenefit.getUserProfile())
            .userId(userId)
            .gender(gender)
            .birthYear(birthYear ?: 0)
            .build()

        BuzzAdBenefit.setUserProfile(newUserProfile, object : SessionReadyListener {
            override fun onSuccess() {
                // The token is read only once the session is ready, and it is forwarded only when
                // it is non-null and BuzzBooster is enabled.
                val authToken = BuzzAdBenefitBase.getInstance().core.authManager.authToken
                if (authToken != null && buzzBoosterEnabled) {
                    BuzzBooster.setAuthorizationToken(authToken)
                }

                CoroutineScope(Dispatchers.Main).launch { listener?.onSessionReady() }
            }

            override fun onFailure(throwable: Throwable) {
                // Delivered on the main thread, as onSessionReady is.
                CoroutineScope(Dispatchers.Main).launch {
                    listener?.onFailure(ZenvitecSetUserProfileListener.ErrorType.SESSION_FAILED)
                }
            }
        })

        // The BuzzBooster user is set right after the BuzzAdBenefit call, without waiting for the
        // session; opt-in and the single extra property are added only when passed.
        if (buzzBoosterEnabled) {
            val builder = BuzzBoosterUser.Builder().setUserId(userId)
            if (setOptInMarketing != null) {
                builder.setOptInMarketing(setOptInMarketing)
            }
            if (addProperty != null) {
                builder.addProperty(addProperty.first, addProperty.second)
            }
            BuzzBooster.setUser(builder.build())
        }
    }

    @JvmStatic
    fun disableBuzzBooster() {
        // The flag is cleared before the call below, so it holds even when that call throws; any
        // exception is swallowed.
        buzzBoosterEnabled = false
        try {
            BuzzAdBenefitBase.getInstance().setBuzzBoosterEnabled(false)
        } catch (e: Exception) {}
    }

    private var application: Application? = null

    @JvmStatic
    val isInitialized: Boolean
        get() = (application != null) && feedUnitId != null

    @JvmStatic
    val isUserProfileSet: Boolean
        get() = userId.isNotEmpty()

    private var buzzBoosterEnabled: Boolean = true

    /**
     * This is null while BuzzBooster is disabled, so calls made through it are skipped.
     */
    private val buzzBooster: BuzzBooster?
        get() = if (buzzBoosterEnabled) BuzzBooster.getInstance() else null

    fun getVersionName() = Native.a("00003a686c5ddc72a0ae9e1d5a48405277b51f51")

    private var userId: String = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa")

    private fun initBuzzBooster(appId: String, defaultFeedUnitId: String, application: Application) {
        val buzzBoosterConfig = BuzzBoosterConfig(appId, defaultFeedUnitId)
        BuzzBooster.init(application, buzzBoosterConfig)

        buzzBooster?.addUserEventListener(object : UserEventListener {
            override fun onUserEvent(userEvent: UserEvent) {
                // Logs each BuzzBooster user event at debug level.
                BuzzLog.d(
                    Native.a("00003a6731d6571f4e1556ae903c5624a9e6e7ad"),
                    Native.a("00003a6b41bcd433426105a9dccf03b2c87c20f6274fc86638e0a2b6aeeaeaca21a55c7355e723e310bf7d1454a5fca85b48e5d9") + userEvent
                )
            }
        })

        // Copies a user id that BuzzAdBenefit's profile already holds over to BuzzBooster at
        // startup; with no profile or no id, no user is set.
        val userProfile = BuzzAdBenefit.getUserProfile()
        userProfile?.userId?.let {
            BuzzBooster.setUser(BuzzBoosterUser(it))
        }
    }
}
