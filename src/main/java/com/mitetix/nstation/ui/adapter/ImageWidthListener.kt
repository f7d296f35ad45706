package com.mitetix.nstation.ui.adapter

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

class ImageWidthListener(private val holder: AdImageViewHolder, private val adapter : AdImageAdapter) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself on its first call, so later layout passes never resize this
        // card again.
        holder.imageCardView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // The shared width only ever shrinks. With 600 stored and a 540-pixel card, 540 is kept
        // for all later cards. The first card laid out sets it; a card of width zero leaves it.
        val width = holder.imageCardView.width
        if (width > 0 && (adapter.maxWidth == 0f || adapter.maxWidth > width)) {
            adapter.maxWidth = width.toFloat()
        }
        if(adapter.maxWidth != 0f) {
            val layoutParams =
                holder.imageCardView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = adapter.maxWidth.toInt()
            holder.imageCardView.layoutParams = layoutParams
        }
    }
}
