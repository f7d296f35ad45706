/*
 * Draws a roulette wheel as a custom View and drives it from a campaign component. renderView
 * sizes the view, applies the brand colours to the paints, stores the items and then either
 * animates a spin toward the result slice or marks the wheel finished. Each animator frame updates
 * rotationAngle and invalidates the view. onDraw then recomputes the bounds and centre from the
 * current size and draws, in order, the rotated slices with their text, the centre dot, the fixed
 * top marker and, once finished, a dimmed overlay.
 */
package com.zenvitec.booster.internal.feature.component

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.goggles.Native
import kotlin.math.cos
import kotlin.math.sin

internal class RouletteComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), ComponentView {

    /**
     * Callback fired when a spin animation ends; renderView uses it to request doneUrl.
     */
    interface RotateListener {
        fun onRotateEnd()
    }

    /**
     * Wheel rotation in degrees, added to the -90 base turn in drawRoulette; after a spin it keeps
     * the end value, which can exceed 360.
     */
    private var rotationAngle = 0f
    private var rotateAnimator: ValueAnimator? = null
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Set only by markFinished; once true, spinToResult does nothing and onDraw adds the overlay,
     * and nothing here sets it back.
     */
    private var finished = false
    private var rouletteItems = listOf<RouletteComponent.RouletteItem>()
    /**
     * Two fill colours used alternately by slice index; entry 0 is replaced by setArcColor.
     */
    private val arcColors = ArrayList<Int>()
    private val borderPaint = Paint()
    private val innerCirclePaint = Paint()
    private val arcPaint = Paint()
    private val centerCirclePaint = Paint()
    private val titlePaint = Paint()
    private val bodyPaint = Paint()
    private val topMarkerPaint = Paint()
    private val dimmerPaint = Paint()
    private val participatedPaint = Paint()
    /**
     * Reused every frame: onDraw sets it to the view bounds inset by PADDING_IN_DP, and every
     * radius below is derived from its width.
     */
    private val arcBounds = RectF()
    /**
     * Slice count; it starts at DEFAULT_ROULETTE_SIZE and becomes the item count in
     * setRouletteDataList.
     */
    private var rouletteSize = DEFAULT_ROULETTE_SIZE

    private fun markFinished() {
        finished = true
        invalidate()
    }

    private fun animateRotationTo(toDegrees: Float, rotateListener: RotateListener?) {
        // A request that arrives while a spin is running is dropped rather than restarting the
        // spin.
        if (rotateAnimator?.isRunning == true) return

        // Starting from rotationAngle % 360 keeps the start inside one turn, so a previous end
        // value of 2730 restarts from 210.
        rotateAnimator = ValueAnimator.ofFloat(rotationAngle % 360, toDegrees).apply {
            duration = ROTATE_ROULETTE_DURATION
            addUpdateListener {
                rotationAngle = it.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) { }

                override fun onAnimationEnd(animation: Animator) {
                    rotateListener?.onRotateEnd()
                }

                // Animator.cancel also delivers onAnimationEnd afterwards; removing the listeners
                // here keeps a cancelled spin, such as one stopped on detach, from reporting
                // onRotateEnd.
                override fun onAnimationCancel(animation: Animator) {
                    removeAllListeners()
                }

                override fun onAnimationRepeat(animation: Animator) { }
            })
            start()
        }
    }

    /**
     * Computes a target angle that leaves the centre of slice index under the top marker after
     * ROTATE_ROULETTE_ROTATION_COUNT full turns.
     */
    private fun spinToResult(index: Int, rotateListener: RotateListener) {
        if (finished) return
        val oneSlice = 360 / rouletteSize
        // Example with 6 slices and index 2: oneSlice is 60, so the target is 2880 - 180 + 30 =
        // 2730, which is 210 mod 360; the canvas turns by -90 + 210 = 120, so the top (270) falls
        // at 150 in the wheel frame, the middle of slice 2 (120 to 180).
        animateRotationTo(ROTATE_ROULETTE_ROTATION_COUNT * 360f - oneSlice * (index + 1) + oneSlice / 2, rotateListener)
    }

    /**
     * Sets default colours from resources; renderView later overrides most of them with the brand
     * theme.
     */
    init {
        val primaryColor = ContextCompat.getColor(context, R.color.bst_brand_primary)

        borderPaint.apply {
            color = ContextCompat.getColor(context, R.color.bst_brand_secondary_variant)
            style = Paint.Style.STROKE
            strokeWidth = OUTER_CIRCLE_BORDER_LINE_WIDTH_IN_DP.toPxFloat(context)
            isAntiAlias = true
        }

        innerCirclePaint.apply {
            // ANDing with 0x33FFFFFF keeps the RGB bits and caps the alpha byte, so an opaque
            // colour gets alpha 0x33 (51 of 255, 20%).
            color = ContextCompat.getColor(context, R.color.bst_brand_secondary) and OPACITY_20
            style = Paint.Style.STROKE
            strokeWidth = OUTER_CIRCLE_BORDER_LINE_WIDTH_IN_DP.toPxFloat(context) / 2
            isAntiAlias = true
        }

        arcPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        centerCirclePaint.apply {
            color = primaryColor
            isAntiAlias = true
        }

        titlePaint.apply {
            color = ContextCompat.getColor(context, R.color.bst_text_default)
            textSize = REWARD_TYPE_TEXT_SIZE_IN_SP.toPxFloat(context)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }

        bodyPaint.apply {
            color = ContextCompat.getColor(context, R.color.bst_text_default)
            textSize = REWARD_TEXT_TEXT_SIZE_IN_SP.toPxFloat(context)
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            isAntiAlias = true
        }

        topMarkerPaint.apply {
            color = primaryColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = TOP_MARKER_LENGTH_IN_DP.toFloat()
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
        }

        participatedPaint.apply {
            color = Color.WHITE
            textSize = PARTICIPATED_TEXT_SIZE_IN_SP.toPxFloat(context)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            typeface = Typeface.DEFAULT_BOLD
        }

        dimmerPaint.apply {
            // OPACITY_60 does not fit in an Int, so it is a Long narrowed here; the bits are
            // unchanged and an opaque colour gets alpha 0x99 (153, 60%).
            color = ContextCompat.getColor(context, R.color.bst_dimmer_lighter) and OPACITY_60.toInt()
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = OUTER_CIRCLE_BORDER_LINE_WIDTH_IN_DP.toPxFloat(context) / 2
            isAntiAlias = true
        }

        // Even slices use the primary colour at 15% alpha and odd slices use the roulette arc
        // resource colour.
        arcColors.apply {
            add(primaryColor and OPACITY_15)
            add(ContextCompat.getColor(context, R.color.bst_roulette_arc))
        }
    }

    private fun drawCenterCircle(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, DEFAULT_CENTER_POINTER_RADIUS_IN_DP.toPxFloat(context), centerCirclePaint)
    }

    /**
     * A body longer than 5 characters, line separators included, uses 11sp, so "10000P" (6
     * characters) shrinks while "500P" stays at 16sp.
     */
    private fun adjustBodyTextSize(paint: Paint, text: String) {
        paint.textSize = (if (text.length > 5) {
            LONG_REWARD_TEXT_TEXT_SIZE_IN_SP
        } else {
            REWARD_TEXT_TEXT_SIZE_IN_SP
        }).toPxFloat(context)
    }

    /**
     * The overlay disc has the same radius as the inner ring, and the label baseline sits half the
     * marker padding below centre.
     */
    private fun drawParticipatedOverlay(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, (arcBounds.right - arcBounds.left) / 2 - PADDING_IN_DP.toPxFloat(context), dimmerPaint)
        canvas.drawText(
            PARTICIPATED_STRING,
            centerX,
            centerY + PADDING_FOR_MARKER_IN_DP.toPxFloat(context) / 2,
            participatedPaint,
        )
    }

    private fun drawRoulette(canvas: Canvas) {
        // Item counts outside 2..8, including an empty list, throw here at draw time rather than
        // when the items are set.
        if (rouletteSize !in ROULETTE_MIN_SIZE..ROULETTE_MAX_SIZE) throw IndexOutOfBoundsException(Native.a("0000269551abdc91d110f8ac1467815eb7c6cc9c8b575dbcb4eff5f42a641bcc389fb8cd"))
        val oneSlice = 360f / rouletteSize
        // Text anchors sit at a quarter of the bounds width from the centre, halfway out along the
        // radius.
        val dialCenterRadius = (arcBounds.right - arcBounds.left) / 4
        // Canvas angles start at 3 o'clock and grow clockwise, so -90 puts the start of slice 0 at
        // 12 o'clock when rotationAngle is 0.
        canvas.rotate(-90f + rotationAngle, centerX, centerY)
        val padding = OUTER_CIRCLE_BORDER_LINE_WIDTH_IN_DP.toPxFloat(context) / 2
        // The inset of half the border stroke ends the slices at the inner edge of the border
        // ring, which is stroked centred on the full radius.
        val paddedArcBounds = RectF(
            arcBounds.left + padding,
            arcBounds.top + padding,
            arcBounds.right - padding,
            arcBounds.bottom - padding,
        )
        for (i in 0 until rouletteSize) {
            arcPaint.color = arcColors[i % 2]

            val startAngle = oneSlice * i
            canvas.drawArc(paddedArcBounds, startAngle, oneSlice, true, arcPaint)

            // The mid-slice angle in radians; with 6 slices, slice 0 uses 30 degrees.
            val itemTextAngle = (startAngle + oneSlice / 2) * Math.PI / 180
            val itemTextCenterX = (centerX + dialCenterRadius * cos(itemTextAngle)).toFloat()
            val itemTextCenterY = (centerY + dialCenterRadius * sin(itemTextAngle)).toFloat()
            val bodyLines = rouletteItems[i].body.split(Native.a("000026941b95e0b3e29ba05e8d8767b826d0eef2"))
            adjustBodyTextSize(bodyPaint, rouletteItems[i].body)
            // Turning by the mid angle plus 90 around the anchor points the text's top outward
            // along the radius.
            canvas.rotate(startAngle + 90 + oneSlice / 2, itemTextCenterX, itemTextCenterY)
            bodyLines.indices.forEach { textLineIteration ->
                val textHeight = bodyPaint.descent() - bodyPaint.ascent()
                // The last term equals the anchor Y, so line n has its baseline n line heights
                // plus TEXT_BASE_LINE_PADDING below the anchor, toward the hub in the rotated
                // frame.
                val bodyTextY = (centerY + (textHeight * textLineIteration + TEXT_BASE_LINE_PADDING) + (dialCenterRadius * sin(itemTextAngle))).toFloat()
                canvas.drawText(
                    bodyLines[textLineIteration],
                    itemTextCenterX,
                    bodyTextY,
                    bodyPaint,
                )
            }
            // The title's offset is measured with bodyPaint metrics, so its baseline sits above
            // the anchor by the body line height minus the padding.
            val titleTextHeight = bodyPaint.descent() - bodyPaint.ascent()
            val titleTextY = (centerY - (titleTextHeight - TEXT_BASE_LINE_PADDING) + (dialCenterRadius * sin(itemTextAngle))).toFloat()
            canvas.drawText(rouletteItems[i].title, itemTextCenterX, titleTextY, titlePaint)
            // Undoing the per-slice turn returns the canvas to the wheel frame for the next slice.
            canvas.rotate(-(startAngle + 90 + oneSlice / 2), itemTextCenterX, itemTextCenterY)
        }
        // Cancels the wheel turn from the start of this method, so the rings, centre dot and
        // marker drawn afterwards stay still.
        canvas.rotate(90f - rotationAngle, centerX, centerY)
        canvas.drawCircle(centerX, centerY, (arcBounds.right - arcBounds.left) / 2, borderPaint)
        canvas.drawCircle(centerX, centerY, (arcBounds.right - arcBounds.left) / 2 - PADDING_IN_DP.toPxFloat(context), innerCirclePaint)
    }

    /**
     * A downward triangle 20dp wide and 20dp tall, starting 10dp above arcBounds.top so its tip
     * overlaps the border ring.
     */
    private fun drawTopMarker(canvas: Canvas) {
        val path = Path()
        val top = arcBounds.top - PADDING_FOR_MARKER_IN_DP.toPxFloat(context)
        val leftPoint = PointF(centerX - TOP_MARKER_LENGTH_IN_DP.toPxFloat(context) / 2, top)
        val rightPoint = PointF(centerX + TOP_MARKER_LENGTH_IN_DP.toPxFloat(context) / 2, top)
        val bottomPoint = PointF(centerX, top + TOP_MARKER_LENGTH_IN_DP.toPxFloat(context))
        path.reset()
        path.moveTo(leftPoint.x, leftPoint.y)
        path.lineTo(rightPoint.x, rightPoint.y)
        path.lineTo(bottomPoint.x, bottomPoint.y)
        path.lineTo(leftPoint.x, leftPoint.y)
        path.close()
        canvas.drawPath(path, topMarkerPaint)
    }

    private fun setArcColor(color: Int) {
        // 0x4D is 77 of 255, about 30% alpha for an opaque colour.
        arcColors[0] = color and OPACITY_30
        invalidate()
    }

    private fun setCenterCircleColor(color: Int) {
        centerCirclePaint.color = color
        invalidate()
    }

    private fun setInnerCircleColor(color: Int) {
        innerCirclePaint.color = color and OPACITY_20
        invalidate()
    }

    private fun setRouletteBorderLineColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    /**
     * The slice count follows the list size; drawRoulette then enforces the range 2..8.
     */
    private fun setRouletteDataList(rouletteDataList: List<RouletteComponent.RouletteItem>) {
        rouletteItems = rouletteDataList
        rouletteSize = rouletteItems.size
        invalidate()
    }

    private fun setTopMarkerColor(color: Int) {
        topMarkerPaint.color = color
        invalidate()
    }

    /**
     * Cancelling triggers the cancel listener, which clears the listeners so onRotateEnd is not
     * reported after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (rotateAnimator?.isRunning == true) {
            rotateAnimator?.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Kotlin turns this indexed assignment into RectF.set(left, top, right, bottom); a 280px
        // view gives bounds of 15..265 at density 1, so the centre is (140, 140).
        arcBounds[PADDING_IN_DP.toPxFloat(context), PADDING_IN_DP.toPxFloat(context), width.toFloat() - PADDING_IN_DP.toPxFloat(context)] = height.toFloat() - PADDING_IN_DP.toPxFloat(context)
        centerX = (arcBounds.left + arcBounds.right) / 2
        centerY = (arcBounds.top + arcBounds.bottom) / 2

        // Order matters: drawRoulette restores its rotation, so the centre dot, marker and overlay
        // are drawn unrotated and on top of the slices.
        drawRoulette(canvas)
        drawCenterCircle(canvas)
        drawTopMarker(canvas)
        if (finished) drawParticipatedOverlay(canvas)
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        // Any component that is not a RouletteComponent is rejected with an exception.
        if (component !is RouletteComponent) throw Exception(Native.a("0000269676bc6984312cf2f247485cfa07a6bf00800b2cf420ddcac8807c621fd6fb764b604d8eec089129ebdf4d3cf406c02ea5"))

        // Both sides are forced to 280dp, but only when the caller passes layout params.
        layoutParams?.apply {
            width = ROULETTE_BOARD_SIZE_IN_DP.toPxInt(context)
            height = ROULETTE_BOARD_SIZE_IN_DP.toPxInt(context)
        }
        layoutParams?.let { setLayoutParams(it) }
        val primaryColor = brandColorTheme.getPrimaryColor(context)
        setArcColor(primaryColor)
        setTopMarkerColor(primaryColor)
        setCenterCircleColor(primaryColor)
        setInnerCircleColor(brandColorTheme.getSecondaryColor(context))
        setRouletteDataList(component.items)
        setRouletteBorderLineColor(brandColorTheme.getSecondaryVariantColor(context))
        // RUNNING spins only if resultIndex is set, yet the start event is tracked either way;
        // DONE shows the overlay without animation, and any other state changes only colours and
        // items.
        if (component.state == RouletteComponent.State.RUNNING) {
            component.resultIndex?.let { resultIndex ->
                spinToResult(
                    index = resultIndex,
                    rotateListener = object : RotateListener {
                        override fun onRotateEnd() {
                            // If doneUrl or the action listener is null, the end of the spin sends
                            // nothing.
                            component.doneUrl?.let { actionListener?.onAction(ComponentView.Action.FetchUrl(it)) }
                        }
                    },
                )
            }
            UserEventTracker.track(UserEventType.ROULETTE_SPIN_WHEEL_START)
        } else if (component.state == RouletteComponent.State.DONE) {
            markFinished()
            UserEventTracker.track(UserEventType.ROULETTE_SPIN_WHEEL_END)
        }
    }

    companion object {
        /**
         * Spin length in milliseconds.
         */
        const val ROTATE_ROULETTE_DURATION = 3000L
        const val ROULETTE_MIN_SIZE = 2
        const val ROULETTE_MAX_SIZE = 8
        const val DEFAULT_ROULETTE_SIZE = 6
        const val PADDING_IN_DP = 15
        const val PADDING_FOR_MARKER_IN_DP = 10
        /**
         * Reused as a vertical text offset, applied without dp conversion.
         */
        const val TEXT_BASE_LINE_PADDING = PADDING_IN_DP
        const val REWARD_TYPE_TEXT_SIZE_IN_SP = 14
        const val REWARD_TEXT_TEXT_SIZE_IN_SP = 16
        const val LONG_REWARD_TEXT_TEXT_SIZE_IN_SP = 11
        const val PARTICIPATED_TEXT_SIZE_IN_SP = 16
        @JvmField
        val PARTICIPATED_STRING: String = Native.a("0000268f47c9bb60aa4c1e0a87e5f83897e5400da8ee4396c9e8e1ccd066fc46d6b79f88")
        /**
         * Full turns added to every spin target.
         */
        const val ROTATE_ROULETTE_ROTATION_COUNT = 8
        const val OUTER_CIRCLE_BORDER_LINE_WIDTH_IN_DP = 20
        const val DEFAULT_CENTER_POINTER_RADIUS_IN_DP = 6
        const val TOP_MARKER_LENGTH_IN_DP = 20
        const val ROULETTE_BOARD_SIZE_IN_DP = 280

        /**
         * Colour masks: ANDing one with a colour keeps RGB and caps alpha at the high byte, 0x26
         * here (38, 15%).
         */
        const val OPACITY_15 = 0x26FFFFFF

        const val OPACITY_20 = 0x33FFFFFF.toInt()

        const val OPACITY_30 = 0x4DFFFFFF

        /**
         * Above Int range, so it is a Long and is converted with toInt where it is used.
         */
        const val OPACITY_60 = 0x99FFFFFF
    }
}
