package com.zenvitec.buzzad.benefit.privacy.data

/**
 * Whether the consent UI is in force (the remote config's privacy UI setting): with DISABLED ads
 * need no consent.
 */
enum class PrivacyPolicyUiState {
    ENABLED,
    DISABLED;

    companion object {
        /** An unknown or missing value keeps the consent UI in force. */
        fun map(value: String?): PrivacyPolicyUiState =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: ENABLED
    }
}
