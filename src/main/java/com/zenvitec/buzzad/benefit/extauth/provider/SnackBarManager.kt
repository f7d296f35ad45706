/*
 * Holds a reward message for the logged-in external auth provider and shows it as a snackbar once
 * the observed screen resumes. requestPointHistoryMessage stores the anchor view weakly, along
 * with a message chosen by ad type. Each ON_RESUME posts a runnable one second later. That
 * runnable shows the snackbar if the anchor is still alive, then clears the stored state. The
 * snackbar action opens the subclass's point history URL, but only while the same provider is
 * still current and logged in.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzresource.materialStyle
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

abstract class SnackBarManager(
        private val context: Context,
        private val currentProviderUseCase: LoadExternalAuthCurrentProviderUseCase,
        private val accountIdUseCase: LoadExternalAuthAccountIdUseCase) : LifecycleObserver, ExtauthProviderManager {
    private val logTag = Native.a("00002c8a8f3280d4b326a861704210bba21fd0b1")
    /**
     * Null when the constructing thread has no Looper; then onResume posts nothing and any stored
     * message stays pending.
     */
    private val handler = Looper.myLooper()?.let { Handler(it) }
    private val pendingMessageRunnable = createPendingMessageRunnable()
    private var anchorViewRef: WeakReference<View>? = null
    private var pendingMessage : String? = null

    override fun isLoggedIn(): Boolean {
        // True only when this subclass's provider name matches the current provider id and the
        // stored account id is neither null nor empty.
        return isCurrentProvider() && !accountIdUseCase.execute().isNullOrEmpty()
    }

    abstract fun getProviderName(): String

    abstract fun getPointHistoryUrl(): String

    fun setLifecycleObserver(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    // Shows a pending message shortly after the screen is resumed.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Removing before posting keeps a single pending post, so two resumes within a second
        // still show the message once, 1000 ms after the last resume.
        if (!pendingMessage.isNullOrEmpty()) {
            handler?.let {
                it.removeCallbacks(pendingMessageRunnable)
                it.postDelayed(pendingMessageRunnable, 1000)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler?.removeCallbacks(pendingMessageRunnable)
    }

    override fun requestPointHistoryMessage(view: View, ad: Ad) {
        if (!isLoggedIn()) {
            return
        }
        // Only the latest request is kept; a second call before the next resume replaces both the
        // anchor and the message.
        anchorViewRef = WeakReference(view)
        pendingMessage = getRewardMessage(ad)
    }

    private fun createPendingMessageRunnable(): Runnable {
        return Runnable {
            anchorViewRef?.let {
                // If the anchor view has been collected, nothing is shown and the message stays
                // pending for the next resume.
                if (it.get() != null && pendingMessage != null) {
                    showSnackbar(it.get(), pendingMessage!!)
                    clearPendingMessage()
                }
            }
        }
    }

    private fun getRewardMessage(ad: Ad): String {
        // Client action ads get the CPS text when isCps is true, otherwise the CPA text; every
        // other ad gets the CPM text.
        return if (ad.isActionTypeForClient) {
            if (ad.isCps) {
                context.getString(R.string.buzz_extauth_snackbar_point_reward_cps)
            } else {
                context.getString(R.string.buzz_extauth_snackbar_point_reward_cpa)
            }
        } else {
            context.getString(R.string.buzz_extauth_snackbar_point_reward_cpm)
        }
    }

    private fun showSnackbar(anchorView: View?, message: String) {
        anchorView ?: return
        val snackbar = Snackbar.make(
                anchorView,
                message,
                Snackbar.LENGTH_LONG)

        snackbar.materialStyle(context)
        snackbar.setAction(R.string.buzz_extauth_snackbar_point_reward_button) {
            // Login is checked again at tap time because the provider or account may have changed
            // since the snackbar appeared.
            if (isLoggedIn()) {
                openPointHistoryIfCurrentProvider()
            }
        }
        snackbar.setActionTextColor(BuzzAdTheme.globalTheme.colorPrimary(context))
        snackbar.view.elevation = 1000f
        snackbar.show()
    }

    private fun isCurrentProvider(): Boolean {
        // A null current provider gives null here, which never equals the non-null provider name,
        // so the result is false.
        return getProviderName() == currentProviderUseCase.execute()?.id
    }

    private fun openPointHistoryIfCurrentProvider() {
        if (isCurrentProvider()) {
            openPointHistory()
        }
    }

    private fun openPointHistory() {
        val uri = Uri.parse(getPointHistoryUrl())
        val browserIntent = Intent(Native.a("0000260bd4357ba4aae1a9f10eb7256f418c7654ace74ff959ca2708012e095da7921d05"))
        // Needed because the stored context need not be an Activity, and starting an activity from
        // a non-Activity context requires a new task.
        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        browserIntent.data = uri
        try {
            context.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(logTag, Native.a("00002c8e186ec1de3ca5c35f0f31565a673f8e3c70896b03495ee3f7ee66621863852fee"), e)
            Toast.makeText(context, context.getString(com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show()
        }
    }

    private fun clearPendingMessage() {
        // Clearing both stops later resumes from showing the same message again.
        anchorViewRef?.clear()
        pendingMessage = null
    }
}
