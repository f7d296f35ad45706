/*
 * A grid cell with a circular highlight: a FrameLayout inflates a layout holding a background
 * image, a title and an icon, then styles them from XML attributes. A click toggles selection.
 * While the cell is pressed or selected the oval background image is shown, and selection also
 * switches the title to a bold text style. The view owns its background and padding: setBackground
 * and setPadding accept only its own oval drawable or its dimension paddings and log a warning
 * otherwise. validateAttributes also warns about such XML attributes at construction.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class ZenvitecGridItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only this exact padding on all four sides passes setPadding.
     */
    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.zenvitec_grid_item_padding_horizontal)
    private val verticalPadding = resources.getDimensionPixelSize(R.dimen.zenvitec_grid_item_padding_vertical)

    private val backgroundView: ImageView
    private val titleView: TextView
    private val iconView: ImageView

    private var gridItemDrawable: Drawable? = null
    private var gridItemTextColor = 0
    private var gridItemBackgroundColor = 0

    init {
        // The layout must be inflated into this view before the findViewById calls below, which
        // fail through !! if an id is missing.
        inflate(context, R.layout.zenvitec_view_grid_item, this)

        validateAttributes(attrs)

        backgroundView = findViewById<ImageView>(R.id.zenvitecGridItemBackground)!!
        titleView = findViewById<TextView>(R.id.zenvitecGridItemTitle)!!
        iconView = findViewById<ImageView>(R.id.zenvitecGridItemIcon)!!

        // Calling recycle in finally returns the TypedArray even if a color lookup throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ZenvitecGridItem, 0, 0).apply {
            try {
                getString(R.styleable.ZenvitecGridItem_zenvitec_grid_item_title)?.let {
                    // The title is set only when the attribute is present; otherwise the inflated
                    // layout's text stays.
                    setText(it)
                }

                setIcon(
                    getResourceId(
                        R.styleable.ZenvitecGridItem_zenvitec_grid_item_icon_src,
                        R.drawable.bzv_ic_check
                    )
                )

                // Colors are read as resource references and resolved through ContextCompat. An
                // attribute that is not a reference falls back to the default color resource.
                gridItemTextColor = ContextCompat.getColor(
                    context,
                    getResourceId(
                        R.styleable.ZenvitecGridItem_zenvitec_grid_item_text_color,
                        R.color.zenvitec_grid_item_text_color_default
                    )
                )

                gridItemBackgroundColor = ContextCompat.getColor(
                    context,
                    getResourceId(
                        R.styleable.ZenvitecGridItem_zenvitec_grid_item_bg_color,
                        R.color.zenvitec_grid_item_bg_color_default
                    )
                )
            } finally {
                recycle()
            }
        }

        titleView.setTextColor(gridItemTextColor)

        // The view is clickable and focusable so that taps reach performClick, which drives
        // selection.
        isClickable = true
        isFocusable = true

        // The oval is built only after the background color has been read from XML.
        updateBackgroundDrawable()
    }

    /**
     * Builds a new oval drawable on each call and places it in the background ImageView rather
     * than as the view's own background, so setBackground is not involved.
     */
    private fun updateBackgroundDrawable() {
        gridItemDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(gridItemBackgroundColor)
        }

        backgroundView.setImageDrawable(gridItemDrawable)
    }

    /**
     * Selected text uses the bold variant of the same style.
     */
    private fun updateTextAppearance() {
        if (isSelected) {
            titleView.setTextAppearance(context, R.style.bzv_h8_bold)
        } else {
            titleView.setTextAppearance(context, R.style.bzv_h8)
        }
    }

    // Warns about XML attributes that this view manages by itself
    private fun validateAttributes(attrs: AttributeSet?) {
        // Null attrs, as when the view is built in code, skip all checks. The else-if chain logs
        // at most one warning.
        if (attrs != null) {
            val attributeName = Native.a("00004e83b2e14bea410f0a7af529f5e4a305fbe4")
            val namespaceAndroid = Native.a("00004e79b9a7612d8e39941fea600e33649bfb87c91ac8aab4a1202239e01eae5a86d62130c4305a1c0168315b8411f4577ca813")
            if (attrs.getAttributeValue(namespaceAndroid, attributeName) != null) {
                BuzzLog.w(TAG, Native.a("00004e98b4729823fd7e040e17af09f44f59d664563909fea655e3bad858ae3031809424933eece444126f1796d281f80ad5a6a20a943b89bb56f387a416614a244c53a727d0a2f557a3b430815a865360c8b5d8"))
            } else if (attrs.getAttributeValue(namespaceAndroid, Native.a("00004e8595aa8e077e5dbfe387dde73faa3b6901")) != null
                || attrs.getAttributeValue(namespaceAndroid, Native.a("00004e86006d0bc779997738018cc8fd0a258474")) != null
                || attrs.getAttributeValue(namespaceAndroid, Native.a("00004e87e7dd70f6716813aadcf322e4d11c52ab")) != null
                || attrs.getAttributeValue(namespaceAndroid, Native.a("00004e8849a1f8bdfe725ab8f6637e3bc3a9a4dc")) != null
                || attrs.getAttributeValue(namespaceAndroid, Native.a("00004e89ea97c198c6ab0e4d30c9e25c1e1c80b9")) != null
                || attrs.getAttributeValue(namespaceAndroid, Native.a("00004e8a9e0d9031d0df51569da4c49643e4c16c47184adf54bf8929c58d17a6fd9738e1")) != null
                || attrs.getAttributeValue(namespaceAndroid, Native.a("00004e8bbfab59b3199a30b235842bedd9122212")) != null
            ) {
                BuzzLog.w(TAG, Native.a("00004e9a48c7739211317a5c1a0a02e52ac1be680d702472f18616b10cbe3276880ae8245dc3d3c197b0ee25bc40930485abecc2d3f52442271dab3ad9144f96c8623820"))
            } else if (attrs.getAttributeValue(namespaceAndroid, Native.a("00004e8c74f09bf5846372fa5f2c8ab81b0cd3a0")) != null) {
                BuzzLog.w(TAG, Native.a("00004e99fe556756ba5a37febdbbfc63f8f438ad398e008f96d8699c24353808e08100cb2093ab96806f7309e82fcff2dc5bcab2ab3764af75ca6267f81224e7b4a27b327fbcdcc0ccd99fadf545acfcab04f42b"))
            }
        }
    }

    /**
     * Selection flips before super.performClick so that click listeners already see the new state.
     */
    override fun performClick(): Boolean {
        isSelected = !isSelected
        return super.performClick()
    }

    override fun setBackground(background: Drawable?) {
        // Any drawable other than the view's own oval is dropped with a warning instead of being
        // applied.
        if (background != gridItemDrawable) {
            BuzzLog.w(TAG, Native.a("00004e9b309abec62a41052306e508e3f5ee7f443077c0bb1028a81f2cb1d8867e06ab1bca2d3b7bcbb60d05138cf5b8577a95dd1d0f22cf50b35fe33555f116cd048aee868f935edcf3007431be50e4be485b59"))
        } else {
            super.setBackground(background)
        }
    }

    /**
     * Resolves the drawable through ContextCompat. Construction uses this same path for the XML
     * icon, which defaults to R.drawable.bzv_ic_check.
     */
    fun setIcon(@DrawableRes resId: Int) {
        iconView.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    fun setIcon(resourceDrawable: Drawable?) {
        iconView.setImageDrawable(resourceDrawable)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Any other padding is ignored with a warning, which keeps the cell's inner spacing fixed.
        if (left == horizontalPadding && top == verticalPadding && right == horizontalPadding && bottom == verticalPadding) {
            super.setPadding(left, top, right, bottom)
        } else {
            BuzzLog.w(TAG, Native.a("00004e9c48c7739211317a5c1a0a02e52ac1be680d702472f18616b10cbe3276880ae8245dc3d3c197b0ee25bc40930485abecc24eae15fb9b2c87d52e0ad614fdd9911a"))
        }
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)

        // INVISIBLE rather than GONE keeps the background's space in the layout. setSelected
        // applies the same rule, so either state keeps the background visible.
        if (pressed || isSelected) {
            backgroundView.visibility = View.VISIBLE
        } else {
            backgroundView.visibility = View.INVISIBLE
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (isSelected != selected) {
            isSelected = selected
            refreshDrawableState()
        }

        // The text style is refreshed on every call, even when the selection did not change.
        updateTextAppearance()

        if (isPressed || isSelected) {
            backgroundView.visibility = View.VISIBLE
        } else {
            backgroundView.visibility = View.INVISIBLE
        }
    }

    /**
     * Rebuilds the oval with the new color. This one color serves both the pressed and the
     * selected highlight.
     */
    fun setSelectedBackgroundColor(backgroundColor: Int) {
        this.gridItemBackgroundColor = backgroundColor
        updateBackgroundDrawable()
    }

    fun setSelectedBackgroundColorRes(backgroundColorRes: Int) {
        this.gridItemBackgroundColor = ContextCompat.getColor(context, backgroundColorRes)
        updateBackgroundDrawable()
    }


    fun setText(@StringRes resId: Int) {
        titleView.text = context.getString(resId)
    }

    fun setText(text: String) {
        titleView.text = text
    }

    fun setTextColor(textColor: Int) {
        gridItemTextColor = textColor
        titleView.setTextColor(gridItemTextColor)
    }

    fun setTextColorRes(textColorRes: Int) {
        // Resolves the resource through ContextCompat and, like setTextColor, stores the color
        // before applying it to the title.
        gridItemTextColor = ContextCompat.getColor(context, textColorRes)
        titleView.setTextColor(gridItemTextColor)
    }

    companion object {
        private val TAG = Native.a("00004e94ddeeb9aa5fe759fa6d6b486858279f47")
        private val NAMESPACE_ANDROID = Native.a("00004e79b9a7612d8e39941fea600e33649bfb87c91ac8aab4a1202239e01eae5a86d62130c4305a1c0168315b8411f4577ca813")
    }
}
