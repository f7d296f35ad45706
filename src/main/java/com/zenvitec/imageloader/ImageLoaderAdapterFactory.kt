/*
 * Makes the adapter that ImageLoader builds lazily on first use.
 */
package com.zenvitec.imageloader

interface ImageLoaderAdapterFactory {
    fun create(): ImageLoaderAdapter

    @Deprecated("Use Default create()", ReplaceWith("create()"))
    fun create(config: Config): ImageLoaderAdapter
}
