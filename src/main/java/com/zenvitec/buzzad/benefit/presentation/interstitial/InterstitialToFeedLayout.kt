/*
 * Link row that colors its icon and title text with the theme's primary color; it uses the global
 * theme until setBuzzAdTheme swaps in another and recolors at once.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class InterstitialToFeedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private var theme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme

    /**
     * Inflated into this layout itself, so the row is attached without a separate addView.
     */
    private val rootView = View.inflate(context, R.layout.buzz_interstitial_view_interstitial_ad_link, this)
    private val navigationIcon: ImageView = rootView.findViewById(R.id.navigationIcon)
    private val navigationTitleText: TextView = rootView.findViewById(R.id.navigationTitleText)

    init {
        applyTheme()
    }

    private fun applyTheme() {
        val colorPrimary = theme.colorPrimary(context)

        var unwrappedDrawable: Drawable = navigationIcon.drawable
        var wrappedDrawable: Drawable = DrawableCompat.wrap(unwrappedDrawable)
        // mutate gives this drawable its own state, so tinting it does not recolor other views
        // that load the same resource.
        unwrappedDrawable = wrappedDrawable.mutate()
        // SRC_ATOP keeps the icon's shape and paints only its opaque pixels in the color.
        DrawableCompat.setTintMode(unwrappedDrawable, PorterDuff.Mode.SRC_ATOP)
        DrawableCompat.setTint(unwrappedDrawable, colorPrimary)
        navigationTitleText.setTextColor(colorPrimary)
    }

    fun setBuzzAdTheme(buzzAdTheme: BuzzAdInterstitialTheme) {
        theme = buzzAdTheme
        applyTheme()
    }
}
