/*
 * Inflates a native ad layout, fills it from a NativeAd, and passes the ad's events and its video
 * events on to listeners set from outside. getView must run before bind, because bind reads its
 * views from the lateinit adView that getView assigns. getView also runs initCtaView on the
 * inflated CTA view and keeps the result in ctaViewInitialized. In bind, that flag decides whether
 * the CTA view is handed to the binder or bound through bindCtaView. The holder registers itself
 * as the ad's event listener and forwards each callback to nativeAdListener, and video errors with
 * a message are also shown as a toast.
 */
package com.zenvitec.buzzad.benefit.pop.presentation

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener
import com.goggles.Native

open class DefaultPopNativeAdViewHolder(private val context: Context) :
    NativeAdEventListener {

    /**
     * Assigned only by getView, so calling bind first throws UninitializedPropertyAccessException.
     */
    private lateinit var adView: NativeAdView
    /**
     * While null, ad callbacks received by this holder go nowhere.
     */
    private var nativeAdListener: NativeAdEventListener? = null
    private var videoEventListener: VideoEventListener? = null
    /**
     * Stays false unless a subclass's initCtaView returns true, or until getView runs at all.
     */
    private var ctaViewInitialized: Boolean = false

    fun bind(nativeAd: NativeAd) {
        // Removing before adding means binding the same ad again does not register this holder a
        // second time.
        nativeAd.removeNativeAdEventListener(this)
        nativeAd.addNativeAdEventListener(this)
        val mediaView = adView.findViewById<MediaView>(R.id.mediaView)
        val titleTextView = adView.findViewById<TextView>(R.id.textTitle)
        val imageIconView = adView.findViewById<ImageView>(R.id.imageIcon)
        val textDescriptionView = adView.findViewById<TextView>(R.id.textDescription)
        val defaultCtaView: DefaultCtaView = adView.findViewById(R.id.ctaView)

        val viewBinder = NativeAdViewBinder.Builder(adView, mediaView)
            .titleTextView(titleTextView)
            .descriptionTextView(textDescriptionView)
            .iconImageView(imageIconView).apply {
                // A CTA view set up by initCtaView is bound by bindCtaView and only made clickable
                if (!ctaViewInitialized) {
                    // Default path, in which the binder sets up the CTA view itself.
                    ctaView(defaultCtaView)
                } else {
                    bindCtaView(nativeAd, defaultCtaView)
                    addClickableView(defaultCtaView)
                }
            }.build()
        viewBinder.bind(nativeAd)

        // Set on every bind and replaces the earlier listener; each callback does nothing while
        // videoEventListener is null.
        mediaView.setVideoEventListener(object : VideoEventListener {
            override fun onVideoStarted() {
                videoEventListener?.onVideoStarted()
            }

            override fun onResume() {
                videoEventListener?.onResume()
            }

            override fun onPause() {
                videoEventListener?.onPause()
            }

            override fun onReplay() {
                videoEventListener?.onReplay()
            }

            override fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?) {
                // The toast appears only when a message exists, but the outside listener is told
                // about every error.
                if (errorMessage != null) {
                    Toast.makeText(mediaView.context, errorMessage, Toast.LENGTH_SHORT).show()
                }
                videoEventListener?.onError(videoErrorStatus, errorMessage)
            }
            override fun onLanding() {
                videoEventListener?.onLanding()
            }
            override fun onVideoEnded() {
                videoEventListener?.onVideoEnded()
            }
        })
    }

    /**
     * By default a new CtaPresenter is bound to the ad on each call, and overriding changes how
     * the CTA is filled.
     */
    open fun bindCtaView(nativeAd: NativeAd, ctaView: DefaultCtaView) {
        CtaPresenter(ctaView).apply {
            bind(nativeAd)
        }
    }

    fun getView(): NativeAdView {
        // The service name and the error text both come from Native.a; if the result is not a
        // LayoutInflater, the cast throws ClassCastException.
        val inflater =
            (context.getSystemService(Native.a("00002e9a8546b7d36da9b28a2f0d06047eff9c62"))
                ?: throw NullPointerException(Native.a("00002e9cfc32428df9c97776b0536f737db6161180e018069eaa3cff9674acd02f4f5c8c691c745f6f45ef3d9ac25ab03cd9453257a9d470ed12712ac64ad69c9ee29714142dd1e660dad662366318b14960264f"))) as LayoutInflater

        // With a null root and attachToRoot false, the view is returned unattached, and its root
        // must be a NativeAdView or the cast fails.
        adView =
            (inflater.inflate(
                R.layout.bz_view_feed_ad,
                null,
                false,
            )
                ?: throw NullPointerException(Native.a("00002e9bfc32428df9c97776b0536f737db6161180e018069eaa3cff9674acd02f4f5c8c3d1315341eae1d982817e64800e806ea934a9e27d8fa88159ba1d051599e2eada7f2efc77695e30c184e25447411ac1b300cd24e5caff5e6eeea097d5a5d2e79f272b848098ddc454894076c6c5acd1e"))) as NativeAdView

        // Each call inflates a fresh view and replaces adView; if the layout has no ctaView, the
        // flag keeps its earlier value.
        adView.findViewById<DefaultCtaView>(R.id.ctaView)?.let {
            ctaViewInitialized = initCtaView(it)
        }
        return adView
    }

    /**
     * Returning true makes bind use bindCtaView instead of the binder's own CTA handling.
     */
    open fun initCtaView(ctaView: DefaultCtaView): Boolean = false

    /**
     * All five ad callbacks are passed straight through to the single listener, if one is set.
     */
    override fun onClicked(nativeAd: NativeAd) { nativeAdListener?.onClicked(nativeAd) }
    override fun onImpressed(nativeAd: NativeAd) { nativeAdListener?.onImpressed(nativeAd) }
    override fun onParticipated(nativeAd: NativeAd) { nativeAdListener?.onParticipated(nativeAd) }
    override fun onRewardRequested(nativeAd: NativeAd) { nativeAdListener?.onRewardRequested(nativeAd) }
    override fun onRewarded(nativeAd: NativeAd, rewardResult: RewardResult?) { nativeAdListener?.onRewarded(nativeAd, rewardResult) }

    /**
     * Keeps only one listener, and a later call replaces the earlier one.
     */
    fun setOnNativeAdListener(listener: NativeAdEventListener) { nativeAdListener = listener }

    fun setVideoEventListener(listener: VideoEventListener) {
        videoEventListener = listener
    }
}
