/*
 * Builds a toolbar menu icon by inflating a layout into itself, setting the icon image and an
 * optional tint once at construction, then letting callers toggle a plain badge and a count badge.
 * The tint resource is applied only when it differs from RESOURCE_ID_NOT_SET. changeTint recolours
 * the icon only if a tint list is already present, so an icon built without a tint keeps its own
 * colours. The count badge shows the number as text up to 9 and swaps to a separate image for
 * larger counts.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.zenvitec.buzzad.benefit.pop.R

internal class PopMenuImageView(
    context: Context,
    @DrawableRes itemImageResId: Int,
    @ColorRes tintResId: Int,
) : RelativeLayout(context) {
    companion object {
        /**
         * Sentinel for tintResId meaning the init block leaves the icon untinted.
         */
        const val RESOURCE_ID_NOT_SET = -1
    }
    val itemImageResId: Int = itemImageResId
    val tintResId: Int = tintResId
    /**
     * Passing this as the root attaches the layout to this view, so the findViewById lookups below
     * find its children.
     */
    private val menuView = inflate(context, R.layout.benefit_pop_view_pop_menu, this)
    private val notificationBadge: ImageView = menuView.findViewById(R.id.notificationBadge)
    private val countNotificationBadgeLayout: LinearLayout = menuView.findViewById(R.id.countNotificationBadgeLayout)
    private val countNotificationBadgeNinePlus: ImageView = menuView.findViewById(R.id.countNotificationBadgeNinePlus)
    private val countNotificationBadge: TextView = menuView.findViewById(R.id.countNotificationBadge)
    private val imageMenuItem: ImageView = menuView.findViewById(R.id.imageMenuItem)
    /**
     * Non-null only after init applied a tint resource or setIconTint was called.
     */
    private fun hasIconTint(): Boolean = ImageViewCompat.getImageTintList(imageMenuItem) != null
    fun changeTint(@ColorInt colorInt: Int) {
        if (hasIconTint()) setIconTint(colorInt)
    }
    fun hideCountNotificationBadge() {
        countNotificationBadgeLayout.visibility = GONE
    }
    fun hideNotificationBadge() {
        notificationBadge.visibility = GONE
    }
    fun setIconTint(@ColorInt tint: Int) {
        ImageViewCompat.setImageTintList(imageMenuItem, ColorStateList.valueOf(tint))
    }
    fun showCountNotificationBadge(count: Int) {
        countNotificationBadgeLayout.visibility = VISIBLE
        // For example, 12 shows the nine-plus image and hides the text, while 3 shows the text
        // "3"; zero and negative counts also take the text branch.
        if (count > 9) {
            countNotificationBadgeNinePlus.visibility = VISIBLE
            countNotificationBadge.visibility = GONE
        } else {
            countNotificationBadgeNinePlus.visibility = GONE
            countNotificationBadge.visibility = VISIBLE
            countNotificationBadge.text = count.toString()
        }
    }
    fun showNotificationBadge() {
        notificationBadge.visibility = VISIBLE
    }
    /**
     * Property initializers and init blocks run in declaration order, so this block runs after
     * imageMenuItem has been looked up.
     */
    init {
        imageMenuItem.setImageResource(itemImageResId)
        if (tintResId != RESOURCE_ID_NOT_SET) ImageViewCompat.setImageTintList(
            imageMenuItem,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    tintResId,
                ),
            ),
        )
    }
}
