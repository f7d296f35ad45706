/*
 * Tests the privacy consent flow on a real PrivacyPolicyManager, wired from a repository over a
 * preference store named "app-1" and the remote config service. showSheet asks the manager to show
 * its consent UI, idles the looper so the fragment transaction commits, and returns the fragment
 * found by its tag. Every result passed to the callback is appended to results. The assertions tie
 * together the consent state, whether the sheet is present and canAllocateAd.
 */
package com.zenvitec.buzzad.benefit.privacy

import androidx.fragment.app.FragmentActivity
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyRepositoryImpl
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyManagerTest {
    /**
     * Backs the repository; the second test writes to it directly to change the UI state.
     */
    private val dataStore = PreferenceStore(RuntimeEnvironment.getApplication(), "app-1")
    private val repository = PrivacyPolicyRepositoryImpl(dataStore, BuzzAdBenefitRemoteConfigService())
    private val manager = PrivacyPolicyManager(
        PrivacyPolicyGrantUseCase(repository, PrivacyPolicyEventManager()),
        PrivacyPolicyUiUseCase(repository),
    )
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<Boolean>()

    private fun showSheet(): PrivacyPolicyFragment {
        manager.showConsentUI(activity) { results += it }
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag(PrivacyPolicyFragment.TAG) as PrivacyPolicyFragment
    }

    @Test
    fun theConsentSheetShowsUntilTheUserAgreesThenAdsCanBeAllocated() {
        assertFalse(manager.canAllocateAd())
        val sheet = showSheet()
        val view = sheet.requireView()

        // Agreeing without the box checked keeps the sheet open.
        view.findViewById<android.view.View>(R.id.privacyPolicyGrantButton).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.isAdded)
        // Tapping the check image toggles its selected state, which the grant button depends on.
        view.findViewById<android.view.View>(R.id.privacyPolicyCheckImageView).performClick()
        assertTrue(view.findViewById<android.view.View>(R.id.privacyPolicyCheckImageView).isSelected)
        view.findViewById<android.view.View>(R.id.privacyPolicyGrantButton).performClick()
        ShadowLooper.idleMainLooper()

        // Granting removes the fragment and reports true exactly once.
        assertNull(activity.supportFragmentManager.findFragmentByTag(PrivacyPolicyFragment.TAG))
        assertEquals(listOf(true), results)
        assertTrue(manager.isConsentGranted())
        assertTrue(manager.canAllocateAd())
    }

    @Test
    fun closingTheSheetRevokesAndOnlyADisabledConsentUiLetsAdsGoWithoutIt() {
        // Consent is granted first, so that closing the sheet can be seen to revoke it.
        manager.grantConsent()
        val sheet = showSheet()
        assertNotNull(sheet.view)

        sheet.requireView().findViewById<android.view.View>(R.id.privacyPolicyExitButton).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(false), results)
        assertFalse(manager.canAllocateAd())
        // Writing DISABLED under the repository's UI-state key allows ads even though consent is
        // revoked.
        dataStore.set("privacy_policy_ui_state", PrivacyPolicyUiState.DISABLED.name)
        assertTrue(manager.canAllocateAd())
    }
}
