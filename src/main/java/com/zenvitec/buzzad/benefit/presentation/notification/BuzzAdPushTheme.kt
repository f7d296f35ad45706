package com.zenvitec.buzzad.benefit.presentation.notification

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * The look of the push dialogs: the SDK theme's colours and reward icon, the buttons' own colours
 * and a logo in place of the notification preview.
 */
class BuzzAdPushTheme : ZenvitecTheme<BuzzAdPushTheme>() {
    @ColorRes var colorConfirm: Int? = null
        private set
    @ColorRes var colorCancel: Int? = null
        private set
    @DrawableRes var registerLogoImage: Int = DEFAULT_LOGO
        private set
    @DrawableRes var unregisterLogoImage: Int = DEFAULT_LOGO
        private set

    fun colorConfirm(@ColorRes color: Int) = also { colorConfirm = color }
    fun colorCancel(@ColorRes color: Int) = also { colorCancel = color }
    fun registerLogoImage(@DrawableRes image: Int) = also { registerLogoImage = image }
    fun unregisterLogoImage(@DrawableRes image: Int) = also { unregisterLogoImage = image }

    companion object {
        /** No logo: the dialog shows the notification preview. */
        const val DEFAULT_LOGO: Int = 0

        /** The SDK's global theme as it stands now, with the push coin where it sets no reward icon. */
        @JvmStatic
        fun getDefault(): BuzzAdPushTheme = BuzzAdPushTheme().also {
            it.apply(BuzzAdTheme.globalTheme)
            if (it.rewardIcon == 0) it.rewardIcon(R.drawable.benefit_notiplus_icon_point_coin)
        }
    }
}
