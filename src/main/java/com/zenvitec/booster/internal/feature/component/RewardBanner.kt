/*
 * Builds, in code, a rounded pill-shaped row: a left slot that shows either a text chip or an
 * icon, a one-line description, and a chevron at the right edge. The constructor creates and lays
 * out all views once, with both slot views hidden, and renderView fills them from a
 * RewardBannerComponent. The left slot is a FrameLayout whose ID the description is constrained
 * to, so the description takes the space between the slot and the chevron.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt

class RewardBanner @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val container: FrameLayout
    private val typeChip: TextView
    private val descriptionView: TextView
    private val iconView: ImageView
    private val chevronView: ImageView

    init {
        container = FrameLayout(context)

        typeChip = TextView(context).apply {
            background = GradientDrawable().apply {
                this.setColor(ContextCompat.getColor(context, R.color.bst_background_chip))
                // GradientDrawable caps a corner radius at half the shape's smaller side, so 99 dp
                // gives fully rounded ends at this chip's height.
                cornerRadius = 99.toPxFloat(context)
            }
            setPadding(
                12.toPxFloat(context).toInt(),
                4.toPxFloat(context).toInt(),
                12.toPxFloat(context).toInt(),
                4.toPxFloat(context).toInt(),
            )
            setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
            maxLines = 1
            textSize = 14f
            // Hidden until renderView picks the chip; while it is GONE, the container measures
            // only its visible child.
            visibility = View.GONE
        }
        descriptionView = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.bst_text_title))
            maxLines = 1
            textSize = 14f
            ellipsize = TextUtils.TruncateAt.END
        }
        iconView = ImageView(context).apply {
            visibility = View.GONE
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        chevronView = ImageView(context).apply {
            setImageResource(R.drawable.bst_ic_chevron_right)
            setColorFilter(ContextCompat.getColor(context, R.color.bst_text_supportive))
        }

        background = GradientDrawable().apply {
            this.setColor(ContextCompat.getColor(context, R.color.bst_background_subtle))
            cornerRadius = 99.toPxFloat(context)
        }
        // Generated IDs give the description's leftToRight and rightToLeft constraints a target;
        // without them, those links would point nowhere.
        val chevronId = ViewCompat.generateViewId()
        val containerId = ViewCompat.generateViewId()
        chevronView.id = chevronId
        container.id = containerId

        container.addView(
            typeChip,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            ).also {
                it.gravity = Gravity.CENTER
            }
        )
        container.addView(
            iconView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 24.toPxInt(context)).also {
                it.gravity = Gravity.CENTER
            }
        )
        addView(
            container,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).also {
                it.topToTop = LayoutParams.PARENT_ID
                it.bottomToBottom = LayoutParams.PARENT_ID
                it.leftToLeft = LayoutParams.PARENT_ID
                it.leftMargin = 20.toPxInt(context)
            }
        )
        addView(
            chevronView,
            LayoutParams(
                16.toPxInt(context),
                16.toPxInt(context),
            ).also {
                it.topToTop = LayoutParams.PARENT_ID
                it.bottomToBottom = LayoutParams.PARENT_ID
                it.rightToRight = LayoutParams.PARENT_ID
                it.rightMargin = 20.toPxInt(context)
            }
        )
        addView(
            descriptionView,
            LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            ).also {
                it.topToTop = LayoutParams.PARENT_ID
                it.bottomToBottom = LayoutParams.PARENT_ID
                it.leftToRight = containerId
                it.rightToLeft = chevronId
                it.leftMargin = 8.toPxInt(context)
                // A bias of 0 keeps short text against the left slot instead of centering it.
                it.horizontalBias = 0f
            }
        )
    }

    fun renderView(component: RewardBannerComponent) {
        // The icon wins when both imageId and type are set. If neither is set, both slot views
        // stay GONE and the container has zero width, leaving only its 20 dp margin plus the
        // description's 8 dp.
        if (component.imageId != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(component.imageId)
        } else if (component.type != null) {
            typeChip.visibility = View.VISIBLE
            typeChip.text = component.type
        }
        descriptionView.text = component.description
    }
}
