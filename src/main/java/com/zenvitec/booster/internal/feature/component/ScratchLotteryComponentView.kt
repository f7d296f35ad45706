/*
 * Renders a scratch lottery card as a back view showing the result text, with a scratch overlay
 * stacked on top while the component is idle. For a scratchable card, the overlay's
 * revealed-percent stream is observed on the main thread; once it passes a fifth, the overlay is
 * revealed, the done url is sent to the listener and an end event is tracked. For a card that is
 * not scratchable, a touch on the layout sends the blocked url instead. Each render first clears
 * the views, the touch listener and the subscriptions, and detaching from the window clears the
 * subscriptions too.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.scratch.ScratchBackView
import com.zenvitec.booster.internal.feature.campaign.presentation.scratch.ScratchOverlayView
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.goggles.Native

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class ScratchLotteryComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr), ComponentView {

    /**
     * A single back view is reused across renders; removeAllViews detaches it so it can be added
     * again.
     */
    private val backView: ScratchBackView = ScratchBackView(context)
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Starts true so nothing counts as pending, and is set false only when an idle overlay is
     * added.
     */
    private var revealHandled = true

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Uses clear rather than dispose so the container still accepts subscriptions if the view
        // is rendered again after reattaching.
        disposables.clear()
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        listener: ComponentView.ActionListener?
    ) {
        // Any other component type is rejected with an exception before any view state changes.
        if (component !is ScratchLotteryComponent) {
            throw Exception(Native.a("00002698c8b9fa6b3f476e3b5f112b6476d81dfdb8f2737c2ac7dc3da1f77e089480224456ad8bafc91b689ef5876b707c67b55ed946c9557cbcfb5098264bd9dedc807a"))
        }
        layoutParams?.let { this.layoutParams = it }
        // The old overlay, touch listener and subscriptions are reset together, so a stale overlay
        // from an earlier render can't fire the done url.
        removeAllViews()
        setOnTouchListener(null)
        disposables.clear()
        // Width comes from the caller (full width without params), height is fixed at 80dp
        // converted to pixels.
        val currentLayoutParams =
            LayoutParams(layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT, 80.toPxInt(context))
        backView.renderView(component.resultText, brandColorTheme)
        addView(backView, currentLayoutParams)
        // Other states show only the back view, with no overlay and no touch handling.
        if (component.state == ScratchLotteryComponent.State.IDLE) {
            val overlayView = ScratchOverlayView(context)
            revealHandled = false
            // Added after the back view, so in the RelativeLayout it draws on top of it with the
            // same size.
            addView(overlayView, currentLayoutParams)
            if (component.scratchable) {
                disposables.add(
                    overlayView.revealedPercent()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { percent: Float ->
                                // Reveal the whole card once a fifth of it has been scratched
                                if (percent >= 0.2 && !revealHandled) {
                                    overlayView.reveal()
                                    // The flag acts once: for emissions 0.15, 0.2, 0.35, nothing
                                    // happens at 0.15, the reveal and fetch run at 0.2, and 0.35
                                    // is ignored.
                                    revealHandled = true
                                    listener?.onAction(ComponentView.Action.FetchUrl(component.doneUrl))
                                    UserEventTracker.track(UserEventType.SCRATCH_LOTTERY_SCRATCH_END)
                                }
                            },
                            { }
                        )
                )
                // Scratching is turned on only after the subscription is in place.
                overlayView.setScratchable(true)
            } else {
                setOnTouchListener { _, event ->
                    onScratchTouch(
                        listener,
                        component,
                        event
                    )
                }
            }
        }
    }

    // A touch on a card that can't be scratched yet fetches the blocked url and is consumed
    private fun onScratchTouch(
        listener: ComponentView.ActionListener?,
        component: ScratchLotteryComponent,
        event: MotionEvent
    ): Boolean {
        // Only ACTION_DOWN is consumed, so each gesture sends the blocked url and tracks the event
        // once. Every other action returns false.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onAction(ComponentView.Action.FetchUrl(component.unScratchableUrl))
                UserEventTracker.track(UserEventType.SCRATCH_LOTTERY_SCRATCH_BLOCKED)
                true
            }

            else -> {
                false
            }
        }
    }

    companion object
}
