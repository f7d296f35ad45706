/*
 * Shows a hidden overlay with reward texts and a badge each time the view model's reward stream
 * emits an amount, and opens the feed when it is tapped. Its dependencies arrive only when
 * updateNativeAd gets an ad whose unit id differs from the last one; until then the lifecycle
 * callbacks skip all view-model work. Window focus decides between refreshing the amount and
 * clearing the overlay. Detaching drops the reward subscription, and reattaching subscribes again.
 * Each show and each click is reported with the current badge state and native type.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.di.NativeUnitId
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

class NativeToFeedOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val inflatedView: View
    private val rippleView: View
    private val popIconLayout: FrameLayout
    private val assistiveText: TextView
    private val emphasizedText: TextView
    private val notificationBadge: FrameLayout
    private val notificationBadgeText: TextView

    /**
     * Set only by injectComponent, so every path that uses it either runs after injection or
     * checks isInitialized first.
     */
    @Inject
    internal lateinit var viewModel: NativeToFeedOverlayViewModel

    /**
     * Comes from the component injected for the most recent new unit id, and is the id placed in
     * the feed entry point.
     */
    @Inject
    @NativeUnitId
    internal lateinit var nativeUnitId: String

    /**
     * Injected Properties
     */
    @set:Inject
    internal var buzzAdNavigator: BuzzAdNavigator? = null

    /**
     * Holds at most the single reward subscription, because subscribeRewardAmount clears it before
     * adding another.
     */
    private val disposables = CompositeDisposable()

    /**
     * Drives both the tracked events and the entry point type; changing it does not redraw the
     * overlay.
     */
    private var nativeType = NativeType.STANDARD

    private var _buzzAdTheme: BuzzAdTheme = BuzzAdTheme.globalTheme

    /**
     * Repaints the icon circle at once, so a theme set after construction still takes effect.
     */
    fun setBuzzAdTheme(buzzAdTheme: BuzzAdTheme) {
        _buzzAdTheme = buzzAdTheme
        applyThemeColor()
    }

    fun setNativeType(nativeType: NativeType) {
        this.nativeType = nativeType
    }

    private var nativeAd: NativeAd? = null

    /**
     * Inflating with this as root attaches the layout here; the view starts GONE and appears only
     * when a reward amount is emitted.
     */
    init {
        inflatedView = ConstraintLayout.inflate(context, R.layout.bzv_view_native_to_feed_overlay, this)
        rippleView = inflatedView.findViewById(R.id.nativeToFeedOverlayRippleView)
        popIconLayout = inflatedView.findViewById(R.id.nativeToFeedOverlayPopIconLayout)
        assistiveText = inflatedView.findViewById(R.id.nativeToFeedOverlayAssistiveText)
        emphasizedText = inflatedView.findViewById(R.id.nativeToFeedOverlayEmphasizedText)
        notificationBadge = inflatedView.findViewById(R.id.nativeToFeedOverlayNotificationBadge)
        notificationBadgeText = inflatedView.findViewById(R.id.nativeToFeedOverlayNotificationBadgeText)
        applyThemeColor()
        visibility = View.GONE
    }

    /**
     * Without the guard, a view attached before any ad arrives would touch an uninitialized view
     * model and throw.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the reward amount stream once the view is back in a window.
        if (::viewModel.isInitialized) subscribeRewardAmount()
    }

    override fun onDetachedFromWindow() {
        // clear keeps the container usable, which lets onAttachedToWindow subscribe again later.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!::viewModel.isInitialized) return

        // Gaining focus with an eligible ad asks for a fresh amount, which reaches showOverlay
        // through the stream; losing focus or an ineligible ad clears the view model and hides the
        // overlay.
        if (hasWindowFocus && viewModel.canUseNativeToFeedOverlay(nativeAd)) {
            viewModel.updateBaseRewardAmount()
        } else {
            viewModel.clear()
            hideOverlay()
        }
    }

    /**
     * Public APIs
     */
    fun setFeedLink(buzzAdNavigator: BuzzAdNavigator?) {
        this.buzzAdNavigator = buzzAdNavigator
    }

    /**
     * With no previous ad, any unit id counts as new and triggers injection; the same unit id
     * again only stores the ad, and null stores null without undoing injection.
     */
    fun updateNativeAd(nativeAd: NativeAd?) {
        nativeAd?.run {
            val unitId = nativeAd.unitId
            if (unitId != this@NativeToFeedOverlayView.nativeAd?.unitId) {
                injectComponent(unitId)
                bindEvents()
            }
        }
        // Assigned last because the check above compares against the previously stored ad.
        this.nativeAd = nativeAd
    }

    /**
     * Looks up the component provider by a fixed key and casts it; a missing or different entry
     * fails with an exception here.
     */
    private fun injectComponent(unitId: String) {
        // The component provider is registered in the injection map under this key
        val injectionProvider =
            Injection.providerMap[Native.a("0000497fee9551bcdbc810bd9a5b7a2a11a35d0a")] as NativeComponentProvider
        val nativeComponent = injectionProvider.getNativeComponent(unitId)
        // Also sets buzzAdNavigator through its setter, so it can replace a navigator given
        // earlier by setFeedLink.
        nativeComponent.inject(this)
    }

    /**
     * Each new unit id replaces the click listener and restarts the subscription against the newly
     * injected view model.
     */
    private fun bindEvents() {
        subscribeRewardAmount()
        rippleView.setOnClickListener {
            // Badge state is read at click time, so it reflects the last amount shown.
            viewModel.trackClickEvent(hasBadgeText(), nativeType)
            openFeed()
        }
    }

    private fun subscribeRewardAmount() {
        disposables.clear()
        // Work runs on an IO thread and results arrive on the main thread, where the views are
        // changed; an error is only logged and ends the stream.
        viewModel.baseRewardAmount.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { baseRewardAmount ->
                    showOverlay(baseRewardAmount)
                    viewModel.updateLastShownTimestamp()
                },
                { error -> BuzzLog.d(Native.a("00004d5c80306f5d74e61672eb3b71e35f699fcf2cbbd871f9cebbc5448fb4ecfbc9e196"), error) },
            )
            .addTo(disposables)
    }

    private fun openFeed() {
        // Without a navigator a click is still tracked but opens nothing.
        buzzAdNavigator?.let { navigator ->
            val entryPoint =
                when (nativeType) {
                    // Each native type maps to its own entry point type with the same injected
                    // unit id.
                    NativeType.STANDARD -> {
                        EntryPoint(EntryPoint.Type.NATIVE_TO_FEED_OVERLAY, nativeUnitId)
                    }

                    NativeType.NATIVE2 -> {
                        EntryPoint(EntryPoint.Type.NATIVE2_TO_FEED_OVERLAY, nativeUnitId)
                    }
                }
            navigator.setEntryPoint(entryPoint)
            navigator.open(context)
        }
    }

    /**
     * Texts and badge are filled before the view becomes visible, and every emission fades in
     * again and tracks another show event.
     */
    private fun showOverlay(baseRewardAmount: Int) {
        updateAssistiveText(baseRewardAmount)
        updateEmphasizedText(baseRewardAmount)
        updateNotificationBadge(baseRewardAmount)
        bringToFront()
        visibility = View.VISIBLE
        startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.zenvitec_fade_in_medium,
            ),
        )
        viewModel.trackShowEvent(hasBadgeText(), nativeType)
    }

    private fun hideOverlay() {
        // The fade-out plays only when the overlay is visible, so hiding an already hidden overlay
        // does nothing visible.
        if (this.visibility == View.VISIBLE) {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.zenvitec_fade_out_medium,
                ),
            )
        }
        visibility = View.GONE
    }

    private fun applyThemeColor() {
        val fillColor = _buzzAdTheme.colorPrimary(context)
        popIconLayout.background = createCircleDrawable(fillColor)
    }

    /**
     * Builds a new oval on each call, filled with the given color.
     */
    private fun createCircleDrawable(fillColor: Int): Drawable? {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(fillColor)
        return drawable
    }

    private fun updateAssistiveText(baseRewardAmount: Int) {
        assistiveText.text =
            if (baseRewardAmount > 0) {
                resources.getString(R.string.bzv_native_to_feed_overlay_with_base_reward_assistive_text)
            } else {
                resources.getString(R.string.bzv_native_to_feed_overlay_assistive_text)
            }
    }

    /**
     * Locale.ROOT keeps the formatted number independent of the device locale; an amount of 5 goes
     * into the reward template, while 0 or less uses the plain text.
     */
    private fun updateEmphasizedText(baseRewardAmount: Int) {
        val emphasizedText =
            if (baseRewardAmount > 0) {
                String.format(
                    Locale.ROOT,
                    resources.getString(R.string.bzv_native_to_feed_overlay_with_base_reward_emphasized_text),
                    baseRewardAmount,
                )
            } else {
                resources.getString(R.string.bzv_native_to_feed_overlay_emphasized_text)
            }
        this.emphasizedText.text = emphasizedText
    }

    /**
     * The badge shows only for positive amounts; 12 shows the max text formatted with 9, 7 shows
     * "7", and the text is still set while the badge is hidden.
     */
    private fun updateNotificationBadge(baseRewardAmount: Int) {
        this.notificationBadge.visibility =
            if (baseRewardAmount > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        this.notificationBadgeText.text =
            if (baseRewardAmount > MAXIMUM_NUMBER_ON_NOTIFICATION_BADGE) {
                String.format(
                    Locale.ROOT,
                    resources.getString(R.string.bzv_native_to_feed_overlay_notification_badge_max_text),
                    MAXIMUM_NUMBER_ON_NOTIFICATION_BADGE,
                )
            } else {
                baseRewardAmount.toString()
            }
    }

    /**
     * Since the text is never blank once set, this is in effect true only after a positive amount.
     */
    private fun hasBadgeText(): Boolean = notificationBadge.visibility == View.VISIBLE && notificationBadgeText.text.isNotBlank()

    companion object {
        // Amounts above this cap show the max text on the badge instead of their own digits.
        private const val MAXIMUM_NUMBER_ON_NOTIFICATION_BADGE = 9
    }
}
