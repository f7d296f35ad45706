/*
 * Caches one feed repository, list item loader and pair of total reward use cases per feed unit
 * id, behind a process-wide singleton. The list loader and the local reward use case both get
 * their repository through getFeedItemRepository, so they share the unit's cached instance.
 * Calling reset for a unit drops only its loader and repository. The next get call then builds
 * fresh ones, while the cached reward use cases remain.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.CacheFeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.RemoteFeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedItemRepositoryImpl
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository

/**
 * Entries are keyed by unitId alone. A later FeedConfig with the same unitId but other settings
 * gets the objects built from the first config.
 */
class FeedItemLoaderManager private constructor(private val unitManager: UnitManager) {

    private val feedListItemLoaders = hashMapOf<String, FeedListItemLoader>()
    private val feedItemRepositories = hashMapOf<String, FeedItemRepository>()
    private val localRewardUseCases = hashMapOf<String, TotalRewardUseCase>()
    private val remoteRewardUseCases = hashMapOf<String, RemoteRetrieveTotalRewardUseCase>()

    /**
     * Builds the repository on first request from a fresh cache source, a remote source bound to
     * this feedConfig, and the unit's benefit settings. Later calls return that same instance.
     */
    fun getFeedItemRepository(feedConfig: FeedConfig): FeedItemRepository {
        if (!feedItemRepositories.containsKey(feedConfig.unitId)) {
            feedItemRepositories[feedConfig.unitId] = FeedItemRepositoryImpl(
                    CacheFeedItemDataSource(),
                    RemoteFeedItemDataSource(feedConfig, unitManager),
                    unitManager.getBenefitSettings(feedConfig.unitId)
            )
        }

        return feedItemRepositories[feedConfig.unitId]!!
    }

    /**
     * Creating the loader may also create the repository, so after reset("A") this call rebuilds
     * both for unit A.
     */
    fun getFeedListItemLoader(feedConfig: FeedConfig): FeedListItemLoader {
        if (!feedListItemLoaders.containsKey(feedConfig.unitId)) {
            feedListItemLoaders[feedConfig.unitId] = FeedListItemLoader(getFeedItemRepository(feedConfig))
        }

        return feedListItemLoaders[feedConfig.unitId]!!
    }

    fun getLocalComputeTotalRewardUseCase(feedConfig: FeedConfig): TotalRewardUseCase {
        if (!localRewardUseCases.containsKey(feedConfig.unitId)) {
            // The repository is looked up lazily, so a reset unit gets a fresh one
            localRewardUseCases[feedConfig.unitId] = TotalRewardUseCase(object : TotalRewardUseCase.FeedItemRepositoryLoader {
                override fun loadRepository(): FeedItemRepository {
                    return getFeedItemRepository(feedConfig)
                }
            })
        }

        return localRewardUseCases[feedConfig.unitId]!!
    }

    /**
     * This use case is not cleared by reset, so it keeps the FeedConfig it was first built with.
     */
    fun getRemoteRetrieveTotalRewardUseCase(feedConfig: FeedConfig): RemoteRetrieveTotalRewardUseCase {
        if (!remoteRewardUseCases.containsKey(feedConfig.unitId)) {
            remoteRewardUseCases[feedConfig.unitId] = RemoteRetrieveTotalRewardUseCase(feedConfig)
        }

        return remoteRewardUseCases[feedConfig.unitId]!!
    }

    /**
     * Entries in the two reward use case maps are kept.
     */
    fun reset(feedUnitId: String) {
        feedListItemLoaders.remove(feedUnitId)
        feedItemRepositories.remove(feedUnitId)
    }

    companion object {
        private var INSTANCE: FeedItemLoaderManager? = null

        /**
         * The unitManager argument is used only on the first call. Later calls return the existing
         * instance whatever manager they pass.
         */
        fun getInstance(unitManager: UnitManager): FeedItemLoaderManager {
            if (INSTANCE == null) {
                INSTANCE = FeedItemLoaderManager(unitManager)
            }
            return INSTANCE!!
        }

        /**
         * Does nothing when no instance has been created yet.
         */
        fun reset(feedUnitId: String) {
            INSTANCE?.reset(feedUnitId)
        }
    }
}
