/*
 * Opens an inquiry page for an ad unit. The app id and user profile come from the shared
 * BuzzAdBenefitBase core, and InquiryUrlBuilder combines them with the unit id into a URL that is
 * parsed and passed to startActivity.
 */
package com.zenvitec.buzzad.benefit.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.InquiryUrlBuilder
import com.goggles.ApkApp
import com.goggles.Native
import kotlin.jvm.JvmStatic

class InquiryManager {
    companion object {
        private val tag = Native.a("000031823d7fbf0de050d45eb249a948ac622359")
        @JvmStatic
        fun showInquiryPage(context: Context, unitId: String) {
            val appId = BuzzAdBenefitBase.getInstance().core.appId
            val userProfile = BuzzAdBenefitBase.getInstance().core.userProfile
            val url = InquiryUrlBuilder.buildPageUrl(context, unitId, appId, userProfile)
            // buildPageUrl can return null, and then no activity is started.
            if (url != null) {
                val uri = Uri.parse(url)
                val intent = Intent(Native.a("0000260bd4357ba4aae1a9f10eb7256f418c7654ace74ff959ca2708012e095da7921d05"), uri)
                // Android requires this flag when startActivity is called from a non-Activity
                // context, such as the application context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                val msg = Native.a("00003181aef34171f7ceaa30de8a90b4583ee9c2c8e6ce4c085c2bb6b92c3b2c2bf6a0d435397c63669346561f48c90e818b42c77944f9e03ba6030b3aa798aaa3167f01")
                ApkApp.metA()
            }
        }
    }
}
