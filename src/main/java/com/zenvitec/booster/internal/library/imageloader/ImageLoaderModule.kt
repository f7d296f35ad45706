/*
 * Provides the single ImageLoader of a BuzzBoosterScope component, built directly since
 * ImageLoader's constructor takes nothing.
 */
package com.zenvitec.booster.internal.library.imageloader

import com.zenvitec.booster.internal.di.BuzzBoosterScope
import dagger.Module
import dagger.Provides

@Module
internal abstract class ImageLoaderModule {
    companion object {
        @BuzzBoosterScope
        @Provides
        fun providesImageLoader(): ImageLoader = ImageLoader()
    }
}
