package com.zenvitec.buzzresource

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper

import com.google.android.material.chip.Chip

/**
 * Wraps the context in Theme_Zenvitec_BuzzResource, so chipStyle and other chip attributes resolve
 * from that theme on top of the host theme.
 */
class ZenvitecChip @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.chipStyle
) : Chip(
        ContextThemeWrapper(
                context,
                R.style.Theme_Zenvitec_BuzzResource
        ),
        attrs,
        defStyleAttr
)
