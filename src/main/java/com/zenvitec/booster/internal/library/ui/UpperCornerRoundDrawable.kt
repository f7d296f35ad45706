/*
 * Paints a solid color with the top two corners rounded and the bottom corners square. Each draw
 * rebuilds the path from the current bounds, clips the canvas to it and fills the bounds with a
 * gradient whose two stops are both backgroundColor.
 */
package com.zenvitec.booster.internal.library.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class UpperCornerRoundDrawable(
    @ColorInt private val backgroundColor: Int,
    private val cornerRadius: Float
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val boundsF = RectF(bounds)

        path.reset()
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so with
        // cornerRadius 16 only the two top corners curve.
        path.addRoundRect(
            boundsF,
            floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f,
                0f,
                0f,
                0f
            ),
            Path.Direction.CW
        )
        canvas.clipPath(path)

        // Both stops share one color, so the fill is uniform down the height.
        val updatedShader = LinearGradient(
            0f,
            0f,
            0f,
            bounds.height().toFloat(),
            intArrayOf(backgroundColor, backgroundColor),
            null,
            Shader.TileMode.CLAMP
        )
        paint.shader = updatedShader

        canvas.drawRect(boundsF, paint)
    }

    override fun setAlpha(alpha: Int) {
        // Not implemented
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Not implemented
    }

    /**
     * Reported translucent because the clipped corners leave transparent pixels.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
