/*
 * Builds and caches per-session-type remote setting configs, each backed by storage chosen for the
 * same session type. retrieve wraps the context and type in a BucketParam and hands it to the
 * matching subclass's companion create. BaseBucketConfig loads the stored version, SDK version and
 * JSON settings when it is built, and keeps them in memory. Callers check needUpdate against a
 * remote version, then persist new settings with update and record the new versions with
 * updateVersion.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.model.remote.entity.BlockSettingEntity
import com.zenrovel.cashblock.domain.support.idiom.SingletonParamHolder
import com.google.gson.Gson

internal object BucketConfigFactory {

    data class BucketParam(
        val blockContext: Context,
        val blockSessionType: BlockSessionType
    )

    /**
     * The when is an expression over the enum, so it must cover every BlockSessionType; adding a
     * type will not compile until a branch is added here.
     */
    fun retrieve(blockContext: Context, blockSessionType: BlockSessionType): BaseBucketConfig {
        val param = BucketParam(blockContext, blockSessionType)
        return when (blockSessionType) {
            BlockSessionType.ROULETTE -> {
                RouletteBucketConfig.create(param)
            }
            BlockSessionType.OFFERWALL -> {
                OfferwallBucketConfig.create(param)
            }
            BlockSessionType.CASH_BOX -> {
                CashBoxBucketConfig.create(param)
            }
            BlockSessionType.FEED_CONTENT -> {
                FeedContentBucketConfig.create(param)
            }
            BlockSessionType.REWARD_CONTENT -> {
                RewardContentBucketConfig.create(param)
            }
            // LINE_NEWS is served by NewsADCashBucketConfig, not by a class named after it.
            BlockSessionType.LINE_NEWS -> {
                NewsADCashBucketConfig.create(param)
            }
            BlockSessionType.ADCASH -> {
                ADCashBucketConfig.create(param)
            }
        }
    }

    // [BucketConfig + Factory]
    abstract class BaseBucketConfig(private val bucketParam: BucketParam) {

        private val sourceName: String by lazy { bucketParam.blockSessionType.name }
        /**
         * Both lazy delegates are declared above _version and _sdkVersion so that they exist
         * before those initializers read bucketStorage; moving them below would break
         * construction.
         */
        private val bucketStorage: BucketStorageFactory.BaseBucketStorageFactory by lazy {
            BucketStorageFactory.retrieve(bucketParam.blockContext, bucketParam.blockSessionType)
        }

        private var _version: Long = bucketStorage.getVersion()
        private var _sdkVersion: Int = bucketStorage.getSdkVersion()
        private lateinit var _blockRemoteSetting: BlockSettingEntity

        init {
            // stored settings that cannot be parsed fall back to defaults
            runCatching {
                // Any exception from reading or parsing, including unparseable JSON, is caught and
                // the default entity is used instead.
                _blockRemoteSetting = Gson().fromJson(bucketStorage.getBlockSettings(), BlockSettingEntity::class.java)
            }.onFailure {
                _blockRemoteSetting = BlockSettingEntity()
            }
        }

        // The fallback builds a new default instance on every read and does not store it.
        val blockRemoteSetting: BlockSettingEntity
            get() = if (::_blockRemoteSetting.isInitialized) _blockRemoteSetting else BlockSettingEntity()

        fun getSdkVersion(): Int = _sdkVersion

        val version: Long get() = _version

        /**
         * True when no version was ever stored, when the remote version differs, or when the
         * stored SDK version is not 31; e.g. stored 5, remote 5, SDK 31 gives false, while stored
         * 0 gives true for any input.
         */
        fun needUpdate(version: Long): Boolean {
            return _version == 0L || _version != version || _sdkVersion != 31
        }

        /**
         * Storage is written first; the in-memory setting changes only if that write succeeds, and
         * a throwing write returns false and leaves the old setting in place.
         */
        fun update(blockSetting: BlockSettingEntity): Boolean =
            runCatching {
                bucketStorage.update(
                    blockSetting = Gson().toJson(blockSetting)
                )
            }.onSuccess {
                _blockRemoteSetting = blockSetting
            }.isSuccess

        /**
         * Each non-null argument updates memory and then storage; null arguments are skipped. The
         * field is set before the storage write, so a write that throws leaves memory already
         * changed.
         */
        fun updateVersion(remoteVersion: Long? = null, sdkVersion: Int? = null) {
            remoteVersion?.let {
                _version = it
                bucketStorage.update(settingVersion = it)
            }
            sdkVersion?.let {
                _sdkVersion = it
                bucketStorage.update(sdkVersion = sdkVersion)
            }
        }
    }

    private class RouletteBucketConfig(private val bucketParam: BucketParam) : BaseBucketConfig(bucketParam) {
        /**
         * create comes from SingletonParamHolder, given this constructor as its creator; the other
         * subclasses below repeat the same pattern.
         */
        companion object : SingletonParamHolder<RouletteBucketConfig, BucketParam>(
            creator = ::RouletteBucketConfig,
        )
    }

    private class OfferwallBucketConfig(private val bucketParam: BucketParam) : BaseBucketConfig(bucketParam) {
        companion object : SingletonParamHolder<OfferwallBucketConfig, BucketParam>(
            creator = ::OfferwallBucketConfig,
        )
    }

    private class CashBoxBucketConfig(private val bucketParam: BucketParam) : BaseBucketConfig(bucketParam) {
        companion object : SingletonParamHolder<CashBoxBucketConfig, BucketParam>(
            creator = ::CashBoxBucketConfig,
        )
    }

    // FeedContent
    private class FeedContentBucketConfig(private val bucketParam: BucketParam) : BaseBucketConfig(bucketParam) {
        companion object : SingletonParamHolder<FeedContentBucketConfig, BucketParam>(
            creator = ::FeedContentBucketConfig,
        )
    }

    // [RewardContentBucketConfig + Factory]
    private class RewardContentBucketConfig(private val bucketParam: BucketParam) : BaseBucketConfig(bucketParam) {
        companion object : SingletonParamHolder<RewardContentBucketConfig, BucketParam>(
            creator = ::RewardContentBucketConfig,
        )
    }

    // [ADCashBucketConfig + Factory]
    private class ADCashBucketConfig(private val bucketParam: BucketParam) : BaseBucketConfig(bucketParam) {
        companion object : SingletonParamHolder<ADCashBucketConfig, BucketParam>(
            creator = ::ADCashBucketConfig,
        )
    }

    // [NewsADCashBucketConfig + Factory]
    private class NewsADCashBucketConfig(private val bucketParam: BucketParam) : BaseBucketConfig(bucketParam) {
        companion object : SingletonParamHolder<NewsADCashBucketConfig, BucketParam>(
            creator = ::NewsADCashBucketConfig,
        )
    }

}
