/*
 * Loads the feed remote config for one unit id as a single reactive value, trying a local cache
 * first, then a remote source, then a default source. A local read is wrapped as a cache response:
 * a record that is not outdated is used as is, while an outdated record or a failed read leads to
 * a remote fetch. The fetched record, or a fallback record holding the cached config, is saved
 * locally before use. If no config comes out of that path, the default source supplies one, and
 * the data config is mapped to the domain form as the last step.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigReadOnlyDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig as DataFeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig as DomainFeedRemoteConfig
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Single
import javax.inject.Inject

/**
 * The remote and default sources share one read-only type and are told apart only by the parameter
 * they are bound to; unitId keys every local load and save.
 */
internal class FeedRemoteConfigRepositoryImpl @Inject constructor(
    private val unitId: String,
    private val localDataSource: FeedRemoteConfigWritableDataSource,
    private val remoteDataSource: FeedRemoteConfigReadOnlyDataSource,
    private val defaultDataSource: FeedRemoteConfigReadOnlyDataSource,
    private val convertService: FeedRemoteConfigMapper,
) : FeedRemoteConfigRepository {

    override fun load(): Single<DomainFeedRemoteConfig> {
        BuzzLog.v(
            Native.a("0000300044184413479397ee1f483f27a253171ef3d1283703fc5b71d2b21b85852c5d30"),
            Native.a("0000300da3795674a028b67e334c78e171c275b0")
        )

        // A failed local read is logged and turned into CacheResponse.Error, so it leads to a
        // remote fetch rather than straight to defaults. RequireRecordConfig throws when the
        // record has no config, and onErrorResumeNext turns that, or any error from
        // handleCacheResponse, into the default config.
        return localDataSource
            .load(unitId)
            .doOnError(LogLoadFailure)
            .map(WrapRecordAsSuccess)
            .onErrorReturn { error -> CacheResponse.Error(error) }
            .flatMap(::handleCacheResponse)
            .map(RequireRecordConfig)
            .onErrorResumeNext { loadDefaultConfig() }
            .map(convertService::transform)
    }

    private fun loadDefaultConfig(): Single<DataFeedRemoteConfig> {
        BuzzLog.d(
            Native.a("0000300044184413479397ee1f483f27a253171ef3d1283703fc5b71d2b21b85852c5d30"),
            Native.a("0000300a543a26e42f1c4318f102e4dd8a80e5f6dcf4d078167e461c6da0f7b2affd533f")
        )
        // Only the record's config is kept from the default source; the unit id and expiry of that
        // record are dropped.
        return defaultDataSource.load().map(ExtractRecordConfig)
    }

    // A cached record is used as is unless it is outdated; otherwise the remote config is fetched.
    private fun handleCacheResponse(cacheResponse: CacheResponse): Single<FeedRemoteConfigRecord> = when (cacheResponse) {
        is CacheResponse.Success -> if (cacheResponse.record.isOutdated()) {
            // The outdated config is passed along so it can still be returned and re-saved if the
            // remote load fails.
            fetchAndCacheRecord(config = cacheResponse.record.config)
        } else {
            Single.just(cacheResponse.record)
        }
        is CacheResponse.Error -> fetchAndCacheRecord()
        else -> throw IllegalStateException(
            Native.a("00003003f0b8a7a7152f6a6730eb469e76065350ce14ee311e12593d6d0b450812b29283")
        )
    }

    // On remote failure the given config is kept; the result is saved locally and save errors are ignored.
    private fun fetchAndCacheRecord(config: DataFeedRemoteConfig? = null): Single<FeedRemoteConfigRecord> = remoteDataSource.load()
        .doOnError(LogRemoteLoadFailure)
        .doOnSuccess(LogRemoteLoadSuccess)
        .map(ResetOutdatedExpiry)
        .onErrorResumeNext { Single.just(FeedRemoteConfigRecord(unitId, config).resetExpiresAtOnError()) }
        .flatMap { latest ->
            localDataSource.save(unitId, latest)
                .doOnError(LogSaveFailure)
                .doOnComplete {
                    // Runs only when the save completes without error; save errors skip this log
                    // and are swallowed by onErrorComplete.
                    BuzzLog.d(
                        Native.a("0000300044184413479397ee1f483f27a253171ef3d1283703fc5b71d2b21b85852c5d30"),
                        Native.a("000030072f5f89e45dfd90e6f8b4d1878aa4f8d18cd149e37c28df8730ab15ab53c4737e2456fcd98315e8cc02c2a823683adefb")
                    )
                }
                .onErrorComplete()
                .toSingleDefault(latest)
        }

    /**
     * Logs a fixed message only; the error argument is not passed to the logger.
     */
    private object LogLoadFailure : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            BuzzLog.d(
                Native.a("0000300044184413479397ee1f483f27a253171ef3d1283703fc5b71d2b21b85852c5d30"),
                Native.a("0000300147292c3b037d3289756addae49e8a308d350965a68614f2e05589ff14bd1c09a91d474238563b2dbc37e53730a571ee5f3ab8e18600ed0e06f04d709c14a090d")
            )
        }
    }

    private object LogRemoteLoadFailure : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            BuzzLog.d(
                Native.a("0000300044184413479397ee1f483f27a253171ef3d1283703fc5b71d2b21b85852c5d30"),
                Native.a("0000300429438e78f936064428f107f29871f650ea8427322a17a9423f9224416de3b453b02409867abbbca079d2a5cf3c7c005b")
            )
        }
    }

    /**
     * Runs on the record as fetched, before ResetOutdatedExpiry adjusts its expiry.
     */
    private object LogRemoteLoadSuccess : (FeedRemoteConfigRecord) -> Unit {
        override fun invoke(record: FeedRemoteConfigRecord) {
            BuzzLog.d(
                Native.a("0000300044184413479397ee1f483f27a253171ef3d1283703fc5b71d2b21b85852c5d30"),
                Native.a("0000300520bbe31824f3c1c8d73aeebb78edd42ec750ed9e684f9f44c8b54455f808064df2aee416fc4c340c2474c52a450c50d3ee15e22b1108c6699867901989d5d6ed")
            )
        }
    }

    /**
     * The outdated check comes first, so a record that is both outdated and too long-lived gets
     * only resetExpiresAtOnOutdated; a record that is neither is returned unchanged.
     */
    private object ResetOutdatedExpiry : (FeedRemoteConfigRecord) -> FeedRemoteConfigRecord {
        override fun invoke(record: FeedRemoteConfigRecord): FeedRemoteConfigRecord = if (record.isOutdated()) {
            record.resetExpiresAtOnOutdated()
        } else if (record.hasTooLongLifespan()) {
            record.resetExpiresAtOnLongLifespan()
        } else {
            record
        }
    }

    private object LogSaveFailure : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            BuzzLog.d(
                Native.a("0000300044184413479397ee1f483f27a253171ef3d1283703fc5b71d2b21b85852c5d30"),
                Native.a("00003006a72901ec00fd43b0c2d5241f3680551c41ba37b68bded0d2f784a8e4853e00ef0bd398d9c3cfcfcbcc9fa5d4dbc092e3")
            )
        }
    }

    private object RequireRecordConfig : (FeedRemoteConfigRecord) -> DataFeedRemoteConfig {
        /**
         * Throws NullPointerException when config is null, for example after a remote failure with
         * no cached config, and load answers that error with the default config.
         */
        override fun invoke(record: FeedRemoteConfigRecord): DataFeedRemoteConfig = record.config!!
    }

    /**
     * Unlike RequireRecordConfig, this does not check for null and passes a missing config through
     * as it is.
     */
    private object ExtractRecordConfig : (FeedRemoteConfigRecord) -> DataFeedRemoteConfig? {
        override fun invoke(record: FeedRemoteConfigRecord): DataFeedRemoteConfig? = record.config
    }

    /**
     * Puts a successful local read into the same CacheResponse type as the Error case, so
     * handleCacheResponse can take both in a single when.
     */
    private object WrapRecordAsSuccess : (FeedRemoteConfigRecord) -> CacheResponse {
        override fun invoke(record: FeedRemoteConfigRecord) = CacheResponse.Success(record)
    }

    companion object
}
