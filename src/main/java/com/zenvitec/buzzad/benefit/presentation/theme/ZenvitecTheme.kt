/*
 * Holds colour and icon resource ids for the SDK's screens, set through chained builder calls that
 * return the concrete subclass. Unset values stay 0. The property getters fill each light shade
 * from the next darker shade, and the context methods turn ids into colours, ending at
 * DEFAULT_PRIMARY. apply copies another theme while keeping those fallbacks live rather than
 * fixed.
 */
package com.zenvitec.buzzad.benefit.presentation.theme

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * The look the SDK's screens share: the primary colour and its shades, the reward and participated
 * icons. Each setter returns the theme itself (T), so settings chain.
 */
open class ZenvitecTheme<T : ZenvitecTheme<T>> {
    @ColorRes var colorPrimary: Int = 0
        private set
    /** A shade that is not set is the next darker one's resource, down to the primary colour. */
    @ColorRes var colorPrimaryLight: Int = 0
        get() = if (field != 0) field else colorPrimary
        private set
    @ColorRes var colorPrimaryLighter: Int = 0
        get() = if (field != 0) field else colorPrimaryLight
        private set
    @ColorRes var colorPrimaryLightest: Int = 0
        get() = if (field != 0) field else colorPrimaryLighter
        private set
    @ColorRes var colorPrimaryDark: Int = 0
        get() = if (field != 0) field else colorPrimary
        private set
    /**
     * 0 means no icon, and RewardIconView then keeps its own image.
     */
    @DrawableRes var rewardIcon: Int = 0
        private set
    @DrawableRes var participatedIcon: Int = 0
        private set
    var usePrimaryColorInFilter: Boolean = false
        private set

    /**
     * The cast holds only when a subclass names itself as T, as in class X : ZenvitecTheme<X>.
     * Otherwise the mismatch shows up where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    fun colorPrimary(@ColorRes color: Int): T = self().also { colorPrimary = color }
    fun colorPrimaryLight(@ColorRes color: Int): T = self().also { colorPrimaryLight = color }
    fun colorPrimaryLighter(@ColorRes color: Int): T = self().also { colorPrimaryLighter = color }
    fun colorPrimaryLightest(@ColorRes color: Int): T = self().also { colorPrimaryLightest = color }
    fun colorPrimaryDark(@ColorRes color: Int): T = self().also { colorPrimaryDark = color }
    fun rewardIcon(@DrawableRes icon: Int): T = self().also { rewardIcon = icon }
    fun participatedIcon(@DrawableRes icon: Int): T = self().also { participatedIcon = icon }
    fun usePrimaryColorInFilter(use: Boolean): T = self().also { usePrimaryColorInFilter = use }

    /** The colours themselves; a shade that is not set falls back to the primary colour. */
    @ColorInt fun colorPrimary(context: Context): Int = color(context, colorPrimary, DEFAULT_PRIMARY)
    /**
     * With the light shade unset, its getter already returns the primary id. The fallback argument
     * therefore matters only when no primary id is set either, and then the chain ends at
     * DEFAULT_PRIMARY.
     */
    @ColorInt fun colorPrimaryLight(context: Context): Int = color(context, colorPrimaryLight, colorPrimary(context))
    @ColorInt fun colorPrimaryLighter(context: Context): Int = color(context, colorPrimaryLighter, colorPrimaryLight(context))
    @ColorInt fun colorPrimaryLightest(context: Context): Int = color(context, colorPrimaryLightest, colorPrimaryLighter(context))
    @ColorInt fun colorPrimaryDark(context: Context): Int = color(context, colorPrimaryDark, colorPrimary(context))
    @ColorInt fun getPrimaryColor(context: Context): Int = colorPrimary(context)

    /**
     * 0 is read as unset, and any other id is resolved through ContextCompat against the given
     * context.
     */
    private fun color(context: Context, @ColorRes res: Int, @ColorInt fallback: Int) =
        if (res != 0) ContextCompat.getColor(context, res) else fallback

    /** Takes over every setting of another theme. */
    open fun apply(other: ZenvitecTheme<*>) {
        colorPrimary = other.colorPrimary
        // The other theme's getters return fallbacks, so a shade equal to the one it falls back to
        // is stored as 0. For example, another theme with primary P and light unset gives light =
        // 0 here, which then still follows this theme's primary.
        colorPrimaryLight = other.colorPrimaryLight.takeIf { it != other.colorPrimary } ?: 0
        colorPrimaryLighter = other.colorPrimaryLighter.takeIf { it != other.colorPrimaryLight } ?: 0
        colorPrimaryLightest = other.colorPrimaryLightest.takeIf { it != other.colorPrimaryLighter } ?: 0
        colorPrimaryDark = other.colorPrimaryDark.takeIf { it != other.colorPrimary } ?: 0
        rewardIcon = other.rewardIcon
        participatedIcon = other.participatedIcon
        usePrimaryColorInFilter = other.usePrimaryColorInFilter
    }

    companion object {
        @ColorInt
        const val DEFAULT_PRIMARY: Int = 0xFF3D5AFE.toInt()
    }
}
