/*
 * Looks up one of three campaign values (deeplink, campaign id or destination) for a list item
 * being shown.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import com.goggles.Native

internal class CampaignBindArgLookup(private val deeplink: String, private val campaignId: String, private val destination: String) : Function1<String?, String?> {
   override fun invoke(key: String?): String? =
       when (key) {
           Native.a("0000239eefd6ed91797758e1339b92bdbe396056") -> deeplink
           Native.a("0000239fc94a3ed388de44b96166ed71481a75f4") -> campaignId
           Native.a("000023a0085c22b8acf45368f3e62ce7b50ec719") -> destination
           else -> null
       }
}
