/*
 * Serves the config from an in-memory copy less than ten minutes old, otherwise from the remote
 * data source, and from the local data source if the remote fetch fails. A successful remote fetch
 * saves the config locally, keeps it in memory and records the fetch time, and these two fields
 * make up the shared cache state.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.repository

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource
import io.reactivex.Single
import io.reactivex.SingleSource
import javax.inject.Inject

internal class BuzzBoosterConfigRepositoryImpl
    @Inject
    constructor(
        private val localDataSource: LocalBuzzBoosterConfigDataSource,
        private val remoteDataSource: RemoteBuzzBoosterConfigDataSource,
    ) : BuzzBoosterConfigRepository {
        // This stays zero until the first successful remote fetch, so the age check fails until
        // CacheConfigCallback sets it.
        private var lastFetchedAt: Long = 0
        private var cachedConfig: BuzzBoosterConfig? = null

        override fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> {
            // Returns early only when a config exists and is younger than CACHE_EXPIRE_TIME. For
            // example, after a fetch at 1,000,000 ms a call at 1,599,999 is served from memory,
            // while a call at 1,600,000 goes remote.
            cachedConfig?.takeIf { isCacheValid() }?.let {
                return Single.just(it)
            }
            return remoteDataSource.fetchBuzzBoosterConfig()
                .doOnSuccess(CacheConfigCallback())
                .onErrorResumeNext(FallbackOnErrorCallback())
        }

        private fun isCacheValid(): Boolean {
            return System.currentTimeMillis() - lastFetchedAt < CACHE_EXPIRE_TIME
        }

        private inner class CacheConfigCallback : (BuzzBoosterConfig) -> Unit {
            override fun invoke(config: BuzzBoosterConfig) {
                localDataSource.saveBuzzBoosterConfig(config)
                cachedConfig = config
                lastFetchedAt = System.currentTimeMillis()
            }
        }

        // Falls back to the locally stored config when the remote fetch fails
        private inner class FallbackOnErrorCallback : (Throwable) -> SingleSource<BuzzBoosterConfig> {
            /**
             * The local result is not stored in cachedConfig, so the next call tries the remote
             * source again.
             */
            override fun invoke(t: Throwable): SingleSource<BuzzBoosterConfig> {
                return localDataSource.fetchBuzzBoosterConfig()
            }
        }

        companion object {
            private const val CACHE_EXPIRE_TIME = 10 * 60 * 1000
        }
    }
