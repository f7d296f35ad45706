/*
 * Receives the navigation targets of a tapped in-app message.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

interface InAppMessageClickListener {
    fun onClick(campaignId: String, deeplink: String, destination: String)
}
