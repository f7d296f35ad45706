package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The booster's button: a platform button that keeps its text as written.
 */
class Button @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
) : AppCompatButton(context, attributeSet, defStyleAttr) {
    init {
        isAllCaps = false
    }
}
