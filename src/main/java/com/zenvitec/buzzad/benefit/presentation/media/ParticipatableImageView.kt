package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme

/**
 * The reward icon of a call to action: the theme's reward icon, or its participated icon once the
 * reward was had (the SDK's own icons where the theme sets none).
 */
class ParticipatableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        setParticipated(false)
    }

    fun setParticipated(participated: Boolean) {
        val theme = BuzzAdTheme.globalTheme
        setImageResource(
            if (participated) {
                theme.participatedIcon.takeIf { it != 0 } ?: R.drawable.buzz_native_ic_participated
            } else {
                theme.rewardIcon.takeIf { it != 0 } ?: R.drawable.buzz_native_ic_reward
            }
        )
    }
}
