package com.zenvitec.imageloader

import android.widget.ImageView

/**
 * One image library behind the [ImageLoader] facade.
 */
interface ImageLoaderAdapter {
    fun displayImage(url: String?, view: ImageView)

    fun displayImage(url: String?, view: ImageView, options: Options)

    fun preloadImage(url: String?)

    fun destroy()
}
