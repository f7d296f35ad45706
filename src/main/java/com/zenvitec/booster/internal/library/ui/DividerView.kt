package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R

/**
 * A thin line between list entries; its size comes from the layout params it is given.
 */
internal class DividerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attributeSet, defStyleAttr) {
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.bst_background_subtle))
    }
}
