package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface
import java.io.Serializable

/**
 * Opens the landing page of an ad or an article. Configs and intents carry launchers, so every
 * subclass must stay serializable.
 */
abstract class Launcher : Serializable {
    /** Hears whether the landing page could be opened. */
    interface LauncherEventListener {
        fun onLaunched()

        fun onLaunchFailed(error: Throwable)
    }

    /**
     * The base opens nothing; subclasses open [LaunchInfo.uri] and tell the listener.
     */
    open fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        listener: LauncherEventListener?,
        javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>?>?,
    ) {
    }
}
