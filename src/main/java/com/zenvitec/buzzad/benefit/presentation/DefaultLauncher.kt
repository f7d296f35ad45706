/*
 * After the base class's launch, which opens nothing, it sends a view intent for the launch URI
 * and tells the optional listener how it went: launched when an activity takes the intent, failed
 * when none can.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.lib.BuzzLog

/**
 * Opens the landing page in the device's browser; without one it shows a toast.
 */
class DefaultLauncher : Launcher() {
    override fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        listener: LauncherEventListener?,
        javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>?>?,
    ) {
        super.launch(context, launchInfo, listener, javascriptInterfaces)
        // The new-task flag lets a context that is not an activity, such as the application's,
        // start the browser.
        val intent = Intent(Intent.ACTION_VIEW, launchInfo.uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            listener?.onLaunched()
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(TAG, "no browser for ${launchInfo.uri}", e)
            Toast.makeText(context, context.getString(R.string.buzz_native_error_no_browser), Toast.LENGTH_SHORT).show()
            // Any other exception from startActivity is not caught here and reaches the caller.
            listener?.onLaunchFailed(e)
        }
    }

    private companion object {
        const val TAG = "DefaultLauncher"
    }
}
