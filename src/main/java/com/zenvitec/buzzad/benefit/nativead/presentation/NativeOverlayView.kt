/*
 * Shows a tappable ad overlay whose layout is picked from its own laid-out height, then fills it
 * with a description and an animated or static image. The global-layout listener waits for the
 * first layout with nonzero height, inflates one of two stubs, looks up the child views and
 * replays any content that arrived earlier. `init` stores the view model, ad and scope and asks
 * the view model to show the overlay; `update` stores content and binds it on the main thread.
 * Image failures fall back to a bundled Lottie animation, and taps on the root go to the view
 * model.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead.databinding.BuzzNativeOverlayViewBinding
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayContent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzresource.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvitec.lib.BuzzLog
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.goggles.Native
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NativeOverlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Set only by `init`; until then, overlay and ad clicks are silently dropped through the
     * null-safe calls.
     */
    private var viewModel: NativeOverlayViewModel? = null
    private var nativeAd: NativeAd? = null
    private var scope: CoroutineScope? = null
    private var contentView: View? = null
    private var descriptionTextView: TextView? = null
    private var lottieView: LottieAnimationView? = null
    private var imageView: ImageView? = null
    /**
     * Latest content from `update`, kept so `bindViews` can bind it again once the stub views
     * exist.
     */
    private var content: NativeOverlayContent? = null
    val nativeOverlayViewModel: NativeOverlayViewModel?
        get() = viewModel

    /**
     * Inflated with attachToParent true, so the binding root is added to this layout during
     * construction.
     */
    private val binding: BuzzNativeOverlayViewBinding = BuzzNativeOverlayViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes with zero height are skipped and the listener stays registered
                    // until a real height arrives.
                    if (binding.root.height == 0) {
                        return
                    }

                    // Short containers get the banner layout, taller ones the default layout
                    if (binding.root.height <= 150.dpToPx(context)) {
                        // An inflated ViewStub is removed from its parent, and inflating it a
                        // second time throws, so a null parent means it is already inflated.
                        if (binding.bannerStyleViewStub.parent != null) {
                            binding.bannerStyleViewStub.inflate()
                        }
                    } else {
                        if (binding.defaultViewStub.parent != null) {
                            binding.defaultViewStub.inflate()
                        }
                    }

                    bindViews()
                    // The listener is removed after the first measured pass, so the stub choice
                    // does not change on later resizes.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            },
        )
    }

    private fun bindViews() {
        // Stays hidden until `update`'s posted block sets it visible again.
        visibility = View.GONE
        contentView = findViewById(R.id.overlayContentView)
        descriptionTextView = findViewById<TextView>(R.id.overlayDescriptionTextView)
        lottieView = findViewById<LottieAnimationView>(R.id.overlayLottieView)
        imageView = findViewById<ImageView>(R.id.overlayImageView)

        // Content given before layout was bound while the child views were still null, so it is
        // applied again here.
        content?.let { update(it) }
    }

    private fun NativeOverlayView.renderImage(
        content: NativeOverlayContent,
        lottieView: LottieAnimationView,
        imageView: ImageView,
    ) {
        // URLs ending in the suffix from `Native.a` load as Lottie animations from the network;
        // any other URL goes to Glide.
        if (content.imageUrl.endsWith(Native.a("00002e20bd2d8923cc2add8fd2997b308e7e0da4"))) {
            imageView.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
            lottieView.addLottieOnCompositionLoadedListener {
                onCompositionLoaded(lottieView, it)
            }
            lottieView.setFailureListener {
                onLottieLoadFailed(this, it)
            }
            // The URL doubles as the cache key, so repeat loads of the same URL can reuse the
            // cached composition.
            lottieView.setAnimationFromUrl(content.imageUrl, content.imageUrl)
        } else {
            lottieView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            Glide.with(context)
                .load(content.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        BuzzLog.e(
                            Native.a("00002e1e8fd8f82610740e1e2ad3a6d27fd13ec8637833c53defe4450318c66179788a51"),
                            Native.a("00002e1ffceffa8c320f6c97b28924c2fe05cdeced713902bd5512f1782206dfb01ac348b9c6c37ede86cf3689807a929a8b0ec87f651d00f8b8046b3e7f82ea9fe8f4b7"),
                        )

                        showDefaultAnimation()
                        // Returning false leaves Glide's normal failure handling for the target in
                        // place after the fallback animation starts.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean = false
                })
                .into(imageView)
        }
    }

    /**
     * Swaps the image for the bundled animation. It is shared by the Glide and Lottie failure
     * paths.
     */
    private fun showDefaultAnimation() {
        imageView?.visibility = View.GONE
        lottieView?.visibility = View.VISIBLE
        lottieView?.setAnimation(R.raw.zenvitec_native_overlay_default_lottie)
        lottieView?.playAnimation()
    }

    /**
     * The scope's lifetime bounds the `showOverlayIfCan` call. The view model is expected to call
     * `update` when the overlay should appear.
     */
    fun init(viewModel: NativeOverlayViewModel, nativeAd: NativeAd?, scope: CoroutineScope) {
        this.viewModel = viewModel
        this.nativeAd = nativeAd
        this.scope = scope
        scope.launch {
            viewModel.showOverlayIfCan(nativeAd)
        }
    }

    fun onNativeAdClick() {
        viewModel?.onNativeAdClick()
    }

    /**
     * The posted block runs on the main looper, so `update` may be called from a background
     * coroutine.
     */
    fun update(content: NativeOverlayContent) {
        this.content = content
        Handler(Looper.getMainLooper()).post {
            bindContent(this, content)
            visibility = View.VISIBLE
        }
    }

    private fun bindContent(view: NativeOverlayView, content: NativeOverlayContent) {
        // The listener captures this content, and each `update` replaces it, so taps always use
        // the latest deeplink.
        view.binding.root.setOnClickListener { handleOverlayClick(view, content, it) }
        view.descriptionTextView?.text = content.description
        // Before `bindViews` has run these views are null, so only the description line runs, and
        // that one is a no-op too.
        val lottieView = view.lottieView ?: return
        val imageView = view.imageView ?: return
        view.renderImage(content, lottieView, imageView)
    }

    private fun handleOverlayClick(
        view: NativeOverlayView,
        content: NativeOverlayContent,
        clicked: View,
    ) {
        view.viewModel?.onOverlayClick(content.deeplink, view.nativeAd)
    }

    private fun onLottieLoadFailed(
        view: NativeOverlayView,
        error: Throwable,
    ) {
        BuzzLog.e(
            Native.a("00002e1e8fd8f82610740e1e2ad3a6d27fd13ec8637833c53defe4450318c66179788a51"),
            Native.a("00002e227860eff0aab39b47ea5316dcfba5e8572a2158f38fce6d6f24eaaaccdd5fd28f3926bf93ae19cf4f73e0714b43310b8462eae809e6678fb8be7a8891f304190f"),
        )
        view.showDefaultAnimation()
    }

    /**
     * Playback begins only after the remote composition has loaded.
     */
    private fun onCompositionLoaded(view: LottieAnimationView, composition: LottieComposition) {
        view.playAnimation()
    }

    companion object
}
