/*
 * Connects FCM push messages to the SDK: it recognises its own messages by a marker key, renders
 * messages that arrive in the foreground, routes clicks on background notifications through
 * ActivityNavigator, and forwards the FCM token. Tokens pushed through setToken flow into an Rx
 * pipeline, built once at construction. The pipeline pairs each token with the current user's id
 * once a login has been reported and passes the pair to SendFCMToken. The click handlers remove
 * the marker only after navigation succeeds, so later calls to hasUnhandledNotificationClick on
 * the same intent return false.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import android.app.Activity
import android.content.Intent
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.notification.domain.Message
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

@BuzzBoosterScope
internal class FCMNotificationHandler @Inject constructor(
    private val messageRenderer: MessageRenderer,
    private val sendFcmToken: SendFCMToken,
    private val activityNavigator: ActivityNavigator,
) {
    /**
     * Receives tokens from setToken; a PublishSubject keeps no value, so only tokens emitted after
     * the pipeline has subscribed reach it.
     */
    private val tokenSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Holds the token-sending subscription created in subscribeFcmToken.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Wires the token pipeline once per instance; setToken only feeds it.
     */
    init {
        subscribeFcmToken()
    }

    // Sends the latest token together with the logged-in user's id.
    private fun subscribeFcmToken() {
        val token = tokenSubject.subscribeOn(Schedulers.io())
        // Only true login events pass; each new true makes combineLatest re-emit, so the latest
        // token is sent again.
        val userLoggedIn = BuzzBooster.isUserLoggedIn()
            .filter(IdentityBooleanMapper.instance)
            .subscribeOn(Schedulers.io())
        // combineLatest emits once both sources have emitted, then again on every new token or
        // login event. For example, token A followed by a login gives (A, true), and a later
        // setToken(B) gives (B, true). The user null check protects the !! in UserPairMapper.
        val pairObservable = Observable.combineLatest(
            token,
            userLoggedIn,
            BiFunction { t: String, loggedIn: Boolean -> t to loggedIn },
        )
            .filter { BuzzBooster.user != null }
            .map { (t, loggedIn) -> UserPairMapper.instance(t, loggedIn) }
            .subscribeOn(Schedulers.io())

        // toSingleDefault turns a completed send into the pair so it can be logged. A failed send
        // goes to ErrorLogger and is skipped, so later tokens are still sent.
        val disposable = pairObservable
            .flatMapMaybe { (token, userId) ->
                sendFcmToken(token, userId)
                    .toSingleDefault(token to userId)
                    .subscribeOn(Schedulers.io())
                    .toMaybe()
                    .doOnError(ErrorLogger::logError)
                    .onErrorComplete()
            }
            .subscribe(TokenLogger::logPair, ErrorLogger::logError)

        disposables.add(disposable)
    }

    /**
     * Reports whether the activity's launch intent still carries the marker extra, which the
     * background click handlers remove once navigation succeeds; the result is also logged.
     */
    fun hasUnhandledNotificationClick(
        activity: Activity,
    ): Boolean {
        val status = activity.intent.hasExtra(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"))
        BuzzLog.d(
            Native.a("000027b4e0911f69b35a3474523954a2def7c400cfb74d8359ebf970f551f615ef00bfea"),
            Native.a("000027bc4998f0f743604849b2c3cfb02eccbda50591d35d4f390579b71029c1a2aa1472") + status,
        )
        return status
    }

    /**
     * Same check, made on an explicitly passed intent rather than activity.intent.
     */
    fun hasUnhandledNotificationClick(
        intent: Intent,
    ): Boolean {
        val status = intent.hasExtra(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"))
        BuzzLog.d(
            Native.a("000027b4e0911f69b35a3474523954a2def7c400cfb74d8359ebf970f551f615ef00bfea"),
            Native.a("000027bc4998f0f743604849b2c3cfb02eccbda50591d35d4f390579b71029c1a2aa1472") + status,
        )
        return status
    }

    /**
     * Separates SDK messages from other FCM payloads by whether the data map contains the same
     * marker key.
     */
    fun isBuzzBoosterNotification(data: Map<String, String>): Boolean {
        val isBuzzBoosterFCM = data.containsKey(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"))
        BuzzLog.d(
            Native.a("000027b4e0911f69b35a3474523954a2def7c400cfb74d8359ebf970f551f615ef00bfea"),
            Native.a("000027bd64e399d334679d01b2e2c0b51c83bf0f85d37b14b47f5fa7ce2c87a95946a2ba") + isBuzzBoosterFCM,
        )
        return isBuzzBoosterFCM
    }

    /**
     * Builds a Message from three data fields and hands it to MessageRenderer with the intent a
     * click should launch; if any field is missing, it only logs the data.
     */
    fun handleForegroundNotification(data: Map<String, String>) {
        BuzzLog.d(
            Native.a("000027b4e0911f69b35a3474523954a2def7c400cfb74d8359ebf970f551f615ef00bfea"),
            Native.a("000027ba1484e314bedb2c254548a4c5412cfb9b5bed079ed7c4860fc861a0d1d575bea43851d202012e76ab67ff570776a3dcd082ec254ccf45a0a127e22eb9c9a1d1fd") + data,
        )
        val messageIdString = data[Native.a("0000244db0d00ccc40d60dc708414b9aab774d98")]
        val title = data[Native.a("000024725372b4611d360e7738617645e8db0e65")]
        val body = data[Native.a("000024c32c2c3a9519864db30a0567a69ecb60ee")]

        if (messageIdString != null && title != null && body != null) {
            // toInt throws NumberFormatException for a non-numeric id, and this method does not
            // catch it.
            val message = Message(messageIdString.toInt(), title, body)
            // ActivityNavigator reads its target from the same data map through the lookup lambda.
            // A null result skips the extra below and reaches render as null.
            val targetIntent = activityNavigator.getTargetIntent { data[it] }
            targetIntent?.putExtra(
                Native.a("000025cf64e399d334679d01b2e2c0b51c83bf0f66e1fc206e69dcaace406bdc94ddbdf4"),
                true,
            )
            messageRenderer.render(message, targetIntent)
        } else {
            BuzzLog.e(
                Native.a("000027b4e0911f69b35a3474523954a2def7c400cfb74d8359ebf970f551f615ef00bfea"),
                Native.a("000027bb1484e314bedb2c254548a4c5412cfb9b31f1fce824ea58b146b5ca1506cdcaf9652e99f08a98497fe1c6fd03eb87c4dd0f8345fc85df95119aabf28c046e7671") + data,
            )
        }
    }

    /**
     * Navigates using extras from the activity's own launch intent. The marker is removed only
     * when navigate reports success, so after a failed attempt hasUnhandledNotificationClick still
     * returns true and the click can be handled again.
     */
    fun handleBackgroundNotificationClick(activity: Activity) {
        BuzzLog.d(
            Native.a("000027b4e0911f69b35a3474523954a2def7c400cfb74d8359ebf970f551f615ef00bfea"),
            Native.a("000027b9389a350d2a7832a351fdfcdb7a611848b0675ac20e7e74fcdc909e19b35bad4ae106e5315182d5a66a6207b711ae0cc6d03620d95a5b192e868c66a9d33a8fd1f7c0f3e63a910fb6ed9b6b5972d78062") + activity,
        )
        val isHandled = activityNavigator.navigate(activity, { activity.intent.getStringExtra(it) }, true)
        if (isHandled) {
            activity.intent.removeExtra(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"))
        }
    }

    /**
     * Reads extras from a separately passed intent and clears the marker on that intent, leaving
     * activity.intent untouched.
     */
    fun handleBackgroundNotificationClick(activity: Activity, intent: Intent) {
        BuzzLog.d(
            Native.a("000027b4e0911f69b35a3474523954a2def7c400cfb74d8359ebf970f551f615ef00bfea"),
            Native.a("000027b9389a350d2a7832a351fdfcdb7a611848b0675ac20e7e74fcdc909e19b35bad4ae106e5315182d5a66a6207b711ae0cc6d03620d95a5b192e868c66a9d33a8fd1f7c0f3e63a910fb6ed9b6b5972d78062") + activity,
        )
        val isHandled = activityNavigator.navigate(activity, { intent.getStringExtra(it) }, true)
        if (isHandled) {
            intent.removeExtra(Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"))
        }
    }

    /**
     * Feeds a token into the pipeline. Nothing is sent until a login event has been seen, and a
     * pair produced while BuzzBooster.user is null is dropped rather than retried.
     */
    fun setToken(token: String) {
        tokenSubject.onNext(token)
        BuzzLog.d(
            Native.a("000027b4e0911f69b35a3474523954a2def7c400cfb74d8359ebf970f551f615ef00bfea"),
            Native.a("000027be24704b6b7828a89dd3a528c0cf9baad8c1a79f3ddb52528762263c72beff62d1") + token,
        )
    }

    /**
     * Identity function used as the login filter predicate, so only true passes.
     */
    private object IdentityBooleanMapper {
        val instance: (Boolean) -> Boolean = { it }
    }

    private object UserPairMapper {
        /**
         * The boolean is ignored. userId is read when the pair is mapped, after the filter in
         * subscribeFcmToken has let only a set user through.
         */
        val instance: (String, Boolean) -> Pair<String, String> = { token, _ ->
            val userId = BuzzBooster.user!!.userId
            token to userId
        }
    }

    /**
     * Logs each successfully sent token together with its user id.
     */
    private object TokenLogger {
        fun logPair(pair: Pair<String, String>) {
            val (token, userId) = pair
            BuzzLog.d(
                Native.a("000027b4e0911f69b35a3474523954a2def7c400cfb74d8359ebf970f551f615ef00bfea"),
                Native.a("000027b24f16a1147e7a3a1030b213a04d0480cddd93a29285ee45914f2879f4de96bf91") + token +
                    Native.a("000027b3ea0f1e8839130e4d2c3bb75421d91181") + userId,
            )
        }
    }

    /**
     * Logs both individual send failures and any error that ends the whole pipeline.
     */
    private object ErrorLogger {
        fun logError(throwable: Throwable) {
            BuzzLog.e(
                Native.a("000027b4e0911f69b35a3474523954a2def7c400cfb74d8359ebf970f551f615ef00bfea"),
                Native.a("000027b5e0d6e52fac9e9cbb881b313ce6fd8fae140e6fbfe0cca880b78d05becb2de175"),
                throwable,
            )
        }
    }

    companion object
}
