/*
 * Draws a circular progress ring made of a filled background disc, a full guide circle and a
 * progress arc that starts at twelve o'clock and runs clockwise. Range, progress, colors and
 * stroke width come from XML attributes in init. They can be changed later through the setters,
 * and each setter invalidates the view. onLayout sizes the two bounding rectangles, and onDraw
 * turns progress into an arc angle on every draw.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

class BuzzCircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val RESOURCE_NOT_SET = -1
    private var DEFAULT_MIN_PROGRESS = 0
    private val DEFAULT_MAX_PROGRESS = 100

    private val paintProgress: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintProgressGuide: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintProgressBackground: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ovalProgress = RectF()
    private val ovalProgressBackground = RectF()

    /**
     * Recomputed in onDraw from progress on each draw.
     */
    private var sweepAngle: Float = 0f

    private var colorProgress: Int = 0
    private var colorProgressGuide: Int = 0
    private var colorProgressBackground: Int = 0

    private var minProgress: Int = 0
    private var maxProgress: Int = 0

    private var progress: Int = 0

    private val strokeWidth: Float

    /**
     * Library color resources serve as defaults, and XML attributes then override them. The paints
     * are configured only after the TypedArray is read, and setProgress finally clamps the XML
     * progress to the range.
     */
    init {
        colorProgress =
            ContextCompat.getColor(context, R.color.bz_circle_progress_view_progress)
        colorProgressGuide =
            ContextCompat.getColor(context, R.color.bz_circle_progress_view_guide)
        colorProgressBackground =
            ContextCompat.getColor(context, android.R.color.transparent)

        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.BuzzCircleProgressView, 0, 0)
        minProgress =
            array.getInteger(R.styleable.BuzzCircleProgressView_bz_cpv_min_progress, DEFAULT_MIN_PROGRESS)
        maxProgress = array.getInteger(R.styleable.BuzzCircleProgressView_bz_cpv_max_progress, DEFAULT_MAX_PROGRESS)
        progress = array.getInteger(R.styleable.BuzzCircleProgressView_bz_cpv_progress, 0)
        colorProgress =
            array.getColor(R.styleable.BuzzCircleProgressView_bz_cpv_color_progress, colorProgress)
        colorProgressGuide =
            array.getColor(R.styleable.BuzzCircleProgressView_bz_cpv_color_progress_guide, colorProgressGuide)
        colorProgressBackground =
            array.getColor(R.styleable.BuzzCircleProgressView_bz_cpv_color_background, colorProgressBackground)
        strokeWidth = array.getDimension(
            R.styleable.BuzzCircleProgressView_bz_cpv_stroke_width,
            array.resources.getDimensionPixelSize(R.dimen.bz_circle_progress_view_stroke_border).toFloat()
        )
        array.recycle()

        paintProgress.apply {
            color = colorProgress
            strokeWidth = this@BuzzCircleProgressView.strokeWidth
            style = Paint.Style.STROKE
        }

        paintProgressGuide.apply {
            color = colorProgressGuide
            strokeWidth = this@BuzzCircleProgressView.strokeWidth
            style = Paint.Style.STROKE
        }

        paintProgressBackground.apply {
            color = colorProgressBackground
        }

        setProgress(progress)
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas != null) {
            // Takes the offset from the minimum over the span, scaled to degrees. With min 0, max
            // 100 and progress 25, the arc sweeps 90 degrees.
            sweepAngle = (progress - minProgress).coerceAtLeast(0).toFloat() / (maxProgress - minProgress) * 360

            canvas.drawArc(ovalProgressBackground, 0F, 360F, true, paintProgressBackground)
            canvas.drawArc(ovalProgress, 0F, 360F, false, paintProgressGuide)
            // -90 degrees is the top of the oval, and a positive sweep runs clockwise.
            canvas.drawArc(ovalProgress, -90F, sweepAngle, false, paintProgress)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Uses a square of side min(width, height) anchored at the top-left, so a wider view
        // leaves space on the right.
        val size = Math.min(width, height)

        // Inset by half the stroke so the stroke stays inside the square. A size of 80 px with an
        // 8 px stroke gives an oval from 4 to 76.
        ovalProgress.set(
            0f + strokeWidth / 2,
            0f + strokeWidth / 2,
            size.toFloat() - strokeWidth / 2,
            size.toFloat() - strokeWidth / 2
        )
        ovalProgressBackground.set(
            0f,
            0f,
            size.toFloat(),
            size.toFloat()
        )
    }

    /**
     * Values at or above maxProgress are stored as maxProgress, and the sweep is recomputed at the
     * next draw.
     */
    fun setProgress(progress: Int) {
        this.progress = if (progress <= minProgress) {
            0
        } else if (progress >= maxProgress) {
            maxProgress
        } else {
            progress
        }

        invalidate()
    }

    @JvmOverloads
    fun setProgressColor(colorProgress: Int, colorProgressGuide: Int? = null) {
        this.colorProgress = colorProgress
        this.colorProgressGuide = colorProgressGuide ?: this.colorProgressGuide

        paintProgress.color = this.colorProgress
        paintProgressGuide.color = this.colorProgressGuide

        invalidate()
    }

    fun setProgressBackgroundColor(colorProgressBackground: Int) {
        this.colorProgressBackground = colorProgressBackground

        paintProgressBackground.color = colorProgressBackground

        invalidate()
    }

    /**
     * Only the range is stored here. Progress keeps its value, and the next onDraw divides by the
     * new span.
     */
    fun setProgressSettings(minProgress: Int, maxProgress: Int) {
        this.minProgress = minProgress
        this.maxProgress = maxProgress

        invalidate()
    }
}
