/*
 * Builder has no setters, so imageLoaderConfig's block changes nothing, and every build returns
 * the same defaults.
 */
package com.zenvitec.imageloader

import android.graphics.Bitmap

/**
 * The settings an image library is set up with; each per-call [Options] value that is unset falls
 * back to these.
 */
class Config(
    val bitmapConfig: Bitmap.Config,
    val cacheConfig: CacheConfig,
    val priority: ImageLoader.Priority,
    val timeoutConfig: TimeoutConfig,
) {
    class CacheConfig(
        val isMemoryCached: Boolean,
        val isDiskCached: Boolean,
        val cacheDirectoryName: String,
        val maxCacheSize: Long,
    )

    /** Timeouts in milliseconds. */
    class TimeoutConfig(
        val connectTimeoutLimit: Long,
        val readTimeoutLimit: Long,
    )

    class Builder {
        /**
         * ARGB_8888 bitmaps, memory and disk caching on with a 50 × 1024 × 1024 = 52,428,800 byte
         * limit, medium priority, and a 5,000 ms connect and 20,000 ms read timeout.
         */
        fun build() = Config(
            bitmapConfig = Bitmap.Config.ARGB_8888,
            cacheConfig = CacheConfig(
                isMemoryCached = true,
                isDiskCached = true,
                cacheDirectoryName = "zenvitec_images",
                maxCacheSize = 50L * 1024 * 1024,
            ),
            priority = ImageLoader.Priority.MEDIUM,
            timeoutConfig = TimeoutConfig(connectTimeoutLimit = 5_000, readTimeoutLimit = 20_000),
        )
    }
}

fun imageLoaderConfig(block: Config.Builder.() -> Unit): Config = Config.Builder().apply(block).build()
