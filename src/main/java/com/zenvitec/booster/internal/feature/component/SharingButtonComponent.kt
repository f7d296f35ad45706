package com.zenvitec.booster.internal.feature.component

/**
 * A share button with its message; a colour-filled one stands where the action button is disabled.
 */
internal data class SharingButtonComponent(
    val buttonText: String,
    val shareMessage: String,
    val isColorFilled: Boolean,
)
