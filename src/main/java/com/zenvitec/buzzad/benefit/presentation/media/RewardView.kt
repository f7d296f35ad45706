/*
 * Abstract frame layout whose subclasses supply the image and text views that show a reward, plus
 * a theme they may override.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

abstract class RewardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun rewardImageView(): ImageView
    abstract fun rewardTextView(): TextView

    /**
     * Read anew on each access, so it tracks whatever BuzzAdTheme.globalTheme holds at that
     * moment.
     */
    open val zenvitecTheme: ZenvitecTheme<*>
        get() = BuzzAdTheme.globalTheme
}
