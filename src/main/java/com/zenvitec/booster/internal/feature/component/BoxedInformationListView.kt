/*
 * Lays out a title above a vertical list of boxed information rows, building both views in code
 * rather than from a layout file. The constructor pins the title to the top and constrains the
 * list beneath it through the title's generated id. renderView accepts only a
 * BoxedInformationListComponent. It sets the title and its supportive text color, then clears the
 * list and adds one BoxedInformationView per item, passing the brand theme along so each row
 * colors itself.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.buzzresource.R
import com.goggles.Native

internal class BoxedInformationListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {

    /**
     * The four-argument constructor applies zenvitec_text_size_14_regular as the default style
     * resource.
     */
    private val titleView: TextView = TextView(context, attributeSet, 0, R.style.zenvitec_text_size_14_regular)
    private val itemContainer: LinearLayout = LinearLayout(context)

    init {
        // The id must be set before the list's topToBottom constraint can refer to it.
        val titleId = ViewCompat.generateViewId()
        titleView.id = titleId
        this.addView(
            titleView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )
        itemContainer.id = ViewCompat.generateViewId()
        itemContainer.orientation = LinearLayout.VERTICAL
        this.addView(
            itemContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The list spans the full width between both parent edges and begins directly
                // under the title.
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = titleId
            }
        )
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        // Any other component type throws, so the caller must pair this view with the matching
        // component.
        if (component !is BoxedInformationListComponent) {
            throw Exception(Native.a("00002669f6b43ecb59a8a2da6d1d402595d8c8d1268273844496436404b3ddc81bcfad64ad0bc3bf38af864c774eef3b6cd2e576dcf876c6379bbef5e225991903cff1f7"))
        }

        // A null layoutParams keeps whatever params the view already has.
        layoutParams?.let { this.layoutParams = it }

        titleView.text = component.title
        titleView.setTextColor(ContextCompat.getColor(context, com.zenvitec.booster.R.color.bst_text_supportive))

        // A single params object, full width and wrapping its height, is handed to every row.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Clearing first makes a repeated render replace the rows instead of appending to them,
        // and an empty item list leaves only the title.
        itemContainer.removeAllViews()
        component.items.forEach { item ->
            val boxedInformationView = BoxedInformationView(context)
            boxedInformationView.renderView(item, layoutParams, brandColorTheme)
            itemContainer.addView(boxedInformationView)
        }
    }
}
