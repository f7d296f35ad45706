/*
 * Tells Dagger which implementations stand behind the video ad and view services and the two
 * repositories, and supplies the repositories as their singleton objects. Each repository is a
 * Kotlin object, so every injection shares the same stored ads and statuses even though nothing is
 * scoped.
 */
package com.zenvitec.lib.covi.internal.di

import android.content.Context
import com.zenvitec.lib.covi.internal.covi.repository.PersistentVideoStatusInMemoryRepository
import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoAdService
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoViewService
import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository
import com.zenvitec.lib.covi.internal.domain.service.VideoAdService
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService
import dagger.Binds
import dagger.Module
import dagger.Provides
import kr.co.dorlaro.coviad.view.CoviAdPlayerView

@Module
internal abstract class BuzzCoviModule {
    @Binds
    abstract fun bindsVideoAdService(service: CoviVideoAdService): VideoAdService

    @Binds
    abstract fun bindsVideoViewService(service: CoviVideoViewService): VideoViewService<Context, CoviAdPlayerView>

    /**
     * The repository object has no injectable constructor, so the companion's provider supplies it
     * for this binding.
     */
    @Binds
    abstract fun bindsVastAdRepository(repository: VastAdInMemoryRepository): VastAdRepository

    @Binds
    abstract fun bindsPersistentVideoStatusRepository(repository: PersistentVideoStatusInMemoryRepository): PersistentVideoStatusRepository

    companion object {
        @Provides
        fun providesVastAdInMemoryRepository(): VastAdInMemoryRepository = VastAdInMemoryRepository

        @Provides
        fun providesVideoStatusInMemoryRepository(): PersistentVideoStatusInMemoryRepository = PersistentVideoStatusInMemoryRepository
    }
}
