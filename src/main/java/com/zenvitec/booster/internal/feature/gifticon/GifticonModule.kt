/*
 * Wires the gifticon feature for Dagger: requests for GifticonService get GifticonServiceImpl,
 * whose mapper comes from the companion provider below.
 */
package com.zenvitec.booster.internal.feature.gifticon

import com.zenvitec.booster.internal.feature.gifticon.domain.GifticonService
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class GifticonModule {
    @Binds
    abstract fun bindsService(gifticonServiceImpl: GifticonServiceImpl): GifticonService

    companion object {
        /**
         * With no scope annotation, each injection site gets a fresh GifticonMapper.
         */
        @Provides
        fun providesGifticonMapper(): GifticonMapper = GifticonMapper()
    }
}
