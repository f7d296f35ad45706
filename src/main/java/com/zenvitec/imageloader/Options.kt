/*
 * Builder sets only the listener. Priority comes out null, and ImageOptions and CacheOptions are
 * all nulls, so each load falls back to the Config defaults. imageLoaderOptions applies a block to
 * a Builder and builds it.
 */
package com.zenvitec.imageloader

import android.graphics.Bitmap

/**
 * Settings of one image load; a null value leaves the [Config] default in force.
 */
class Options(
    val priority: ImageLoader.Priority?,
    val imageOptions: ImageOptions,
    val cacheOptions: CacheOptions,
    val imageLoaderListener: ImageLoaderListener?,
) {
    /**
     * Every field is null by default, which leaves the configured value in force.
     */
    class ImageOptions(
        val loadingImageResourceId: Int? = null,
        val errorImageResourceId: Int? = null,
        val emptyUrlImageResourceId: Int? = null,
        val bitmapProcessor: BitmapProcessor? = null,
        val bitmapConfig: Bitmap.Config? = null,
    )

    /**
     * Unlike the other option groups its fields are var, so caching can be switched on or off per
     * field after build.
     */
    class CacheOptions(
        var isMemoryCached: Boolean? = null,
        var isDiskCached: Boolean? = null,
    )

    interface BitmapProcessor {
        fun process(bitmap: Bitmap): Bitmap
    }

    interface ImageLoaderListener {
        fun onStart()

        fun onSuccess()

        fun onError(e: Exception)
    }

    class Builder {
        private var imageLoaderListener: ImageLoaderListener? = null

        fun setImageLoaderListener(listener: ImageLoaderListener) = apply { imageLoaderListener = listener }

        fun build() = Options(null, ImageOptions(), CacheOptions(), imageLoaderListener)
    }
}

fun imageLoaderOptions(block: Options.Builder.() -> Unit): Options = Options.Builder().apply(block).build()
