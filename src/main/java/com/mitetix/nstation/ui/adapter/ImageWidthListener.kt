package com.mitetix.nstation.ui.adapter

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

class ImageWidthListener(private val holder: AdImageViewHolder, private val adapter : AdImageAdapter) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself on its first call, so later layout passes never resize this
        // card again.
        holder.imageCardView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        if(adapter.maxWidth != 0f) {
            // The shared width only ever shrinks. With 600 stored and a 540-pixel card, 540 is
            // kept for all later cards. A stored zero skips resizing.
            if (adapter.maxWidth > holder.imageCardView.width) {
                adapter.maxWidth = holder.imageCardView.width.toFloat()
            }
            val layoutParams =
                holder.imageCardView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = adapter.maxWidth.toInt()
            holder.imageCardView.layoutParams = layoutParams
        }
    }
}
