/*
 * Shows a full-width, cancelable pop-up with a title, label, button text and image taken from a
 * PopUpComponent, and logs a page visit for it. The caller uses show(popUpComponent). On first
 * display, its super.show() call runs onCreate, which injects imageLoader and makes the window
 * background transparent, so the loader is ready before bindComponent uses it. The confirm button
 * only dismisses the dialog.
 */
package com.zenvitec.booster.internal.feature.component

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.zenvitec.booster.databinding.BstPopUpDialogBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.goggles.Native
import javax.inject.Inject

internal class PopUpDialog(context: Context) : Dialog(context) {

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Sent as the page name with the page-visit event; setting it before show changes what is
     * tracked.
     */
    var pageName: String = Native.a("0000268025dad425fcf4b751a4a2ccfcaf8adba3")

    override fun onCreate(savedInstanceState: Bundle?) {
        BuzzBooster.buzzBoosterComponent.inject(this)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun show(popUpComponent: PopUpComponent) {
        super.show()
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Copying the current attributes first keeps every other window setting, so only the width
        // changes to fill the screen.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        val binding: BstPopUpDialogBinding =
            BstPopUpDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindComponent(binding, popUpComponent)
        bindListeners(binding)
        UserEventTracker.track(
            UserEventType.PAGE_VISIT,
            mapOf(UserEventValueKey.PAGE_NAME to pageName))
    }

    private fun bindComponent(
        binding: BstPopUpDialogBinding,
        popUpComponent: PopUpComponent
    ) {
        binding.title.text = popUpComponent.title
        binding.label.text = popUpComponent.label
        binding.confirmButton.text = popUpComponent.buttonText
        imageLoader.loadImageIntoAmbiguousSizeImage(
            binding.imageView,
            popUpComponent.imageUrl
        )
    }

    private fun bindListeners(binding: BstPopUpDialogBinding) {
        binding.confirmButton.setOnClickListener { dismiss() }
    }
}
