/*
 * Opens the system share chooser for the given MIME type. Content is attached only for one
 * specific type; any other type is logged and the chooser opens without it. If no activity can
 * handle the chooser, a short failure toast is shown instead of crashing.
 */
package com.zenvitec.booster.internal.library.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.zenvitec.booster.R
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

fun shareContent(context: Context, type: String, content: String) {
    val messagePrefix = Native.a("00002833275ceb9b037d88594f597dbbcf6d9cc5d2a75fed8ae6655cb5eb9b26c0450d03")
    try {
        Intent(Native.a("00002640d4357ba4aae1a9f10eb7256f418c7654416885f457b02231c8ac1373dddafbdd")).apply {
            setType(type)
            // For any type other than this one, `content` is never used and the shared intent
            // carries no payload.
            if (type == Native.a("000025e50a8b48eba42b80870731e4d047f3373a")) {
                putExtra(
                    Native.a("000026410cc9665a914b1bf0de0299c663d118fd58e7e3004ce462f2b99c8812c7fbd964"),
                    content,
                )
            } else {
                BuzzLog.d(Native.a("00002834e66f46f5efe6fb1fbc039e28b18cd586"), messagePrefix + type)
            }
            // A null title leaves the chooser with its default heading. An
            // `ActivityNotFoundException` thrown here is caught below and turned into the toast.
            context.startActivity(Intent.createChooser(this, null))
        }
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.bst_share_failed_message, Toast.LENGTH_SHORT).show()
    }
}
