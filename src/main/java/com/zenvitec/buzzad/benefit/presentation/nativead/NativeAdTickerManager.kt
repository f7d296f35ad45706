/*
 * Shows a ticker view, then after a 10 ms post pads its text with SPACE_STRING until the text
 * outgrows the view and appends the message.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.goggles.Native
import javax.inject.Inject

class NativeAdTickerManager @Inject constructor() {

    fun setTickerView(layoutTicker: ViewGroup, textTicker: TextView, tickerMessage: String) {
        layoutTicker.visibility = View.VISIBLE
        // Android only runs a TextView marquee while the view is selected.
        textTicker.isSelected = true

        // Posting defers the read of view.width until the delayed run.
        textTicker.postDelayed({
            scrollTickerText(
                textTicker,
                tickerMessage
            )
        }, DELAY)
    }

    companion object {
        const val DELAY = 10L
        @JvmField
        val SPACE_STRING = Native.a("000030e57e25c50b5169df70a45d00b1a41b59f5")

        const val MAX_ITERATION = 50

        // Pads the text with spaces until it is wider than the view, then appends the message.
        private fun scrollTickerText(view: TextView, message: String) {
            val paint = view.paint
            var textWidth = 0F
            var parentWidth = 0F
            var currentIterationCount = 0

            // Both widths start at 0, so the first pass always runs; width is measured before each
            // append, and the count limit allows at most 51 appends.
            while (currentIterationCount <= MAX_ITERATION && textWidth <= parentWidth) {
                val text = view.text
                textWidth = paint.measureText(text, 0, text.length)
                parentWidth = view.width.toFloat()

                view.text = view.text.toString() + SPACE_STRING
                currentIterationCount++
            }

            view.text = view.text.toString() + message
        }
    }
}
