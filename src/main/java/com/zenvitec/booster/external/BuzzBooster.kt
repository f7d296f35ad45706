package com.zenvitec.booster.external

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.Patterns
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.external.campaign.OptInMarketingCampaignMoveButtonClickListener
import com.zenvitec.booster.internal.di.BuzzBoosterComponent
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.di.DaggerBuzzBoosterComponent
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.SendEvent
import com.zenvitec.booster.internal.feature.event.infrastructure.EventValueMapper
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageNavigator
import com.zenvitec.booster.internal.feature.page.presentation.PageNavigator
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource
import com.zenvitec.booster.internal.feature.user.domain.SetUserProfileEventValuesKey
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.library.log.LogMessage
import com.zenvitec.lib.BuzzLog
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.sentrylight.SentryLight
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.goggles.Native
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import org.json.JSONObject

/**
 * BuzzBooster APIs
 */
@BuzzBoosterScope
class BuzzBooster private constructor(
    context: Context,
    private val config: BuzzBoosterConfig
) {
    @Inject
    internal lateinit var fcmNotificationHandler: FCMNotificationHandler

    @Inject
    internal lateinit var inAppMessageNavigator: InAppMessageNavigator

    @Inject
    internal lateinit var authorizationTokenManager: AuthorizationTokenManager

    @Inject
    internal lateinit var pageNavigator: PageNavigator

    @Inject
    internal lateinit var localUserDataSource: LocalUserDataSource

    @Inject
    internal lateinit var sendEvent: SendEvent

    @Inject
    internal lateinit var fetchBuzzBoosterConfig: FetchBuzzBoosterConfig


    @Inject
    internal lateinit var errorTracker: SentryLight


    private val disposables = CompositeDisposable()
    /**
     * The flag comes from the app manifest's debuggable attribute. It decides whether the e-mail
     * check in setUser runs.
     */
    private val debuggable: Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    private val eventValueMapper = EventValueMapper()

    init {
        // Injection runs during construction, so every lateinit field is set before the
        // constructor returns.
        initComponents(context)
    }

    private fun initComponents(context: Context) {
        val serverUrl =
            ServerUrlSettings.get(ServerDomain.BOOSTER_API, Native.a("000023bee22c5cc619d671ccae00f140fc97d377")).url
        // The component is stored in the companion, so user components built later always derive
        // from the most recent init.
        buzzBoosterComponent = DaggerBuzzBoosterComponent.builder()
            .applicationContext(context)
            .appKey(config.appKey)
            .baseUrl(serverUrl)
            .unitId(config.unitId)
            .build()
        buzzBoosterComponent.inject(this)

        UserEventTracker.init(buzzBoosterComponent)
    }

    /**
     * This API adds a [UserEventListener] that receives user's event.
     *
     * @param listener [UserEventListener] to add.
     */
    fun addUserEventListener(listener: UserEventListener) {
        // Listeners are held by the static tracker, so they outlive this instance. They stay
        // registered until removed.
        UserEventTracker.listeners.add(listener)
    }

    /**
     * This API asks the BuzzBooster activity matching [targetTag] to finish by sending a broadcast.
     *
     * @param context the context used to send the broadcast
     * @param targetTag the tag of the activity to finish
     */
    fun finishActivity(context: Context, targetTag: BuzzBoosterActivityTag) {
        // The broadcast goes to every receiver for this action. The tag extra lets only the
        // matching activity finish.
        context.sendBroadcast(
            Intent(Native.a("000023c01ea5e3ed52f59167436f93bca6fb38db2db4914c4a68da4a5f5483ad5f12537b")).apply {
                putExtra(Native.a("000023c16e110b7ef1eba676422212f29c0fede123855ade51c5e7301251dc592ced712b"), targetTag)
            },
        )
    }

    /**
     * This API removes [OptInMarketingCampaignMoveButtonClickListener] from BuzzBooster.
     */
    fun removeOptInMarketingCampaignMoveButtonClickListener() {
        BuzzBoosterCampaign.removeOptInMarketingCampaignMoveButtonClickListener()
    }

    /**
     * This API removes a [UserEventListener] that receives user's event.
     *
     * @param listener [UserEventListener] to remove.
     */
    fun removeUserEventListener(listener: UserEventListener) {
        UserEventTracker.listeners.remove(listener)
    }

    /**
     * Send a custom event to the Buzz server.
     *
     * @param name The name of the event.
     */
    fun sendEvent(name: String) {
        sendEvent(name, emptyMap())
    }

    /**
     * Send a custom event to the Buzz server. Nothing is sent while no user is set.
     *
     * @param name The name of the event.
     * @param values The values of the event.
     */
    fun sendEvent(name: String, values: Map<String, Any>) {
        // user lives in the companion, so events sent before setUser, or after setUser(null), are
        // dropped rather than queued.
        if (user == null) {
            BuzzLog.w(
                Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"),
                Native.a("000023cc99e6eea9a18c465eaf6d362b4f141a56daf1ae4d87e061d6045415237c1b1b1d9eefb06178ee37433ff7283654e3b815c4098da0f30a49055fce6d70f7db101c"),
            )
            return
        }
        // An event is sent only if the fetched config has sdkEnable set. When it is disabled, the
        // filter completes empty and nothing is sent or logged.
        fetchBuzzBoosterConfig()
            .filter { it.sdkEnable }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The user is read again when the config arrives. If it was cleared in the
                    // meantime, the event carries a null user id.
                    val event = Event(user?.userId, name, eventValueMapper.eventValuesFrom(values))
                    sendEvent.invoke(event)
                    BuzzLog.d(
                        Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"),
                        Native.a("000023bb581cedea764c392cf1c3245b2b5097a7") + event,
                    )
                },
                {
                    BuzzLog.e(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"), it)
                },
            ).also { disposables.add(it) }
    }

    /**
     * Send a custom event to the Buzz server.
     *
     * @param name The name of the event.
     * @param values JSONObject type values.
     */
    fun sendEvent(name: String, values: JSONObject) {
        // The JSON is converted to a map first, so it follows the same user and config checks as
        // the map overload.
        sendEvent(name, eventValueMapper.eventValuesFrom(values))
    }

    /**
     * This API shows the BuzzBooster Campaign specified by the {@link CampaignType}
     *
     * @param activity The activity from which the campaign is presented.
     * @param campaignType The type of campaign to present.
     */
    fun showCampaign(activity: Activity, campaignType: CampaignType) {
        BuzzBoosterCampaign.showCampaign(activity, campaignType)
    }

    /**
     * This API shows the BuzzBooster Campaign with the campaign id.
     *
     * @param activity The activity from which the campaign is presented.
     * @param campaignId The campaign id to present.
     */
    fun showCampaign(activity: Activity, campaignId: String) {
        BuzzBoosterCampaign.showCampaign(activity, campaignId)
    }

    /**
     * This API shows the BuzzBooster Dashboard
     *
     * @param activity The activity from which the campaign is presented.
     */
    fun showHome(activity: Activity) {
        BuzzBoosterCampaign.showHome(activity)
    }

    /**
     * This API shows the In-app message to the user
     *
     * @param activity The activity from which the in-app message is presented.
     */
    fun showInAppMessage(activity: Activity) {
        // Without a user, no message is shown and only a warning is logged.
        user?.let {
            inAppMessageNavigator.navigate(activity, it.userId)
        } ?: run {
            BuzzLog.w(
                Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"),
                Native.a("000023cc99e6eea9a18c465eaf6d362b4f141a56daf1ae4d87e061d6045415237c1b1b1d9eefb06178ee37433ff7283654e3b815c4098da0f30a49055fce6d70f7db101c"),
            )
        }
    }

    /**
     * This API shows the NaverPay exchange view
     *
     * @param activity The activity from which NaverPay exchange page is presented.
     */
    fun showNaverPayExchange(activity: Activity) {
        ExternalPointExchangeActivity.startActivity(activity)
    }

    /**
     * This API shows the custom page of BuzzBooster Dashboard
     *
     * @param activity The activity from which the page is presented.
     * @param pageId The custom page id.
     */
    fun showPage(activity: Activity, pageId: String) {
        // Unlike showInAppMessage, there is no user check here.
        pageNavigator.navigate(activity, pageId)
    }

    /**
     * Static methods of BuzzBooster.
     */
    companion object {
        @Volatile
        private var instance: BuzzBooster? = null
        /**
         * A BehaviorSubject replays the latest value to new subscribers, so they immediately get
         * the current state, starting with false.
         */
        private val loggedInSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

        internal lateinit var buzzBoosterComponent: BuzzBoosterComponent
        /**
         * These fields live in the companion, not the instance, so they survive destroy() and are
         * shared across re-inits.
         */
        internal var user: BuzzBoosterUser? = null
        internal var userComponent: UserComponent? = null
        internal var referralComponent: ReferralComponent? = null

        /**
         * The getters in the call form of the views and activities that inject themselves.
         */
        @JvmName("requireBuzzBoosterComponent")
        internal fun getBuzzBoosterComponent(): BuzzBoosterComponent = buzzBoosterComponent

        @JvmName("currentUserComponent")
        internal fun getUserComponent(): UserComponent? = userComponent

        /**
         * This API clears pending work and discards the BuzzBooster instance.
         */
        @JvmStatic
        fun destroy() {
            instance?.also {
                // clear() cancels the pending work but keeps the container usable. The companion's
                // user and components are left untouched.
                it.disposables.clear()
                // After this, getInstance throws until init is called again, and the static
                // handlers fall back to logging a warning.
                instance = null
            }
        }

        /**
         * This API returns the Banner fragment.
         *
         * @param listener the banner fragment listener
         * @return the banner fragment or null if the {@link BuzzBoosterUser} is not set.
         */
        @JvmStatic
        fun getBannerFragment(listener: BannerFragmentListener): BannerFragment? {
            // Returns null without creating a fragment when no user is set.
            return if (user != null) BannerFragment.newInstance(listener) else null
        }

        /**
         * This API returns the singleton instance of BuzzBooster.
         *
         * @return the singleton instance of BuzzBooster.
         * @throws {@link RuntimeException} when the instance is accessed before it has been set.
         */
        @JvmStatic
        fun getInstance(): BuzzBooster {
            // Throws until init has been called, and again after destroy.
            return instance ?: throw RuntimeException(Native.a("000023afd0791ceeb91435530ac1369dbdf686a9b73940ba99e37f468934e73c3f2e3aa0"))
        }

        /**
         * This API handles the notification click event for background app event.
         *
         * @param activity the activity that was clicked by the notification.
         */
        @JvmStatic
        fun handleNotification(activity: Activity) {
            // With no instance, notification calls log a warning instead of throwing.
            instance?.fcmNotificationHandler?.handleBackgroundNotificationClick(activity)
                ?: BuzzLog.w(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"), LogMessage.nullSDKInstance())
        }

        /**
         * This API handles the notification click event for background app.
         *
         * @param activity the activity that was clicked by the notification.
         * @param intent the intent containing data of the notification.
         */
        @JvmStatic
        fun handleNotification(activity: Activity, intent: Intent) {
            instance?.fcmNotificationHandler?.handleBackgroundNotificationClick(activity, intent)
                ?: BuzzLog.w(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"), LogMessage.nullSDKInstance())
        }

        /**
         * This API handles the notification when the app is the foreground.
         *
         * @param data data of the notification when the app is the foreground.
         */
        @JvmStatic
        fun handleNotification(data: Map<String, String>) {
            instance?.fcmNotificationHandler?.handleForegroundNotification(data)
                ?: BuzzLog.w(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"), LogMessage.nullSDKInstance())
        }

        /**
         * This API checks if there is an unhandled notification click in the intent.
         *
         * @param intent intent containing data of the notification.
         * @return a flag that is true if unhandled notification click exists.
         */
        @JvmStatic
        fun hasUnhandledNotificationClick(intent: Intent): Boolean {
            return instance?.fcmNotificationHandler?.hasUnhandledNotificationClick(intent) ?: run {
                BuzzLog.w(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"), LogMessage.nullSDKInstance())
                // This returns false from the enclosing function, because run is inline.
                return false
            }
        }

        /**
         * This API checks if there is an unhandled notification in the activity.
         *
         * @param activity the activity to check for an unhandled notification click.
         * @return a flag that is true if unhandled notification click exists.
         */
        @JvmStatic
        fun hasUnhandledNotificationClick(activity: Activity): Boolean {
            return instance?.fcmNotificationHandler?.hasUnhandledNotificationClick(activity) ?: run {
                BuzzLog.w(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"), LogMessage.nullSDKInstance())
                return false
            }
        }

        /**
         * This API initializes BuzzBooster instance
         *
         * @param context the context
         * @param config the configuration used to set up BuzzBooster
         */
        @JvmStatic
        fun init(context: Context, config: BuzzBoosterConfig) {
            // Logging is switched off on every init, regardless of the earlier state.
            BuzzLog.enabled = false

            synchronized(this) {
                // Each call builds a new instance and a new component, replacing the previous
                // ones. The old instance's disposables are not cleared here.
                instance = BuzzBooster(context, config)
            }
        }

        /**
         * This API checks if the notification (the given notification) is a Buzz
         * notification
         *
         * @param data data of the notification when the app is the foreground.
         * @return a flag that is true if it is a Buzz notification.
         */
        @JvmStatic
        fun isBuzzBoosterNotification(data: Map<String, String>): Boolean {
            return instance?.fcmNotificationHandler?.isBuzzBoosterNotification(data) ?: run {
                BuzzLog.w(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"), LogMessage.nullSDKInstance())
                return false
            }
        }

        /**
         * Observes if the user is logged in.
         */
        @JvmStatic
        internal fun isUserLoggedIn(): Observable<Boolean> = loggedInSubject

        /**
         * Save authorization token
         *
         * @param token Authorization token
         */
        @JvmStatic
        fun setAuthorizationToken(token: String) {
            instance?.authorizationTokenManager?.setAuthorization(token)
                ?: BuzzLog.w(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"), LogMessage.nullSDKInstance())
        }

        /**
         * This API passes the FCM token to BuzzBooster.
         *
         * @param token the FCM token
         */
        @JvmStatic
        fun setFCMToken(token: String) {
            instance?.fcmNotificationHandler?.setToken(token)
                ?: BuzzLog.w(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"), LogMessage.nullSDKInstance())
        }

        /**
         * This API sets [BuzzBoosterUser]
         *
         * @param user the user to set
         */
        @JvmStatic
        fun setUser(user: BuzzBoosterUser?) {
            if (user == null) {
                BuzzLog.d(
                    Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"),
                    Native.a("000023b672b3d699af3c190b8da5c8059488a161b984f545328fe61ba96c778d5370fea71e1c982b77d2e444c47aa956f535459b97eff0c5e80405b4e78adc92f6f42a06"),
                )
                // The order here is: clear the user, emit logged-out, tear down campaigns, then
                // drop the per-user components. Observers of isUserLoggedIn see false before the
                // components disappear.
                this.user = null
                loggedInSubject.onNext(false)
                destroyCampaign()
                userComponent = null
                referralComponent = null
                // Clearing the error tracker's user id keeps later reports from being tagged with
                // the old user.
                instance?.errorTracker?.setUserId(null)
            } else {
                // The user is stored before the event is sent because sendEvent drops anything
                // while user is null. Moving this line below sendUserProperties would silently
                // lose the profile event.
                this.user = user
                // Debuggable apps reject e-mail addresses as user ids.
                if (instance?.debuggable == true && Patterns.EMAIL_ADDRESS.matcher(user.userId).matches()) {
                    throw RuntimeException(Native.a("000023b7fa432cd10e8deffee73f626d57fddb52d2bd1b930ae8c5ccf7b64c613c1357c7696d6bc5f5d1907b74454e0bdc386cf0"))
                }
                loggedInSubject.onNext(true)

                // buzzBoosterComponent is assigned only by init(), so calling setUser before init
                // fails here with an uninitialized lateinit property.
                userComponent = buzzBoosterComponent.userComponent().userId(user.userId).build()
                // referralComponent is built from the user component just created, so both always
                // belong to the same user id.
                referralComponent = userComponent!!.referralComponent().build()

                initCampaign(userComponent!!)
                // Properties are sent only when the incoming user differs from the stored one.
                // That comparison needs the previous user, so it must run before setUser below
                // overwrites it.
                if (instance?.localUserDataSource?.getUser() != user) {
                    sendUserProperties(user)
                }

                instance?.localUserDataSource?.setUser(user)
                instance?.errorTracker?.setUserId(user.userId)
                BuzzLog.d(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"), Native.a("000023b89a9099340816c74188fae07b882e5118") + user + Native.a("000023b948178519290fc112fd46cf90b98191719ca4c167082fbbcfcc964a5ba3a6f07269509c93b3394b7c0faffa37e6c8cdff"))
            }
        }

        private fun destroyCampaign() {
            BuzzBoosterCampaign.destroy()
        }

        private fun sendUserProperties(user: BuzzBoosterUser) {
            // toMutableMap returns a new map, so adding the opt-in key leaves user.properties
            // unchanged.
            val eventPayload = user.properties.toMutableMap()
            user.isOptInToMarketing?.let {
                // Opt-in is sent as the string "true" or "false". When it is null, the key is left
                // out rather than sent empty.
                eventPayload[SetUserProfileEventValuesKey.OPT_IN_MARKETING.key] = it.toString()
            }
            // This goes through the instance, so nothing is sent if init has not run. It also
            // passes through the same user and sdkEnable gates as any custom event.
            instance?.sendEvent(Native.a("000023ad7d67ac54952f2b74c529e485d81ca279b59428513060ce657ef394fa59811743"), eventPayload)
        }

        private fun initCampaign(userComponent: UserComponent) {
            BuzzBoosterCampaign.init(userComponent)
        }
    }
}
