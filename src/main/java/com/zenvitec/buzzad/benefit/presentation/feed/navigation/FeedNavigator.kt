/*
 * Opens pages outside the feed. One method starts an activity for a fixed URI with a fixed intent
 * action, and the other passes the unit id to InquiryManager. The class takes no dependencies, and
 * each instance holds only its log tag.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.buzzad.browser.R
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

import javax.inject.Inject

class FeedNavigator @Inject constructor() {

    private val logTag = Native.a("0000309902c0f1aa7803e3cd3f9a415bab9d1b84")

    fun openNaverpayPointHistoryPage(context: Context) {
        val uri = Uri.parse(Native.a("00002c8f5b689958f2d2cb05c590f28e89b999c597b665f629591bfecff52c20bb15da9043a7e2f9dd91e4b37f61736c4af5f1018f9f2a2ce6f07917b96693f74d248b25"))
        val intent = Intent(Native.a("0000260bd4357ba4aae1a9f10eb7256f418c7654ace74ff959ca2708012e095da7921d05"))
        intent.data = uri
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(logTag, Native.a("0000309a28cdf7e432ee3236a7457dd58dd99ac7155688be050e3a719ab2d4eef6c27019"), e)
            Toast.makeText(context, context.getString(R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show()
        }
    }

    fun showInquiryPage(context: Context, unitId: String) {
        InquiryManager.showInquiryPage(context, unitId)
    }
}
