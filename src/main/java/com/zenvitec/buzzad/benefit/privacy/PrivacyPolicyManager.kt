package com.zenvitec.buzzad.benefit.privacy

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase

/**
 * The user's consent to the use of personal information, which ads need while the consent UI is in
 * force, and the sheet that asks for it.
 */
class PrivacyPolicyManager(
    val privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase,
    private val privacyPolicyUiUseCase: PrivacyPolicyUiUseCase,
) {
    /** Hears, once the sheet closes, whether the user consents. */
    fun interface OnConsentResultListener {
        fun onResult(hasConsent: Boolean)
    }

    fun isConsentGranted(): Boolean = privacyPolicyGrantUseCase.isAccepted()

    fun grantConsent() {
        privacyPolicyGrantUseCase.updateAcceptedStatus(true)
    }

    fun revokeConsent() {
        privacyPolicyGrantUseCase.updateAcceptedStatus(false)
    }

    fun canAllocateAd(): Boolean =
        privacyPolicyUiUseCase.getPrivacyPolicyUiState() == PrivacyPolicyUiState.DISABLED || isConsentGranted()

    /**
     * Shows the consent sheet over the activity that [context] belongs to; without one the listener
     * hears the current consent at once.
     */
    fun showConsentUI(context: Context, listener: OnConsentResultListener?) {
        val activity = findActivity(context)
        if (activity == null || activity.supportFragmentManager.isStateSaved) {
            listener?.onResult(isConsentGranted())
            return
        }
        PrivacyPolicyFragment().also {
            it.policyManager = this
            it.onConsentResultListener = listener
        }.show(activity.supportFragmentManager, PrivacyPolicyFragment.TAG)
    }

    private fun findActivity(context: Context): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
