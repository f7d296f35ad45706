/*
 * A ConstraintLayout that inflates its error layout into itself and shows one text message. As a
 * ComponentView it can be placed by the campaign rendering code, where renderView shows the
 * suggest-update string, while ErrorActivity calls setMessage directly with its own text.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstErrorViewBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.goggles.Native

internal class ErrorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr),
    ComponentView {

    private val layoutInflater: LayoutInflater
    private val binding: BstErrorViewBinding

    init {
        layoutInflater = context.getSystemService(Native.a("000025e0e0ba6f874544dcc75b780b0f914a7705")) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this view and the binding
        // reaches them.
        binding = BstErrorViewBinding.inflate(layoutInflater, this, true)
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        // Caller-supplied layout params replace the current ones only when present, and the
        // component's content, theme and listener are not read.
        layoutParams?.let { setLayoutParams(it) }
        setMessage(R.string.bst_suggest_update_message)
    }

    fun setMessage(@StringRes resId: Int) {
        binding.errorMessageTextView.setText(resId)
    }

    fun setMessage(message: String) {
        binding.errorMessageTextView.text = message
    }
}
