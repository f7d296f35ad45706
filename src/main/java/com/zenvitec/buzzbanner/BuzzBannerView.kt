/*
 * A custom ConstraintLayout that inflates a layout holding a BannerAdView, configures it with a
 * placement id, size and app keys read from BuzzBanner, and relays its events to a
 * BuzzBannerViewListener. Settings arrive from XML attributes in the two- and three-argument
 * constructors or from setBuzzBannerConfig. Property setters push each value straight into the
 * inner ad view, so the binding must be inflated before any setter runs. The host forwards
 * activity lifecycle calls, which reach the ad view only once a placement id is set.
 */
package com.zenvitec.buzzbanner

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrovel.cashblock.unit.adcash.AppKeySetting
import com.zenrovel.cashblock.unit.adcash.BannerAdSize
import com.zenrovel.cashblock.unit.adcash.view.BannerAdView
import com.zenvitec.buzzbanner.databinding.BuzzBannerViewLayoutBinding
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class BuzzBannerView : ConstraintLayout {

    /**
     * Assigned in initView, which every constructor runs first; each setter below reads it, so a
     * setter running earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: BuzzBannerViewLayoutBinding

    private var placementId: String? = null
        set(value) {
            // Even a null id falls through to the key check below, so keys are pushed or a failure
            // is reported on every assignment.
            field = value
            value?.let { binding.bannerAdView.setPlacementId(value) }
            // Keys use the ageVerifier result at the moment the id is set, not when the ad later
            // loads.
            if (BuzzBanner.appId != null && BuzzBanner.appSecret != null) {
                binding.bannerAdView.setAppKeySetting(
                    AppKeySetting(
                        appId = BuzzBanner.appId!!,
                        appSecret = BuzzBanner.appSecret!!,
                        isVerified = BuzzBanner.ageVerifier.isVerified()
                    )
                )
            } else {
                // Whichever of appId or appSecret is missing is appended as the text "null".
                val errorMessage = buildString {
                    append(Native.a("0000342594c093e0697424bc0ce7b6b40cd388efbebf96e007bc7da868c5df0996e30840c2b661178d476b2958b34ac1d505d2fb"))
                    append(BuzzBanner.appId)
                    append(Native.a("00003426f314cf5d0f7becf06b4bab1a9e673f3e"))
                    append(BuzzBanner.appSecret)
                }
                BuzzLog.e(Native.a("0000342a65576ef4a373f2e41ab7d7e7befd7ab2"), errorMessage)
                // Failure goes to the listener set at this moment; during XML inflation that is
                // still the no-op default.
                listener.onFailed(AdError(errorMessage))
            }
        }
    private var bannerSize: BuzzBanner.BannerSize = BuzzBanner.BannerSize.W320XH50
        set(value) {
            // Converting before the assignment leaves the field unchanged if conversion throws.
            val size: BannerAdSize = BuzzBanner.BannerSize.convertToZenrovelSize(value)
            field = value
            binding.bannerAdView.setBannerAdSize(size)
        }

    /**
     * No-op callbacks, so events are dropped until the host supplies a listener.
     */
    private val defaultListener = object : BuzzBannerViewListener {
        override fun onClicked() {}
        override fun onFailed(adError: AdError) {}
        override fun onLoaded() {}
    }

    private var listener: BuzzBannerViewListener = defaultListener
        set(value) {
            field = value
            // A fresh adapter is registered on every assignment; it reads the listener property
            // when an event fires, so it always calls the current one.
            binding.bannerAdView.setListener(object : BannerAdView.Listener {
                override fun onClicked() {
                    listener.onClicked()
                    BuzzLog.d(
                        Native.a("0000342a65576ef4a373f2e41ab7d7e7befd7ab2"),
                        Native.a("0000342b42147fc81d9d52d0bcbbe54e652e9f8a")
                    )
                }

                override fun onFailed(adError: com.zenrovel.cashblock.unit.adcash.AdError) {
                    // Only the message is carried into this module's AdError; the ad view is
                    // hidden until a later onLoaded shows it again.
                    listener.onFailed(AdError(adError.errorMessage))
                    binding.bannerAdView.visibility = View.GONE
                    BuzzLog.d(
                        Native.a("0000342a65576ef4a373f2e41ab7d7e7befd7ab2"),
                        buildString {
                            append(Native.a("0000342d955e6c0fd912e9591dcfef192c35588d"))
                            append(adError.errorMessage)
                        }
                    )
                }

                override fun onLoaded() {
                    listener.onLoaded()
                    binding.bannerAdView.visibility = View.VISIBLE
                    BuzzLog.d(
                        Native.a("0000342a65576ef4a373f2e41ab7d7e7befd7ab2"),
                        Native.a("0000342e1f8e18c640a167f11cf20655e09535e8")
                    )
                }
            })
        }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
        // Attributes are applied after initView because they assign properties whose setters use
        // the binding.
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle) {
        initView()
        applyAttributes(attrs)
    }

    private fun initView() {
        binding = BuzzBannerViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Registers the adapter with the default listener so the ad view has callbacks before the
        // host sets one.
        setBuzzBannerViewListener(listener)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BuzzBannerView,
            0,
            0
        ).apply {
            try {
                // bz_banner_size is used as an ordinal: 0, the default, selects the first
                // BannerSize constant; a value past the last constant throws
                // ArrayIndexOutOfBoundsException.
                val size = BuzzBanner.BannerSize.values()[getInteger(
                    R.styleable.BuzzBannerView_bz_banner_size,
                    0
                )]
                // The ad view is only configured when a placement id is given in XML
                getString(R.styleable.BuzzBannerView_bz_placement_id)?.let {
                    placementId = it
                    // Size is applied only together with a placement id, so without one the
                    // default size is never pushed to the ad view.
                    bannerSize = size
                }
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                recycle()
            }
        }
    }

    /**
     * Call this method in Activity.onDestroy callback
     */
    fun onDestroy() {
        // Skipped while no placement id is set.
        if (null != placementId) {
            binding.bannerAdView.onDestroy()
        }
    }

    /**
     * Call this method in Activity.onPause callback
     */
    fun onPause() {
        if (null != placementId) {
            binding.bannerAdView.onPause()
        }
    }

    /**
     * Call this method in Activity.onResume callback
     */
    fun onResume() {
        // The initialization check runs before the placement check; on either failure the listener
        // is told and the ad view is not resumed.
        if (!BuzzBanner.initialized) {
            listener.onFailed(AdError(Native.a("0000343294c093e0697424bc0ce7b6b40cd388ef43e44b11f948a6ddb523301c677fd2b9")))
            return
        }
        if (null == placementId) {
            listener.onFailed(AdError(Native.a("00003433a250fed065bee700cb106c3d10a6daa196dc00bc4919832ffd1aa35bc640148c")))
            return
        }
        binding.bannerAdView.onResume()
    }

    /**
     * Call this method in Activity.onResume callback
     */
    @Deprecated("Use onResume() instead.", ReplaceWith("onResume()"))
    fun onResume(activity: Activity) {
        // The activity argument is ignored.
        onResume()
    }

    /**
     * Set the section in which you want to apply and how to display the advertisement
     */
    fun setBuzzBannerConfig(buzzBannerConfig: BuzzBannerConfig) {
        // Size is set before the id so the ad view already has its size when the id and keys are
        // pushed.
        bannerSize = buzzBannerConfig.bannerSize
        placementId = buzzBannerConfig.placementId
        invalidate()
        requestLayout()
    }

    /**
     * Set event callback by ad view
     */
    fun setBuzzBannerViewListener(listener: BuzzBannerViewListener) {
        // Assignment runs the property setter, which re-registers the adapter on the ad view.
        this.listener = listener
    }

    companion object
}
