/*
 * Draws one square day cell of a calendar grid. The cell shows a day number or a text label, an
 * optional icon that takes the number's place, an optional bottom caption and a bordered
 * background. Callers size the cell with setSize, which scales the box, icon and both text sizes
 * from one pixel value. They then set text and base color with a bind method, and may recolor it
 * with highlightBackground or highlightStroke. Both highlight methods edit the background drawable
 * set in init and override the day text color.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstItemCalendarCellBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.goggles.Native
import javax.inject.Inject

internal class CalendarCell @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Filled by the component injection in init, so it is set before any public method runs;
     * addIcon uses it only when a non-empty URL is given.
     */
    @Inject
    internal lateinit var imageLoader: ImageLoader

    /**
     * The cast throws ClassCastException if the returned service is not a LayoutInflater.
     */
    private val layoutInflater = context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater

    private val binding = BstItemCalendarCellBinding.inflate(layoutInflater, this, true)

    private val textOverlayColor = ContextCompat.getColor(context, R.color.bst_text_overlay)
    private val textDisabledColor = ContextCompat.getColor(context, R.color.bst_text_disabled)
    private val textDefaultColor = ContextCompat.getColor(context, R.color.bst_text_default)
    private val textSupportiveColor = ContextCompat.getColor(context, R.color.bst_text_supportive)

    init {
        BuzzBooster.buzzBoosterComponent.inject(this)
        // The highlight methods cast this background to GradientDrawable, so it must be in place
        // before either is called.
        binding.cellLayout.setBackgroundResource(R.drawable.bst_shape_rect_border)
    }

    private fun isOutOfRange(
        calendarDate: CalendarDate,
        startDate: CalendarDate,
        endDate: CalendarDate?,
    ): Boolean {
        // A null endDate leaves the range open at the end, so only dates before startDate count as
        // out of range.
        return (endDate != null && calendarDate.isAfterOf(endDate)) || calendarDate.isBeforeOf(startDate)
    }

    fun addBottomText(text: String, textColor: Int) {
        binding.bottomTextView.text = text
        binding.bottomTextView.setTextColor(textColor)
    }

    fun addIcon(highlightIconUrl: String?) {
        // The icon replaces the day number, and nothing in this class restores the number
        // afterwards.
        binding.highlightIconImageView.visibility = VISIBLE
        binding.dayTextView.visibility = GONE
        if (!highlightIconUrl.isNullOrEmpty()) {
            imageLoader.loadImage(binding.highlightIconImageView, highlightIconUrl)
        } else {
            // A null or empty URL falls back to the bundled point drawable.
            binding.highlightIconImageView.setImageResource(R.drawable.bst_ic_point)
        }
    }

    fun bindCalendarDate(calendarDate: CalendarDate, startDate: CalendarDate, endDate: CalendarDate?) {
        val day = calendarDate.day
        binding.dayTextView.text = day.toString()

        if (isOutOfRange(calendarDate, startDate, endDate)) {
            binding.dayTextView.setTextColor(textDisabledColor)
        } else {
            binding.dayTextView.setTextColor(textDefaultColor)
        }
    }

    fun bindCalendarHeader() {
        binding.dayTextView.setTextColor(textSupportiveColor)
    }

    fun bindText(text: String) {
        binding.dayTextView.text = text
        binding.dayTextView.setTextColor(textDisabledColor)
    }

    fun highlightBackground(color: Int) {
        val background = binding.cellLayout.background
        val drawable = background as GradientDrawable
        // mutate() gives this view its own drawable state, so the new color does not reach other
        // views built from the same resource.
        drawable.mutate()
        drawable.setColor(color)
        // On a filled background, the day text switches to the overlay color.
        binding.dayTextView.setTextColor(textOverlayColor)
    }

    fun highlightStroke(color: Int) {
        val background = binding.cellLayout.background
        val drawable = background as GradientDrawable
        drawable.mutate()
        // setStroke takes pixels, so the border is 3 px wide. The day text takes the stroke color,
        // and a later bind call resets the text color but not the stroke.
        drawable.setStroke(STROKE_WIDTH, color)
        binding.dayTextView.setTextColor(color)
    }

    fun setSize(size: Int) {
        // The cell box is square, size by size pixels.
        val layoutParams = LinearLayout.LayoutParams(size, size)
        binding.cellLayout.layoutParams = layoutParams

        // Example: size 90 gives a 60 px icon, 36 px day text and 22.5 px bottom text.
        val imageSize = (size / 1.5).toInt()
        val imageLayoutParams = binding.highlightIconImageView.layoutParams
        imageLayoutParams.height = imageSize
        imageLayoutParams.width = imageSize
        binding.highlightIconImageView.layoutParams = imageLayoutParams

        binding.dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 2.5f)
        binding.bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 4f)
    }

    companion object {
        private const val STROKE_WIDTH = 3
    }
}
