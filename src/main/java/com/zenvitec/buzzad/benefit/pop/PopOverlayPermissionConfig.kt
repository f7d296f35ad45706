package com.zenvitec.buzzad.benefit.pop

import androidx.annotation.StringRes

/**
 * The texts of the dialog that asks for the overlay permission before the system's settings screen
 * opens.
 */
class PopOverlayPermissionConfig @JvmOverloads constructor(
    @StringRes val titleResId: Int = R.string.bz_pop_overlay_permission_title,
    @StringRes val messageResId: Int = R.string.bz_pop_overlay_permission_message,
    @StringRes val positiveButtonResId: Int = R.string.bz_pop_overlay_permission_positive,
    @StringRes val negativeButtonResId: Int = R.string.bz_pop_overlay_permission_negative,
)
