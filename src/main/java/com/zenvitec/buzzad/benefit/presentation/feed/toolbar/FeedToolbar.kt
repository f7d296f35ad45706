/*
 * Inflates its layout into this view and keeps the icon, title and right-hand menu container from
 * it, so callers set the icon, its tint and the title, and add menu views, without touching the
 * layout.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.zenvitec.buzzad.benefit.presentation.feed.R

/**
 * The feed's toolbar: an icon, a title and the menu buttons on the right.
 */
class FeedToolbar(context: Context) : LinearLayout(context) {
    private val icon: ImageView
    private val title: TextView
    private val rightMenuLayout: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.zenvitec_feed_view_feed_toolbar, this, true)
        icon = findViewById(R.id.toolbarIcon)
        title = findViewById(R.id.toolbarTitle)
        rightMenuLayout = findViewById(R.id.toolbarRightMenuLayout)
    }

    fun setIconResource(@DrawableRes iconResId: Int) {
        icon.setImageResource(iconResId)
    }

    /**
     * The tint holds for every state of the icon and stays when the icon resource changes later.
     */
    fun setIconTint(@ColorInt color: Int) {
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color))
    }

    fun setTitle(text: String) {
        title.text = text
    }

    /**
     * Buttons appear in the order they are added; nothing here removes them.
     */
    fun addRightMenuButton(view: View) {
        rightMenuLayout.addView(view)
    }
}
