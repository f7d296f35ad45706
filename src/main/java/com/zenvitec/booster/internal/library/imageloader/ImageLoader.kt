package com.zenvitec.booster.internal.library.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads remote and bundled images into the booster's views through Glide.
 */
internal class ImageLoader {
    interface Callback {
        fun onSuccess()
        fun onError(e: Exception)
    }

    fun loadImage(imageView: ImageView, url: String?, callback: Callback? = null) {
        Glide.with(imageView).load(url).listener(CallbackListener(callback)).into(imageView)
    }

    /**
     * Scales the image to fit inside the view's bounds, keeping its aspect ratio.
     */
    fun loadImageToFit(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).fitCenter().into(imageView)
    }

    /**
     * For views whose size follows the image: the image keeps its own size and aspect ratio. A
     * URL is loaded when given, the bundled drawable otherwise.
     */
    fun loadImageIntoAmbiguousSizeImage(imageView: ImageView, url: String? = null, @DrawableRes resId: Int? = null) {
        imageView.adjustViewBounds = true
        Glide.with(imageView).load(url ?: resId).into(imageView)
    }

    /**
     * Plays a bundled GIF [loopCount] times.
     */
    fun loadAnimatedGifWithLoopCount(imageView: ImageView, @DrawableRes resId: Int, loopCount: Int) {
        Glide.with(imageView).asGif().load(resId).listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean) = false

            override fun onResourceReady(
                resource: GifDrawable,
                model: Any,
                target: Target<GifDrawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                resource.setLoopCount(loopCount)
                return false
            }
        }).into(imageView)
    }

    private class CallbackListener(private val callback: Callback?) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            callback?.onError(e ?: GlideException("image not loaded: $model"))
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            callback?.onSuccess()
            return false
        }
    }
}
