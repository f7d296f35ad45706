/*
 * Renders a Drawable into a Bitmap: a BitmapDrawable hands back its own bitmap, and anything else
 * is drawn at its intrinsic size onto a new ARGB_8888 bitmap.
 */
package com.zenvitec.buzzresource

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        return this.bitmap
    }

    val bitmap = Bitmap.createBitmap(
        intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888,
    )
    val canvas = Canvas(bitmap)
    // This changes the drawable's own bounds, and they stay changed after the function returns.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
