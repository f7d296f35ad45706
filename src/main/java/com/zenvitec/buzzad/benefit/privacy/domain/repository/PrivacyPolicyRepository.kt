package com.zenvitec.buzzad.benefit.privacy.domain.repository

import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState

interface PrivacyPolicyRepository {
    fun isAccepted(): Boolean

    fun updateAcceptedStatus(isAccepted: Boolean)

    fun getPrivacyPolicyState(): PrivacyPolicyUiState

    /** Reads the UI state from the remote config; until then the stored one holds. */
    fun initPrivacyPolicyUiState()
}
