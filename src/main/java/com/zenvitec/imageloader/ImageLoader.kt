package com.zenvitec.imageloader

import android.widget.ImageView

/**
 * Loads images into views through the adapter that [adapterFactory] makes on first use.
 */
open class ImageLoader(adapterFactory: ImageLoaderAdapterFactory) {
    enum class Priority { LOW, MEDIUM, HIGH }

    private val adapter: ImageLoaderAdapter by lazy { adapterFactory.create() }

    fun displayImage(url: String?, view: ImageView) {
        adapter.displayImage(url, view)
    }

    fun displayImage(url: String?, view: ImageView, options: Options) {
        adapter.displayImage(url, view, options)
    }

    fun preloadImage(url: String?) {
        adapter.preloadImage(url)
    }
}
