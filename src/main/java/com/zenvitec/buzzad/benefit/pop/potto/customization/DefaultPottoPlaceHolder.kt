/*
 * Supplies a placeholder view and restyles it for each placeholder state. getView inflates the
 * layout and keeps the context and both child views in fields, and updateView then sets the image
 * saturation and a description string for the given state. updateView does nothing until getView
 * has run, because it returns early while the stored context is null. ALREADY_DRAWN and FAILED set
 * saturation 0.0, and the other three states set 1.0.
 */
package com.zenvitec.buzzad.benefit.pop.potto.customization

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzresource.setImageViewSaturation

class DefaultPottoPlaceHolder: PottoPlaceHolder {

    private var imageView: ImageView? = null
    private var descriptionView: TextView? = null
    private var context: Context? = null

    override fun getView(context: Context): View {
        this.context = context
        // The layout is inflated without a parent, so the returned view is not attached to
        // anything yet.
        val view = LayoutInflater.from(context).inflate(R.layout.benefit_pop_potto_placeholder_image_description, null)
        // If the layout lacks either id, that field stays null, and the safe calls in updateView
        // skip that view.
        imageView = view.findViewById(R.id.placeholderImage)
        descriptionView = view.findViewById(R.id.placeholderDescription)
        return view
    }

    override fun updateView(state: PottoPlaceHolder.State) {
        val context: Context = context ?: return
        when (state) {
            PottoPlaceHolder.State.DRAWABLE -> {
                imageView?.setImageViewSaturation(1.0f)
                descriptionView?.setText(context.getString(R.string.pop_potto_description_drawable))
            }
            PottoPlaceHolder.State.ALREADY_DRAWN -> {
                imageView?.setImageViewSaturation(0.0f)
                descriptionView?.setText(context.getString(R.string.pop_potto_description_already_drew))
            }
            PottoPlaceHolder.State.LAST_DAY -> {
                imageView?.setImageViewSaturation(1.0f)
                descriptionView?.setText(context.getString(R.string.pop_potto_description_succeeded))
            }
            PottoPlaceHolder.State.FAILED -> {
                imageView?.setImageViewSaturation(0.0f)
                descriptionView?.setText(context.getString(R.string.pop_potto_description_failed))
            }
            PottoPlaceHolder.State.NEVER_PARTICIPATED -> {
                imageView?.setImageViewSaturation(1.0f)
                descriptionView?.setText(context.getString(R.string.pop_potto_description_unqualified))
            }
        }
    }
}
