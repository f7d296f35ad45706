package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.TypedValue

/**
 * Converts a dp value to pixels with the context's display density.
 */
fun Int.toPxFloat(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)

fun Int.toPxInt(context: Context): Int = toPxFloat(context).toInt()

/**
 * Without a context (a fragment not attached), the dp value is returned unchanged.
 */
@JvmName("toPxIntOrDp")
fun toPxInt(dp: Int, context: Context?): Int = context?.let { dp.toPxInt(it) } ?: dp
