/*
 * Glide target that, once a drawable has loaded, stretches the holder's native image to full width
 * with wrap-content height and then displays the drawable.
 */
package com.mitetix.nstation.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.LinearLayout

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageTarget(val holder: NativeAdViewHolder2) : CustomTarget<Drawable>()
{
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?)
    {
        // The layout params are set before the drawable, so the view's height follows the loaded
        // image.
        holder.nativeImage.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        holder.nativeImage.setImageDrawable(resource)

    }


}
