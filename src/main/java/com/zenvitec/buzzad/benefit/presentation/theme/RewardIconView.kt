package com.zenvitec.buzzad.benefit.presentation.theme

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme

/**
 * The reward's icon: the one the SDK's theme names, where it names one.
 */
class RewardIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        BuzzAdTheme.globalTheme.rewardIcon.takeIf { it != 0 }?.let { setImageResource(it) }
    }
}
