/*
 * A text view drawn as an outlined pill. Fixed padding and a single text appearance are applied in
 * init. The background is rebuilt as a transparent rounded rectangle, stroked in the current text
 * color, whenever the size or text color changes. The setBackground, setPadding and
 * setTextAppearance overrides act as guards: they forward only the values this class uses itself,
 * and otherwise log a warning and drop the call. setColor, setColorRes and setTextColor all end in
 * updateBackground.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import kotlin.math.min

class ZenvitecLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    companion object {
        private val NAMESPACE_ANDROID  = Native.a("00004e79b9a7612d8e39941fea600e33649bfb87c91ac8aab4a1202239e01eae5a86d62130c4305a1c0168315b8411f4577ca813")
        private val TAG  = Native.a("00004e9d8d7d635902cd53fe89c5b455d0d31a52")
    }

    /**
     * The drawable last built by updateBackground. It stays null until the first size or text
     * color change, and setBackground compares against it to tell internal calls apart.
     */
    private var labelDrawable: Drawable? = null

    /**
     * Read from dimension resources. setPadding accepts only exactly these values: horizontal on
     * left and right, vertical on top and bottom.
     */
    private val horizontalPadding: Int = resources.getDimensionPixelSize(R.dimen.zenvitec_label_padding_horizontal)
    private val verticalPadding: Int = resources.getDimensionPixelSize(R.dimen.zenvitec_label_padding_vertical)

    /**
     * The only style the setTextAppearance overrides let through.
     */
    private val textAppearanceResId: Int = R.style.bzv_h9

    /**
     * The fields above are initialized before this block, so the internal padding and appearance
     * calls pass the guards in the overrides.
     */
    init {
        validateAttributes(attrs)

        setPaddingInternal()
        setTextAppearanceInternal()
    }

    private fun setPaddingInternal() {
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    private fun setTextAppearanceInternal() {
        setTextAppearance(context, textAppearanceResId)
    }

    /**
     * A new drawable is built each time, so labelDrawable is always the instance given to the
     * view. The radius is half the shorter side: a 120 x 40 px view gets 20 px and fully round
     * ends, and a zero-sized view gets 0. The stroke reads currentTextColor, so this must run
     * after the text color changes.
     */
    private fun updateBackground() {
        labelDrawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, android.R.color.transparent))
            cornerRadius = min(width, height) * 0.5f
            setStroke(resources.getDimensionPixelSize(R.dimen.zenvitec_label_stroke_width), currentTextColor)
        }

        setBackgroundDrawable(labelDrawable)
    }

    /**
     * This method only logs. Each when branch tests one or more Android-namespace attributes whose
     * names come from Native.a. Because when stops at the first match, at most one warning is
     * logged even if several attributes are present. A null attrs, as for a view built in code,
     * skips every check.
     */
    private fun validateAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val backgroundAttr = Native.a("00004e83b2e14bea410f0a7af529f5e4a305fbe4")
            val androidNamespace = Native.a("00004e79b9a7612d8e39941fea600e33649bfb87c91ac8aab4a1202239e01eae5a86d62130c4305a1c0168315b8411f4577ca813")

            when {
                attrs.getAttributeValue(androidNamespace, backgroundAttr) != null -> {
                    BuzzLog.w(TAG, Native.a("00004e9e309abec62a41052306e508e3f5ee7f443077c0bb1028a81f2cb1d8867e06ab1bae70db34e082c8689b0aceb87e4e564cb3fdd9359e136b8b8e60efc2bd394fe7215afc8525871d445e335986f4c8ea42"))
                }

                attrs.getAttributeValue(androidNamespace, Native.a("00004e8595aa8e077e5dbfe387dde73faa3b6901")) != null
                        || attrs.getAttributeValue(androidNamespace, Native.a("00004e86006d0bc779997738018cc8fd0a258474")) != null
                        || attrs.getAttributeValue(androidNamespace, Native.a("00004e87e7dd70f6716813aadcf322e4d11c52ab")) != null
                        || attrs.getAttributeValue(androidNamespace, Native.a("00004e8849a1f8bdfe725ab8f6637e3bc3a9a4dc")) != null
                        || attrs.getAttributeValue(androidNamespace, Native.a("00004e89ea97c198c6ab0e4d30c9e25c1e1c80b9")) != null
                        || attrs.getAttributeValue(androidNamespace, Native.a("00004e8a9e0d9031d0df51569da4c49643e4c16c47184adf54bf8929c58d17a6fd9738e1")) != null
                        || attrs.getAttributeValue(androidNamespace, Native.a("00004e8bbfab59b3199a30b235842bedd9122212")) != null -> {
                    BuzzLog.w(TAG, Native.a("00004ea048c7739211317a5c1a0a02e52ac1be68eb17f7507179ce2696efb067f59f139bb493050baa17d28cff03b2f748723dae467e23739c3cd9b2068d0a18d1aa2f8f"))
                }

                attrs.getAttributeValue(androidNamespace, Native.a("00004e8c74f09bf5846372fa5f2c8ab81b0cd3a0")) != null -> {
                    BuzzLog.w(TAG, Native.a("00004e9ffe556756ba5a37febdbbfc63f8f438ad398e008f96d8699c24353808e08100cba7c24bb8fb2b943cb4b305c9d7f86ae8660f9f167da489660eb27f82b9e88d7082392a4ceceb965b73faa6d282721bdc"))
                }
            }
        }
    }

    /**
     * The corner radius depends on width and height, so each size change rebuilds the background.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBackground()
    }

    /**
     * Only the current labelDrawable is forwarded, and any other drawable is dropped with a
     * warning. While labelDrawable is still null, setBackground(null) matches the first branch and
     * is forwarded.
     */
    override fun setBackground(background: Drawable?) {
        when (background) {
            labelDrawable -> {
                // internal usage
                super.setBackground(background)
            }
            else -> {
                BuzzLog.w(TAG, Native.a("00004e9e309abec62a41052306e508e3f5ee7f443077c0bb1028a81f2cb1d8867e06ab1bae70db34e082c8689b0aceb87e4e564cb3fdd9359e136b8b8e60efc2bd394fe7215afc8525871d445e335986f4c8ea42"))
            }
        }
    }

    /**
     * setPadding(0, 0, 0, 0) is ignored with a warning unless both padding dimensions resolve to
     * 0.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when {
            left == horizontalPadding
                    && top == verticalPadding
                    && right == horizontalPadding
                    && bottom == verticalPadding -> {
                // internal usage
                super.setPadding(left, top, right, bottom)
            }
            else -> {
                BuzzLog.w(TAG, Native.a("00004ea148c7739211317a5c1a0a02e52ac1be68eb17f7507179ce2696efb067f59f139bb493050baa17d28cff03b2f748723daec20e5d373628f3c79cc524bb3835a931"))
            }
        }
    }

    /**
     * Both setTextAppearance overloads accept only textAppearanceResId and log and ignore any
     * other style.
     */
    override fun setTextAppearance(resId: Int) {
        when (resId) {
            textAppearanceResId -> {
                // internal usage
                super.setTextAppearance(resId)
            }
            else -> {
                BuzzLog.w(TAG, Native.a("00004e9ffe556756ba5a37febdbbfc63f8f438ad398e008f96d8699c24353808e08100cba7c24bb8fb2b943cb4b305c9d7f86ae8660f9f167da489660eb27f82b9e88d7082392a4ceceb965b73faa6d282721bdc"))
            }
        }
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        when (resId) {
            textAppearanceResId -> {
                // internal usage
                super.setTextAppearance(context, resId)
            }
            else -> {
                BuzzLog.w(TAG, Native.a("00004e9ffe556756ba5a37febdbbfc63f8f438ad398e008f96d8699c24353808e08100cba7c24bb8fb2b943cb4b305c9d7f86ae8660f9f167da489660eb27f82b9e88d7082392a4ceceb965b73faa6d282721bdc"))
            }
        }
    }

    /**
     * Rebuilding here keeps the outline in step with the text. The ColorStateList overload does
     * the same, with the stroke taking the color for the current state through currentTextColor.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        updateBackground()
    }

    override fun setTextColor(colors: ColorStateList?) {
        super.setTextColor(colors)
        updateBackground()
    }

    fun setColor(color: Int) {
        setTextColor(color)
    }

    fun setColor(colors: ColorStateList) {
        setTextColor(colors)
    }

    /**
     * The resource is resolved to a single int, so state-dependent colors need
     * setColor(ColorStateList).
     */
    fun setColorRes(@ColorRes resId: Int) {
        setTextColor(ContextCompat.getColor(context, resId))
    }
}
