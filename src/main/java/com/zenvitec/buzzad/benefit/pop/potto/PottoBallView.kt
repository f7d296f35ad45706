/*
 * Shows one potto ball as an icon and a line of text chosen by a status. The sealed status picks
 * the drawable. Active and Disabled carry their own title, while Pending uses a fixed string
 * resource. setStatus sends each case to one private show step, which writes both views of the
 * inflated layout.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.databinding.BzViewPopPottoBallBinding

/**
 * One potto ball: a drawn number, a number that no longer counts, or a draw still to come.
 */
class PottoBallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    sealed class PottoBallStatus {
        data class Active(val title: String) : PottoBallStatus()
        data class Disabled(val title: String) : PottoBallStatus()
        object Pending : PottoBallStatus()
    }

    /**
     * Inflated with this view as its parent and attached at once, so the icon and text views exist
     * from construction onward.
     */
    private val binding = BzViewPopPottoBallBinding.inflate(LayoutInflater.from(context), this, true)

    fun setStatus(status: PottoBallStatus) {
        when (status) {
            is PottoBallStatus.Active -> show(R.drawable.benefit_pop_ic_potto_ball, status.title)
            is PottoBallStatus.Disabled -> show(R.drawable.bz_pop_potto_ball_disabled, status.title)
            PottoBallStatus.Pending -> show(R.drawable.bz_pop_potto_ball_pending, context.getString(R.string.bz_pop_potto_ball_pending))
        }
    }

    private fun show(iconResId: Int, title: String) {
        binding.iconView.setImageResource(iconResId)
        binding.textView.text = title
    }
}
