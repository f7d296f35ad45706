/*
 * Stores the consent and the privacy UI state in the DataStore. The UI state is refreshed from
 * remote config and read back through PrivacyPolicyUiState.map.
 */
package com.zenvitec.buzzad.benefit.privacy.data

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

/**
 * The consent and the last known UI state, kept in the SDK's [DataStore].
 */
class PrivacyPolicyRepositoryImpl @Inject constructor(
    private val dataStore: DataStore,
    private val remoteConfigService: BuzzAdBenefitRemoteConfigService,
) : PrivacyPolicyRepository {
    /**
     * No stored value counts as not accepted.
     */
    override fun isAccepted(): Boolean = dataStore.get(KEY_ACCEPTED, Boolean::class.java) ?: false

    override fun updateAcceptedStatus(isAccepted: Boolean) {
        dataStore.set(KEY_ACCEPTED, isAccepted)
    }

    /**
     * A missing or unknown stored name maps to ENABLED.
     */
    override fun getPrivacyPolicyState(): PrivacyPolicyUiState =
        PrivacyPolicyUiState.map(dataStore.get(KEY_UI_STATE, String::class.java))

    override fun initPrivacyPolicyUiState() {
        // On success the state's name is stored for map to read. On error the stored state stays
        // and only a log line is written.
        remoteConfigService.privacyUiEnabled().subscribe(
            { dataStore.set(KEY_UI_STATE, it.name) },
            { BuzzLog.e(TAG, "privacy UI state not updated", it) },
        )
    }

    private companion object {
        const val TAG = "PrivacyPolicyRepository"
        /**
         * Changing these keys loses the values stored under the old ones.
         */
        const val KEY_ACCEPTED = "privacy_policy_accepted"
        const val KEY_UI_STATE = "privacy_policy_ui_state"
    }
}
