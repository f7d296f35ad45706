/*
 * Shows a full-width dialog anchored to the bottom of the screen that renders a
 * BottomSheetComponent in brand colors, with one tappable row per item when the component has
 * items. onCreate injects the navigator and image loader and sets the window's dimmer and
 * animation. Dialog.show runs onCreate on first display, so show(component, theme) calls
 * super.show before anything reads those fields. It then widens the window, inflates a fresh
 * binding, fills it through bindComponent, wires the close and confirm buttons and records a show
 * event. Tapping a row navigates through ActivityNavigator using that row's destination map and
 * records which row and target were chosen.
 */
package com.zenvitec.booster.internal.feature.component

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstBottomSheetDialogBinding
import com.zenvitec.booster.databinding.BstBottomSheetDialogItemBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.DividerView
import com.zenvitec.booster.internal.library.ui.UpperCornerRoundDrawable
import com.zenvitec.booster.internal.library.ui.ViewUtil
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt
import javax.inject.Inject

/**
 * The dialog takes its look from bst_bottom_sheet_dialog_style, and the constructor's context is
 * kept for pixel conversion, colors and navigation.
 */
internal class BottomSheetDialog(private val context: Context) : Dialog(context, R.style.bst_bottom_sheet_dialog_style) {
    /**
     * Both injected fields stay unset until onCreate runs, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var activityNavigator: ActivityNavigator
    @Inject lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        val buzzBoosterComponent = BuzzBooster.getBuzzBoosterComponent()
        // Injection comes before super.onCreate, so the fields are ready before any later setup of
        // the dialog.
        buzzBoosterComponent.inject(this)

        super.onCreate(savedInstanceState)

        // A tap on the dimmed area outside the sheet, or the back key, closes it.
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        window?.setBackgroundDrawableResource(R.color.bst_dimmer_base)
        window?.setWindowAnimations(R.style.bst_bottom_sheet_dialog_animation)
    }

    fun show(bottomSheetComponent: BottomSheetComponent, brandColorTheme: BrandColorTheme) {
        super.show()

        // Copying the current attributes keeps every other window setting while the sheet spans
        // the full width and sits at the bottom.
        window?.attributes = WindowManager.LayoutParams().apply {
            copyFrom(window?.attributes)
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = android.view.Gravity.BOTTOM
        }

        // Each call inflates a new layout and replaces the content view, so calling show again
        // rebuilds all rows and tracks another show event.
        val binding = BstBottomSheetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindComponent(binding, bottomSheetComponent, brandColorTheme)
        bindClickListeners(binding)

        UserEventTracker.track(UserEventType.BOTTOM_SHEET_SHOW)
    }

    private fun bindComponent(
        binding: BstBottomSheetDialogBinding,
        bottomSheetComponent: BottomSheetComponent,
        brandColorTheme: BrandColorTheme
    ) = with(binding) {
        label.text = bottomSheetComponent.label
        title.text = bottomSheetComponent.title

        confirmButton.text = bottomSheetComponent.buttonText
        confirmButton.background = GradientDrawable().apply {
            this.cornerRadius = 8.toPxFloat(context)
            this.setColor(brandColorTheme.getPrimaryColor(context))
        }

        bottomSheetLayout.background = UpperCornerRoundDrawable(
            ContextCompat.getColor(context, R.color.bst_background_default_container),
            8.toPxFloat(context)
        )
        // The image loader is passed a loop count of 1 for the GIF.
        imageLoader.loadAnimatedGifWithLoopCount(imageView, bottomSheetComponent.imageResourceId, 1)

        // With items, only the close button shows; without items, only the confirm button shows
        // and the empty item container is hidden.
        if (bottomSheetComponent.items.isNotEmpty()) {
            closeButton.visibility = View.VISIBLE
            confirmButton.visibility = View.GONE
        } else {
            closeButton.visibility = View.GONE
            confirmButton.visibility = View.VISIBLE
            itemContainer.visibility = View.GONE
        }

        bottomSheetComponent.items.forEach { item ->
            if (itemContainer.childCount != 0) {
                // A divider is added only when the container already holds a view, so three items
                // put into an empty container give item, divider, item, divider, item.
                itemContainer.addView(
                    DividerView(context).apply {
                        // The divider is a 1 dp tall line inset 20 dp on the left and right, with
                        // 4 dp above and below, each converted to pixels for the screen density.
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1.toPxInt(context)).apply {
                            leftMargin = 20.toPxInt(context)
                            rightMargin = 20.toPxInt(context)
                            topMargin = 4.toPxInt(context)
                            bottomMargin = 4.toPxInt(context)
                        }
                    }
                )
            }

            val itemBinding = BstBottomSheetDialogItemBinding.inflate(layoutInflater)
            itemBinding.label.text = item.label
            itemBinding.title.text = item.title
            itemBinding.button.text = item.buttonText
            ViewUtil.changeBackgroundTint(itemBinding.button, brandColorTheme.getPrimaryColor(context))
            imageLoader.loadImage(itemBinding.icon, item.iconUrl)

            // These casts throw unless the item layout gives the icon a LayerDrawable background
            // with a GradientDrawable layer under R.id.shape_circle.
            val drawable = itemBinding.icon.background as LayerDrawable
            val circleDrawable: GradientDrawable = drawable.findDrawableByLayerId(R.id.shape_circle) as GradientDrawable
            circleDrawable.setColor(ContextCompat.getColor(context, R.color.bst_background_subtle))

            // The whole row is clickable, not only its button.
            itemBinding.root.setOnClickListener {
                onItemClick(bottomSheetComponent, item, it)
            }
            itemContainer.addView(itemBinding.root)
        }

        // An empty label hides its view instead of leaving a blank line.
        if (bottomSheetComponent.label.isEmpty()) {
            label.visibility = View.GONE
        }
    }

    private fun bindClickListeners(binding: BstBottomSheetDialogBinding) {
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onItemClick(
        component: BottomSheetComponent,
        item: BottomSheetComponent.Item,
        view: View
    ) {
        // navigate and getTarget are given the same lookup into destinationMap, so the tracked
        // target matches the navigation. indexOf reports the first equal item, so two equal items
        // both record the lower index.
        activityNavigator.navigate(context, { element -> item.destinationMap[element] })

        UserEventTracker.track(
            UserEventType.BOTTOM_SHEET_ITEM_CLICK,
            mapOf(
                UserEventValueKey.INDEX to component.items.indexOf(item),
                UserEventValueKey.TARGET to activityNavigator.getTarget { element -> item.destinationMap[element] }
            )
        )
    }

    /**
     * Confirm and close both only dismiss the dialog, and neither uses the clicked view.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object
}
