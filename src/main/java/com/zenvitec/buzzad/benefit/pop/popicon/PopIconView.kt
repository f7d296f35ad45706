/*
 * Round icon view whose background is an oval filled with the theme's primary color and whose
 * image is picked by setIcon. Three negative codes select built-in drawables, and any other value
 * is used as a drawable resource ID. The context is wrapped in the AppCompat theme before
 * AppCompatImageView receives it. Assigning theme repaints the background. The reward image is
 * read from the theme only when setIcon asks for it, so setIcon must be called again after a theme
 * change to refresh that image.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class PopIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(ContextThemeWrapper(context, R.style.Theme_AppCompat), attrs, defStyleAttr) {

    /**
     * The initializer sets the backing field directly and skips the setter, so no oval background
     * is drawn until this property is assigned after construction.
     */
    var theme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme
        set(value) {
            field = value
            setBackgroundDrawable(value.colorPrimary(context))
            invalidate()
        }

    init {
        // CENTER draws the image unscaled, so the app and reward icons appear at the bitmap size
        // that createScaledDrawable produces.
        scaleType = ImageView.ScaleType.CENTER
        elevation = resources.getDimension(R.dimen.bz_pop_elevation)
    }

    private fun getSelectedDrawable() = ContextCompat.getDrawable(context, R.drawable.bz_default_pop_icon_selected)

    /**
     * Rasterizes the drawable into a width-by-height ARGB bitmap by drawing it with those bounds,
     * and returns null when the resource cannot be loaded.
     */
    private fun createScaledDrawable(resId: Int, width: Int, height: Int): Drawable? {
        ContextCompat.getDrawable(context, resId)?.let { drawable ->
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)

            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            return BitmapDrawable(resources, scaledBitmap)
        }
        return null
    }

    /**
     * Uses the host app's launcher icon, with both sides taken from the same dimension so the
     * result is square.
     */
    private fun getAppIconDrawable() = createScaledDrawable(
        context.applicationInfo.icon,
        resources.getDimensionPixelSize(com.zenvitec.buzzad.benefit.pop.R.dimen.bz_pop_icon_app_launcher_drawable_size),
        resources.getDimensionPixelSize(com.zenvitec.buzzad.benefit.pop.R.dimen.bz_pop_icon_app_launcher_drawable_size)
    )

    private fun getRewardIconDrawable() = createScaledDrawable(
        theme.rewardIcon,
        resources.getDimensionPixelSize(com.zenvitec.buzzad.benefit.pop.R.dimen.bz_pop_icon_reward_drawable_size),
        resources.getDimensionPixelSize(com.zenvitec.buzzad.benefit.pop.R.dimen.bz_pop_icon_reward_drawable_size)
    )

    private fun setBackgroundDrawable(@ColorInt color: Int) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
        background = drawable
    }

    /**
     * The three negative codes match the companion constants, and every other value goes straight
     * to setImageResource.
     */
    fun setIcon(resId: Int) {
        when (resId) {
            DEFAULT_CLOSE -> setImageDrawable(getSelectedDrawable())
            DEFAULT_REWARD_READY -> setImageDrawable(getRewardIconDrawable())
            DEFAULT_IDLE -> {
                // Only this branch changes the background. The other branches keep whatever
                // background was last set, so leaving the idle state needs theme to be reassigned
                // to restore the colored oval.
                setBackgroundDrawable(ContextCompat.getColor(context, android.R.color.transparent))
                setImageDrawable(getAppIconDrawable())
            }
            else -> setImageResource(resId)
        }
    }

    /**
     * Sentinel codes accepted by setIcon.
     */
    companion object {
        const val DEFAULT_CLOSE = -3
        const val DEFAULT_REWARD_READY = -2
        const val DEFAULT_IDLE = -1
    }
}
