/*
 * Shows a permission prompt in an AlertDialog built from an inflated view binding, filling the
 * title and messages and tinting the switch image and both buttons with colorPrimary. Each call to
 * show builds a new dialog. Every user action is routed to one DialogEventListener callback: the
 * positive and negative buttons notify and then dismiss, while back or outside-tap cancel notifies
 * onCancel only.
 */
package com.zenvitec.buzzad.benefit.permission.presentation

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.ImageViewCompat
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BuzzBaseViewPermissionDialogBinding

data class PermissionAlertDialog(
    private val textTitle: String,
    private val textMessage: String,
    private val textMessageAllowPermission: String,
    private val colorPrimary: Int,
) {
    fun show(context: Context, dialogEventListener: DialogEventListener) {
        val binding = BuzzBaseViewPermissionDialogBinding.inflate(LayoutInflater.from(context))
        // The dialog is created before the buttons are wired because their click handlers capture
        // it in order to dismiss it.
        val dialog = AlertDialog.Builder(context, R.style.BuzzBase_Theme_Zenvitec_PermissionDialog)
            .setView(binding.root)
            .setCancelable(true)
            .setOnCancelListener { di -> handleCancel(dialogEventListener, di) }
            .create()

        binding.textTitle.text = textTitle
        binding.textMessage.text = textMessage
        binding.textMessageAllowPermission.text = textMessageAllowPermission
        // The switch is an image, so the colour is applied as a tint rather than a text colour.
        ImageViewCompat.setImageTintList(binding.allowPermissionSwitch, ColorStateList.valueOf(colorPrimary))
        binding.positiveButton.apply {
            setTextColor(colorPrimary)
            setOnClickListener { view -> handlePositiveClick(dialogEventListener, dialog, view) }
        }
        binding.negativeButton.apply {
            setTextColor(colorPrimary)
            setOnClickListener { view -> handleNegativeClick(dialogEventListener, dialog, view) }
        }

        dialog.show()
    }

    interface DialogEventListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
        fun onCancel()
    }

    companion object {
        /**
         * The listener is told first. dismiss does not fire the cancel listener, so onCancel is
         * not also called.
         */
        private fun handlePositiveClick(listener: DialogEventListener, dialog: AlertDialog, view: View) {
            listener.onPositiveButtonClick()
            dialog.dismiss()
        }

        /**
         * Cancelling already closes the dialog, so this only notifies the listener.
         */
        private fun handleCancel(listener: DialogEventListener, di: DialogInterface) {
            listener.onCancel()
        }

        private fun handleNegativeClick(listener: DialogEventListener, dialog: AlertDialog, view: View) {
            listener.onNegativeButtonClick()
            dialog.dismiss()
        }
    }
}
