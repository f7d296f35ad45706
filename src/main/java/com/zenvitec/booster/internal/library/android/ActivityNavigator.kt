/*
 * Turns a caller-supplied lookup function into a launch `Intent` and, when asked, starts it. The
 * lookup is queried with the three companion keys, and the first non-empty value wins in a fixed
 * order: deeplink, then campaign id, then destination. `IntentMapper` does all of the selecting
 * and building with the context given at construction. `getTarget` applies the same order but
 * returns the raw string instead of an intent. `navigate` adds an optional extra, starts the
 * intent with the caller's context and turns a missing handler into `false`.
 */
package com.zenvitec.booster.internal.library.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListActivity
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import javax.inject.Inject

/**
 * Translates a navigation response (deeplink / campaignId / destination) into the right `Intent`
 * and launches it.
 */
class ActivityNavigator @Inject constructor(context: Context) {

    /**
     * Built once from the injected context, which every intent it creates is built with;
     * `navigate` still starts them with its own `context` argument.
     */
    private val destinationIntent = IntentMapper(context)

    /**
     * Resolves the navigation target string. `mapper` maps a response key
     * (deeplink / campaignId / destination) to its value, or null when absent.
     */
    fun getTarget(mapper: (String) -> String?): String = destinationIntent.getTarget(mapper)

    /**
     * Builds the launch intent described by `mapper`, without starting it.
     * Null when no destination resolves.
     */
    fun getTargetIntent(mapper: (String) -> String?): Intent? = destinationIntent.getIntent(mapper)

    /**
     * Builds the launch intent described by `mapper` and starts the activity. Returns true when
     * navigation succeeded, false if no activity handles the intent or no destination resolves.
     */
    fun navigate(
        context: Context,
        mapper: (String) -> String?,
        isNotificationEntry: Boolean = false,
    ): Boolean {
        // Null covers both "no key had a value" and "destination not recognised or rejected", so
        // either case returns false without starting anything.
        val intent = destinationIntent.getIntent(mapper) ?: return false
        // The boolean extra is only present for notification entries; other launches carry no such
        // key rather than `false`.
        if (isNotificationEntry) {
            intent.putExtra(Native.a("000025cf64e399d334679d01b2e2c0b51c83bf0f66e1fc206e69dcaace406bdc94ddbdf4"), true)
        }
        // `startActivity` throws `ActivityNotFoundException` when no activity resolves the intent,
        // for example a deeplink URI nothing handles. Only that exception is caught and logged;
        // any other exception propagates to the caller.
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(
                Native.a("000028305e5876eaaa5c3c3330267a54fa6b772710664996daf1448946eb605631318697"),
                Native.a("00002831d2157eace8062e9f9ff05ac1c87b381b589488af3877f31b702b3c769ef4d5046a981d3ecd4d7f626cf1f8492f885d22"),
                e,
            )
            false
        }
    }

    /**
     * Shared by all three public methods; it holds no state beyond the context, so repeated calls
     * with the same mapper give the same result.
     */
    private class IntentMapper(private val context: Context) {

        /**
         * The mapper is always called for all three keys, even when deeplink alone decides.
         * `isNullOrEmpty` treats "" like null, so deeplink = "" and campaignId = "42" returns
         * "42". When all three are null or empty, the three values are logged and a fixed fallback
         * string is returned instead of null.
         */
        fun getTarget(mapper: (String) -> String?): String {
            val deeplink = mapper(DEEPLINK_KEY)
            val campaignId = mapper(CAMPAIGN_ID_KEY)
            val destination = mapper(DESTINATION_KEY)

            // This order must match `getIntent`, so that the string reported here describes the
            // same target the intent is built from.
            return if (!deeplink.isNullOrEmpty()) {
                deeplink
            } else if (!campaignId.isNullOrEmpty()) {
                campaignId
            } else if (!destination.isNullOrEmpty()) {
                destination
            } else {
                BuzzLog.e(
                    Native.a("00002826e26a205594ad8adab36eb285614ab01e"),
                    Native.a("0000282cc429d31691fb9b062326556e7ae38d28dc975c45f1a34540d91078d017f27ca1") + deeplink +
                        Native.a("0000282d79d507eec1ba1a9265d1ec113bfe76f7") + campaignId +
                        Native.a("0000282e775d2fdb399b4e30aae98e84d7eeb44b") + destination + ')',
                )
                Native.a("000024e4fccc55ca22e3fb7868da9f466766150c")
            }
        }

        /**
         * Same priority as `getTarget`, but each winning value goes to its own builder. If
         * deeplink and campaignId are both set, only the deeplink is used. Returns null and logs
         * the three values when nothing is set.
         */
        fun getIntent(mapper: (String) -> String?): Intent? {
            val deeplink = mapper(DEEPLINK_KEY)
            val campaignId = mapper(CAMPAIGN_ID_KEY)
            val destination = mapper(DESTINATION_KEY)

            return if (!deeplink.isNullOrEmpty()) {
                makeDeepLinkIntent(deeplink)
            } else if (!campaignId.isNullOrEmpty()) {
                makeCampaignIntent(campaignId)
            } else if (!destination.isNullOrEmpty()) {
                makeDestinationIntent(destination)
            } else {
                BuzzLog.e(
                    Native.a("00002826e26a205594ad8adab36eb285614ab01e"),
                    Native.a("0000282cc429d31691fb9b062326556e7ae38d28dc975c45f1a34540d91078d017f27ca1") + deeplink +
                        Native.a("0000282d79d507eec1ba1a9265d1ec113bfe76f7") + campaignId +
                        Native.a("0000282e775d2fdb399b4e30aae98e84d7eeb44b") + destination + ')',
                )
                null
            }
        }

        private fun makeCampaignIntent(campaignId: String): Intent {
            return CampaignActivity.makeStartActivityIntent(context, campaignId)
        }

        private fun makeDeepLinkIntent(deeplink: String): Intent {
            // `Uri.parse` does not reject malformed input, so a bad deeplink still yields an
            // intent; the failure only appears in `navigate` as an unresolved activity.
            return Intent(
                Native.a("0000260bd4357ba4aae1a9f10eb7256f418c7654ace74ff959ca2708012e095da7921d05"),
                Uri.parse(deeplink),
            )
        }

        /**
         * Matches the destination by exact, case-sensitive string equality. Two different accepted
         * values both open `HomeActivity`. One recognised value is logged as an error and yields
         * null, just like an unknown value.
         */
        private fun makeDestinationIntent(destination: String): Intent? {
            val logTag = Native.a("00002826e26a205594ad8adab36eb285614ab01e")
            return when (destination) {
                Native.a("000025d567bbbfd8a6b3fce361b70f12a12aeeb9") -> {
                    HomeActivity.makeStartActivityIntent(context)
                }

                Native.a("00002795a992d3d7e6733b0ca999f8c1ec36250f3a1b7867c1a930ef1c5b6a03a884c409") -> {
                    PointRedemptionHistoryActivity.makeStartActivityIntent(context)
                }

                Native.a("000028299660ca13c9a9e514504406ec04510f25") -> {
                    HomeActivity.makeStartActivityIntent(context)
                }

                Native.a("000023fd41e1db150447835bbb642d8e358d1eac") -> {
                    ReferralActivity.makeStartActivityIntent(context)
                }

                Native.a("00002828c7333e940fd549f2af41023cf380e1e406d3bce41e5ec84162b8b1f16d521316") -> {
                    ExternalPointExchangeActivity.makeStartActivityIntent(context)
                }

                Native.a("000027586c50998bb811113d1fe0e70a817b711f") -> {
                    BuzzLog.e(
                        logTag,
                        Native.a("00002827cb7bc3d6d5a45c3a364c43cb8b99bc533b1a34eef25e174af355cca54f1b3be84f78ee77dd871fbd1fa932cb38a2f526"),
                    )
                    // `return` leaves the function directly, so this branch does not produce a
                    // value for the `when`.
                    return null
                }

                Native.a("0000273eeb4580a5383b3176ae6c1c68ee7e8e65") -> {
                    GifticonListActivity.makeStartActivityIntent(context)
                }

                else -> {
                    BuzzLog.e(
                        logTag,
                        Native.a("0000282ac429d31691fb9b062326556e7ae38d284311bdd7073e7dca9a6fc978367c5ca1abc1cee8ce9c15dd097d81d2c0b79155") +
                            destination + ')',
                    )
                    // Any unlisted destination ends here with the value logged, which makes
                    // `navigate` return false.
                    return null
                }
            }
        }
    }

    companion object {
        @JvmField
        val DEEPLINK_KEY: String = Native.a("0000239eefd6ed91797758e1339b92bdbe396056")

        @JvmField
        val CAMPAIGN_ID_KEY: String = Native.a("0000239fc94a3ed388de44b96166ed71481a75f4")

        @JvmField
        val DESTINATION_KEY: String = Native.a("000023a0085c22b8acf45368f3e62ce7b50ec719")
    }
}
