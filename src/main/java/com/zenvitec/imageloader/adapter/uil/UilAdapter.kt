/*
 * Implements the app's ImageLoaderAdapter on top of Universal Image Loader (UIL). Per-request
 * Options become UIL DisplayImageOptions. Each cache or bitmap setting falls back to the injected
 * Config when the option is null, and unset image resources keep UIL's defaults. The app's
 * listener is wrapped in a UIL ImageLoadingListener that maps start, failure and completion. A
 * per-request priority is not passed to UIL; it is only logged.
 */
package com.zenvitec.imageloader.adapter.uil

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zenvitec.imageloader.Config
import com.zenvitec.imageloader.ImageLoaderAdapter
import com.zenvitec.imageloader.Options
import com.zenvitec.lib.BuzzLog
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.FailReason
import com.goggles.Native

class UilAdapter(
    private val imageLoader: com.nostra13.universalimageloader.core.ImageLoader,
    private val config: Config
) : ImageLoaderAdapter {

    /**
     * Passes no options, so UIL applies its configured default display options.
     */
    override fun displayImage(url: String?, view: ImageView) {
        imageLoader.displayImage(url, view)
    }

    override fun displayImage(url: String?, view: ImageView, options: Options) {
        // Priority has no UIL counterpart here; it is only logged.
        if (options.priority != null) {
            BuzzLog.d(
                TAG,
                Native.a("00003730dd698e08f8f315f8055b332506f70716231b80afa308940767ed34af66da99d878270e445a8fad63e53e650b90c7380ffd9b85df623939cf2fdcda93afc08275")
            )
        }

        val builder = DisplayImageOptions.Builder()
        // Each resource id is applied only when set; toInt gives the Int type the UIL builder
        // expects.
        options.imageOptions.loadingImageResourceId?.let {
            builder.showImageOnLoading(it.toInt())
        }
        options.imageOptions.errorImageResourceId?.let {
            builder.showImageOnFail(it.toInt())
        }
        options.imageOptions.emptyUrlImageResourceId?.let {
            builder.showImageForEmptyUri(it.toInt())
        }
        // Wraps the app's processor in a UIL post-processor that runs on the decoded bitmap.
        options.imageOptions.bitmapProcessor?.let {
            builder.postProcessor { bitmap ->
                applyProcessor(it, bitmap)
            }
        }
        // A per-request value wins over Config. Example: Config caching true with isMemoryCached =
        // false means this request skips the memory cache.
        if (options.imageOptions.bitmapConfig != null) {
            builder.bitmapConfig(options.imageOptions.bitmapConfig)
        } else {
            builder.bitmapConfig(config.bitmapConfig)
        }
        if (options.cacheOptions.isMemoryCached != null) {
            builder.cacheInMemory(options.cacheOptions.isMemoryCached!!)
        } else {
            builder.cacheInMemory(config.cacheConfig.isMemoryCached)
        }
        if (options.cacheOptions.isDiskCached != null) {
            builder.cacheOnDisk(options.cacheOptions.isDiskCached!!)
        } else {
            builder.cacheOnDisk(config.cacheConfig.isDiskCached)
        }

        val uilOptions = builder.build()
        // A null app listener becomes a null UIL listener.
        imageLoader.displayImage(url, view, uilOptions, createUilListener(options.imageLoaderListener))
    }

    override fun preloadImage(url: String?) {
        // Loads without a target view or listener, so the result only reaches UIL's caches.
        imageLoader.loadImage(url, null)
    }

    override fun destroy() {
        // Shuts down the given loader. From UilAdapterFactory.create() that is the process-wide
        // singleton, so it affects all users of it.
        imageLoader.destroy()
    }

    private fun applyProcessor(processor: Options.BitmapProcessor, bitmap: Bitmap?): Bitmap {
        // Asserts the bitmap is non-null before calling the app's processor.
        return processor.process(bitmap!!)
    }

    private fun createUilListener(listener: Options.ImageLoaderListener?): com.nostra13.universalimageloader.core.listener.ImageLoadingListener? {
        return if (listener == null) {
            null
        } else {
            object :
                com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
                override fun onLoadingStarted(
                    imageUri: String?,
                    view: View?
                ) {
                    listener.onStart()
                }

                override fun onLoadingFailed(
                    imageUri: String?,
                    view: View?,
                    failReason: FailReason?
                ) {
                    // The error is reported only when UIL supplies a FailReason. The message joins
                    // the failure type and its cause.
                    failReason?.let {
                        listener.onError(Exception(it.type.toString() + Native.a("0000359b75227850b24a8b8ed4709b7b5bbb3aab") + it.cause))
                    }
                }

                override fun onLoadingCancelled(
                    imageUri: String?,
                    view: View?
                ) {
                    //ignore
                }

                override fun onLoadingComplete(
                    imageUri: String?,
                    view: View?,
                    loadedImage: Bitmap?
                ) {
                    listener.onSuccess()
                }
            }
        }
    }

    companion object {
        private val TAG: String = Native.a("0000372f741d9eec11ab41954b45cafbb81fd8ce59492ca7111c213e09e335b1715a0f1053ea99cda56d3f87cf378a6392271abd")
    }
}
