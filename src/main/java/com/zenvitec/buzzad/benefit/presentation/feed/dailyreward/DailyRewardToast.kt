/*
 * Shows a brief toast that uses its own inflated layout and sits at the top of the screen. Also
 * maps ad error types to localized messages. A caller can pass the result of
 * getErrorStringFromResource straight into show.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.goggles.Native

internal object DailyRewardToast {
    /**
     * Multiplies by the screen density and truncates, so 80 at density 2.75 gives 220 pixels.
     */
    private fun Int.dpToPx(context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (this * scale).toInt()
    }

    fun getErrorStringFromResource(adErrorType: AdError.AdErrorType): String {
        // Only a connection timeout gets the check-network text. Every other error type falls back
        // to the try-again text.
        val messageResId = when (adErrorType) {
            AdError.AdErrorType.CONNECTION_TIMEOUT -> R.string.bzv_feed_daily_reward_error_message_check_network
            else -> R.string.bzv_feed_daily_reward_error_message_try_again
        }
        return BuzzAdBenefitBase.getInstance().core.applicationContext.getString(messageResId)
    }

    fun show(
        context: Context,
        message: String?,
    ) {
        // A null message shows nothing and inflates nothing.
        if (message == null) return
        val inflater = context.getSystemService(Native.a("00004a2b8546b7d36da9b28a2f0d06047eff9c62")) as LayoutInflater
        val view = inflater.inflate(R.layout.bzv_fragment_feed_daily_reward_toast, null)
        val textView: TextView = view.findViewById(R.id.messageTextView)
        textView.text = message
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        // Stretches the toast across the screen width and places it 80 dp below the top edge.
        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 80.dpToPx(context))
        toast.view = view
        toast.show()
    }
}
