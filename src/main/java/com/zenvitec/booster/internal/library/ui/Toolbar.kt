/*
 * A toolbar with a back icon, a title and an optional share button, inflated from a layout into
 * this view at construction. Callers wire the icon with setIconOnClickListener and either set the
 * title directly or pass a ToolbarComponent, which also decides whether the toolbar and its share
 * button show.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.feature.component.SharingComponent
import com.zenvitec.booster.internal.library.android.shareContent

internal class Toolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val container = View.inflate(context, R.layout.bst_toolbar, this)
    /**
     * The !! makes construction throw if the layout lacks any of these three ids.
     */
    private val backButton: ImageView = container.findViewById(R.id.toolbarBackButton)!!
    private val titleView: TextView = container.findViewById(R.id.toolbarTitleTextView)!!
    private val sharingButton: ImageView = container.findViewById(R.id.sharingButton)!!

    fun setIconOnClickListener(onClick: () -> Unit) {
        backButton.setOnClickListener { onClick.invoke() }
    }

    fun setTitle(@StringRes stringRes: Int) {
        titleView.setText(stringRes)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * A null component hides the whole toolbar with GONE, so it takes no layout space, and a
     * non-null one shows it again.
     */
    fun setToolbarComponent(component: ToolbarComponent?) {
        if (component != null) {
            visibility = VISIBLE
            setTitle(component.text)
            bindSharing(component.sharing)
        } else {
            visibility = GONE
        }
    }

    private fun bindSharing(sharing: SharingComponent?) {
        if (sharing == null) {
            sharingButton.visibility = GONE
            return
        }

        sharingButton.visibility = VISIBLE
        // Each bind replaces the previous listener, so the button shares the latest component's
        // type and content.
        sharingButton.setOnClickListener {
            shareContent(context, sharing.type, sharing.content)
        }
    }
}
