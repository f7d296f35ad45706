/*
 * Inflates a ticker layout and, once bound to a native ad, decides whether to run a scrolling
 * ticker message. bind first injects dependencies from a component chosen by the ad's unit id,
 * then looks up an optional extauth ticker manager from the SDK feature config. Only when that
 * manager exists and agrees to show the ticker does the view subscribe to the ad's events and hand
 * itself, its text view and the message to NativeAdTickerManager. Click events are forwarded to
 * the extauth manager, and every other ad event is ignored.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManager
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdTickerManager
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.dagger.base.Injection
import com.goggles.Native
import javax.inject.Inject

class TickerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Filled by injectDependencies; reading it before bind has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var nativeAdTickerManager: NativeAdTickerManager

    /**
     * Stays null when the feature config has no extauth provider factory, which keeps the ticker
     * off and makes tickerMessage use its fallback.
     */
    private var extauthTickerManager: ExtauthProviderTickerManager? = null

    private val tickerLayout: ViewGroup
    private val tickerTextView: TextView

    init {
        View.inflate(context, R.layout.buzz_native_view_ticker, this)
        tickerLayout = findViewById(R.id.layoutTickerMessage)
        tickerTextView = findViewById(R.id.textTickerMessage)
    }

    private fun initExtauthTickerManager() {
        // A null config or factory assigns nothing, so any manager set by an earlier bind is kept.
        BuzzAdBenefitBase.getInstance().config.getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java)?.extauthProviderTickerManagerFactory?.let {
            extauthTickerManager = it.getProviderTickerManager(context)
        }
    }

    /**
     * Injection must come first because bind later calls nativeAdTickerManager.
     */
    private fun setupAd(nativeAd: NativeAd) {
        val unitId = nativeAd.unitId
        injectDependencies(unitId)
        initExtauthTickerManager()
    }

    private fun shouldShowTicker(): Boolean {
        return extauthTickerManager?.shouldShowTickerMessage() ?: false
    }

    private fun setOnNativeAdEventListener(nativeAd: NativeAd) {
        nativeAd.addNativeAdEventListener(
            object : NativeAdEventListener {
                override fun onImpressed(nativeAd: NativeAd) {
                    // do nothing
                }

                override fun onClicked(nativeAd: NativeAd) {
                    extauthTickerManager?.onClicked()
                }

                override fun onParticipated(nativeAd: NativeAd) {
                    // do nothing
                }

                override fun onRewardRequested(nativeAd: NativeAd) {
                    // do nothing
                }

                override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult) {
                    // do nothing
                }

        })
    }

    fun bind(nativeAdView: NativeAdView, nativeAd: NativeAd) {
        setupAd(nativeAd)
        if (shouldShowTicker()) {
            setOnNativeAdEventListener(nativeAd)
            // Passes this view itself as the layout to make visible.
            nativeAdTickerManager.setTickerView(this, tickerTextView, tickerMessage)
        }
    }

    /**
     * Falls back to the string from Native.a when there is no extauth manager or its message is
     * null.
     */
    val tickerMessage: String
        get() = extauthTickerManager?.externalAuthMessage
            ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")

    fun injectDependencies(unitId: String) {
        // The as-cast throws ClassCastException for a non-null entry of another type, while a
        // missing entry reaches the IllegalStateException.
        val nativeComponentProvider =
            Injection.providerMap[Native.a("000028f2d79fffb72fd5a10f0b6fa82d505e35ff")] as NativeComponentProvider?
                ?: throw IllegalStateException(Native.a("00002d1fd2d0675a514a3c5f1d2d99edb0d75b2d06eda118e26b33a20645ed41add8bd27d08fe0f8f431dfe06117f44ef1dacd99"))
        nativeComponentProvider.getNativeComponent(unitId).inject(this)
    }
}
