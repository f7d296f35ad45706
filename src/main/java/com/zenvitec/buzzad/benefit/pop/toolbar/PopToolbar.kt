/*
 * Builds the pop feed's toolbar from two inflated layouts: the default toolbar, and a left part
 * that holds the title and is inflated into the toolbar's left container. Menu buttons go one at a
 * time into the right RelativeLayout and are chained through lastRightMenuButton, so the order of
 * addRightMenuButton calls sets their order from the right edge.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.databinding.BzViewPopToolbarDefaultBinding
import com.zenvitec.buzzad.benefit.pop.databinding.BzViewPopToolbarDefaultLeftBinding

/**
 * The pop feed's toolbar: the title on the left, menu buttons from the right edge inwards.
 */
internal class PopToolbar(context: Context) : FrameLayout(context) {
    /** The default menu items: settings, inquiry, potto and roulette. */
    enum class DefaultMenuItem(val iconResId: Int) {
        a(R.drawable.bz_pop_ic_menu_settings),
        b(R.drawable.bz_pop_ic_menu_inquiry),
        c(R.drawable.bz_pop_ic_menu_potto),
        d(R.drawable.bz_pop_ic_menu_roulette),
    }

    private val binding = BzViewPopToolbarDefaultBinding.inflate(LayoutInflater.from(context), this, true)
    private val leftBinding = BzViewPopToolbarDefaultLeftBinding.inflate(LayoutInflater.from(context), binding.toolbarLeftLayout, true)
    /**
     * The most recently added button, which the next one is placed to the start of; null until the
     * first add.
     */
    private var lastRightMenuButton: View? = null

    fun setTitle(title: String) {
        leftBinding.textTitle.text = title
    }

    fun buildDefaultMenuItemView(type: DefaultMenuItem, context: Context): PopMenuImageView =
        PopMenuImageView(context, type.iconResId, PopMenuImageView.RESOURCE_ID_NOT_SET)

    /** Each button goes to the left of the one added before it. */
    fun addRightMenuButton(view: View) {
        // A generated id is needed because START_OF refers to the previous button by id, and a
        // view without an id could not be anchored.
        view.id = View.generateViewId()
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val previous = lastRightMenuButton
        if (previous == null) {
            // The first button sits at the parent's end. With A added and then B, B lands at A's
            // start, so in a left-to-right layout A stays rightmost.
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
        } else {
            params.addRule(RelativeLayout.START_OF, previous.id)
        }
        binding.toolbarRightMenuLayout.addView(view, params)
        lastRightMenuButton = view
    }
}
