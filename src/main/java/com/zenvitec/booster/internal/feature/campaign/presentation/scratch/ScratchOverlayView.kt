/*
 * Keeps an opaque cover bitmap the size of the view and draws it over whatever lies beneath. While
 * scratching is enabled, each down or move event clears a circle in the bitmap. Each lift samples
 * the bitmap and pushes the cleared share into a BehaviorSubject. reveal() clears everything at
 * once, hides the view and pushes 1.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.scratch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.library.ui.toPxFloat
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The cover of a scratch card. While scratchable, dragging a finger erases it; revealedPercent
 * reports the erased share of the cover, from 0 to 1, after each stroke.
 */
internal class ScratchOverlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attributeSet, defStyleAttr) {
    /**
     * A BehaviorSubject starts at 0 and replays its latest value to each new subscriber.
     */
    private val revealed = BehaviorSubject.createDefault(0f)
    private val coverColor = ContextCompat.getColor(context, R.color.bst_background_moderate)
    private val eraser = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR mode sets the pixels it covers to fully transparent instead of painting colour.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.FILL
    }
    private val brushRadius = 20.toPxFloat(context)
    /**
     * Stays null until the first non-zero size; until then touches draw nothing and erasedShare
     * returns 0.
     */
    private var cover: Bitmap? = null
    private var coverCanvas: Canvas? = null
    private var scratchable = false

    fun revealedPercent(): Observable<Float> = revealed

    fun setScratchable(scratchable: Boolean) {
        this.scratchable = scratchable
    }

    /**
     * Removes the whole cover.
     */
    fun reveal() {
        cover?.eraseColor(Color.TRANSPARENT)
        visibility = GONE
        revealed.onNext(1f)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // A size change builds a fresh opaque cover, discarding any scratching done earlier.
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(coverColor) }
            coverCanvas = Canvas(cover!!)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        cover?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false when scratching is off lets the touch go to other views.
        if (!scratchable) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                coverCanvas?.drawCircle(event.x, event.y, brushRadius, eraser)
                invalidate()
            }
            MotionEvent.ACTION_UP -> revealed.onNext(erasedShare())
        }
        // Returning true after ACTION_DOWN keeps the later MOVE and UP events coming to this view.
        return true
    }

    /**
     * The share of transparent pixels, sampled on a grid of every eighth pixel.
     */
    private fun erasedShare(): Float {
        val bitmap = cover ?: return 0f
        var erased = 0
        var total = 0
        // Sampling example: a 100×50 cover gives rows y = 0,8,…,48 (7 rows) and columns x =
        // 0,8,…,96 (13 columns), so 91 samples. If 26 of them are transparent, the result is 26/91
        // ≈ 0.286.
        for (y in 0 until bitmap.height step SAMPLE_STEP) {
            for (x in 0 until bitmap.width step SAMPLE_STEP) {
                total++
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) erased++
            }
        }
        // Guards against dividing by zero when no pixel was sampled.
        return if (total == 0) 0f else erased.toFloat() / total
    }

    companion object {
        private const val SAMPLE_STEP = 8
    }
}
