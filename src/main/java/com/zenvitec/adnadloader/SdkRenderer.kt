/*
 * Declares a base for renderers that fill an AdnViewBinder with an ad SDK's content, using an
 * ImageLoader, and release their resources in destroy. It also gives subclasses one shared helper
 * that builds the default sponsored label.
 */
package com.zenvitec.adnadloader

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvitec.imageloader.ImageLoader

/**
 * An abstract Renderer of Ad SDK.
 * SdkRenderer renders the contents of Ad SDK with the [AdnViewBinder]
 */
abstract class SdkRenderer {
    abstract fun render(adnViewBinder: AdnViewBinder, imageLoader: ImageLoader)

    abstract fun destroy()

    /**
     * Each call returns a new view with no parent, sized to wrap its text, so subclasses can add
     * it wherever their layout needs it.
     */
    protected fun createSponsoredTextView(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // API 23 and later take only the style resource, and older versions need the overload
            // that also takes a Context; both apply the same style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(com.zenvitec.buzzresource.R.style.zenvitec_phantombox_h8)
            } else {
                setTextAppearance(context, com.zenvitec.buzzresource.R.style.zenvitec_phantombox_h8)
            }
            setTextColor(
                ContextCompat.getColor(
                    context,
                    com.zenvitec.buzzresource.R.color.zenvitec_phantombox_text_description
                )
            )
            // Turning off font padding drops the extra space above and below the glyphs, so the
            // label's height follows the text itself.
            includeFontPadding = false
            setText(R.string.buzz_adn_ad_loader_default_sponsored_text)
        }
    }
}
