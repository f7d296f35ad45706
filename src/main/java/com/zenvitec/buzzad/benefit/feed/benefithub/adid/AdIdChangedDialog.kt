/*
 * Shows a full-width, rounded, yes/no dialog and reports the user's choice through the listener.
 * The content view, background and click handlers are set in show() rather than onCreate, so every
 * show() inflates the layout again. Each path that closes the dialog reports exactly one answer:
 * the confirm button reports Yes, and the close button and back-press cancel report No.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.adid

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding
import com.zenvitec.buzzresource.R

class AdIdChangedDialog(context: Context) : Dialog(context) {
    var listener: AdIdChangedDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside taps are ignored, but back still cancels, which reaches the cancel listener and
        // reports No.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        // A transparent window lets the GradientDrawable's rounded corners show through.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun show() {
        super.show()

        // Copies the current window attributes so only the width changes to full screen width.
        val params = WindowManager.LayoutParams().apply {
            copyFrom(window?.attributes)
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window?.attributes = params

        val binding = ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rootView.background = GradientDrawable().apply {
            cornerRadius = 16.toPxFloat(context)
            setColor(ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_background_default))
        }

        // dismiss() does not fire the cancel listener, so the listener hears No only once here.
        binding.closeButton.setOnClickListener {
            listener?.onAdIdChangedDialogDismissedWithNo()
            this@AdIdChangedDialog.dismiss()
        }
        binding.confirmButton.setOnClickListener {
            listener?.onAdIdChangedDialogDismissedWithYes()
            this@AdIdChangedDialog.dismiss()
        }
        // Covers back-press cancellation; it is attached during show() and replaced on each call.
        this.setOnCancelListener {
            listener?.onAdIdChangedDialogDismissedWithNo()
        }
    }

    interface AdIdChangedDialogListener {
        fun onAdIdChangedDialogDismissedWithYes()

        fun onAdIdChangedDialogDismissedWithNo()
    }
}
