/*
 * Thin domain layer for the custom preview message, bound to one unit id, where every method
 * forwards to a CustomPreviewMessageRepository. updateConfig fetches and stores a new config only
 * when the repository reports an update is due. The other calls read stored message fields, check
 * show eligibility for a timestamp, and record impressions, clicks and last-shown time.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import com.goggles.Native

import javax.inject.Inject

class CustomPreviewMessageUseCase @Inject constructor(
    private val unitId: String,
    private val repository: CustomPreviewMessageRepository
) {

    val TAG = Native.a("00002f15f8f9cd2a91f89250e886a0d9ac8f6df499d38c975318ac24ba47866d0873e53d")

    /**
     * The fetch reports back through a listener. Only onSuccess is overridden, and it is the one
     * path here that saves a config.
     */
    fun updateConfig() {
        if (repository.shouldUpdate()) {
            repository.fetchConfig(unitId, object : CustomPreviewMessageRepository.OnFetchedListener {
                override fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig) {
                    repository.saveConfig(customPreviewMessageConfig)
                }
            })
        }
    }

    fun getCustomPreviewMessageConfig(): CustomPreviewMessageConfig? {
        return repository.getCustomPreviewMessageConfig()
    }

    fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean {
        return repository.canShowCustomPreviewMessage(timestampInMillis)
    }

    fun increaseImpressionCount() {
        repository.increaseImpressionCount()
    }

    fun increaseClickCount() {
        repository.increaseClickCount()
    }

    fun resetFrequencyCappingCountIfNeeded() {
        repository.resetFrequencyCappingCountIfNeeded()
    }

    fun isValidPeriodAndTime(timestampInMillis: Long, customPreviewMessageConfig: CustomPreviewMessageConfig): Boolean {
        return repository.isValidPeriodAndTime(timestampInMillis, customPreviewMessageConfig)
    }

    fun setLastShownTime(lastShownTime: Long) {
        repository.saveLastShownTime(lastShownTime)
    }

    /**
     * These nullable getters read repository properties, not the config object passed to
     * isValidPeriodAndTime.
     */
    fun getMessage(): String? {
        return repository.message
    }

    fun getIconUrl(): String? {
        return repository.iconUrl
    }

    fun getLandingUrl(): String? {
        return repository.landingUrl
    }
}
