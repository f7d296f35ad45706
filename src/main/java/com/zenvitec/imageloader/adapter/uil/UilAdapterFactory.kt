/*
 * Builds UilAdapter instances on top of the UIL singleton. It initializes the singleton once, from
 * a default Config made by imageLoaderConfig with an empty block. That initialization sets default
 * display options, a disk cache with two fallbacks, a thread priority and downloader timeouts. The
 * same Config goes to the adapter for per-request fallbacks. The deprecated overload ignores its
 * argument.
 */
package com.zenvitec.imageloader.adapter.uil

import android.content.Context
import com.zenvitec.imageloader.Config
import com.zenvitec.imageloader.ImageLoader
import com.zenvitec.imageloader.ImageLoaderAdapter
import com.zenvitec.imageloader.ImageLoaderAdapterFactory
import com.zenvitec.imageloader.imageLoaderConfig
import com.zenvitec.lib.BuzzLog
import com.nostra13.universalimageloader.cache.disc.DiskCache
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.nostra13.universalimageloader.utils.StorageUtils
import com.goggles.Native
import java.io.IOException

class UilAdapterFactory(
    private val context: Context
) : ImageLoaderAdapterFactory {
    override fun create(): ImageLoaderAdapter {
        val imageLoaderConfig = imageLoaderConfig {}
        // Initializes only if no one has yet. After that, the first configuration stays in place.
        if (!com.nostra13.universalimageloader.core.ImageLoader
                .getInstance().isInited
        ) {
            com.nostra13.universalimageloader.core.ImageLoader
                .getInstance()
                .init(createImageLoaderConfiguration(imageLoaderConfig))
        }

        return create(
            com.nostra13.universalimageloader.core.ImageLoader
                .getInstance(), imageLoaderConfig
        )
    }

    @Deprecated("Use Default create()", ReplaceWith("create()"))
    override fun create(config: Config): ImageLoaderAdapter {
        return create()
    }

    private fun createImageLoaderConfiguration(config: Config): ImageLoaderConfiguration {
        val imageLoaderConfig = ImageLoaderConfiguration.Builder(context)

        // These are the options UIL uses for displayImage calls without per-request options.
        imageLoaderConfig.defaultDisplayImageOptions(
            DisplayImageOptions.Builder()
                .cacheInMemory(config.cacheConfig.isMemoryCached)
                .cacheOnDisk(config.cacheConfig.isDiskCached)
                .bitmapConfig(config.bitmapConfig)
                .build()
        )

        imageLoaderConfig.diskCache(createDiskCache(config))

        // Thread.MIN_PRIORITY is 1, so LOW, MEDIUM and HIGH give 1, 5 and 10 (the JVM's normal and
        // maximum priorities).
        val threadPriority = when (config.priority) {
            ImageLoader.Priority.LOW -> Thread.MIN_PRIORITY
            ImageLoader.Priority.MEDIUM -> Thread.MIN_PRIORITY * 5
            ImageLoader.Priority.HIGH -> Thread.MIN_PRIORITY * 10
        }

        imageLoaderConfig.threadPriority(threadPriority)

        // BaseImageDownloader takes connect and read timeouts as Int milliseconds, hence toInt.
        imageLoaderConfig.imageDownloader(
            BaseImageDownloader(
                context,
                config.timeoutConfig.connectTimeoutLimit.toInt(),
                config.timeoutConfig.readTimeoutLimit.toInt()
            )
        )

        return imageLoaderConfig.build()
    }

    /**
     * Tries three tiers in order: an LRU cache in the individual cache directory, then an LRU
     * cache in the app's own cache directory, then an unlimited cache in the default cache
     * directory.
     */
    private fun createDiskCache(config: Config): DiskCache {
        var diskCache: DiskCache
        try {
            diskCache = LruDiskCache(
                StorageUtils.getIndividualCacheDirectory(
                    context,
                    config.cacheConfig.cacheDirectoryName
                ),
                DefaultConfigurationFactory.createFileNameGenerator(),
                config.cacheConfig.maxCacheSize
            )
        } catch (e: IOException) {
            BuzzLog.e(Native.a("00003733741d9eec11ab41954b45cafbb81fd8ce59492ca7111c213e09e335b1715a0f10a5618f98224d0684e6fe13bd8c07adf6c98d368f2e1281db6f13abe6f71791b3"), e)
            try {
                diskCache = LruDiskCache(
                    StorageUtils.getOwnCacheDirectory(
                        context,
                        config.cacheConfig.cacheDirectoryName
                    ),
                    DefaultConfigurationFactory.createFileNameGenerator(),
                    config.cacheConfig.maxCacheSize
                )
            } catch (e2: IOException) {
                BuzzLog.e(Native.a("00003733741d9eec11ab41954b45cafbb81fd8ce59492ca7111c213e09e335b1715a0f10a5618f98224d0684e6fe13bd8c07adf6c98d368f2e1281db6f13abe6f71791b3"), e2)
                // Last resort: no size limit and no reserve directory, created without a further
                // try.
                return UnlimitedDiskCache(
                    StorageUtils.getCacheDirectory(context), null,
                    DefaultConfigurationFactory.createFileNameGenerator()
                )
            }
        }

        return diskCache
    }

    /**
     * Wraps whatever loader it is given and does not initialize it, so the caller must have done
     * so.
     */
    fun create(
        uilImageLoader: com.nostra13.universalimageloader.core.ImageLoader,
        config: Config
    ): ImageLoaderAdapter {
        return UilAdapter(uilImageLoader, config)
    }

    companion object
}
