/*
 * Passes privacy-policy UI requests straight to the repository: callers read the current UI state,
 * and only code in the same module can ask the repository to initialise it.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase

import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository

import javax.inject.Inject

class PrivacyPolicyUiUseCase @Inject constructor(
    private val repository: PrivacyPolicyRepository,
) {

    fun getPrivacyPolicyUiState(): PrivacyPolicyUiState{
        return repository.getPrivacyPolicyState()
    }

    internal fun initPrivacyPolicyRemoteConfigStatus() {
        repository.initPrivacyPolicyUiState()
    }
}
