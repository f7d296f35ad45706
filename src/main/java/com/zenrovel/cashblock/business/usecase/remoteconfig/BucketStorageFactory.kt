/*
 * Stores remote-config values for each BlockSessionType in SharedPreferences: a settings string,
 * an SDK version and a settings version, with one preferences file per type.
 * BaseBucketStorageFactory holds all read and write logic, and each nested subclass only fixes
 * blockSessionType, which selects the file. retrieve turns a session type into a storage, and
 * callers then write with update and read with the three getters. Two storages of the same type
 * read and write the same file.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder
import com.goggles.Native

object BucketStorageFactory {
    /**
     * Holds the logic shared by every storage; subclasses supply only blockSessionType.
     */
    abstract class BaseBucketStorageFactory(
        private val blockContext: Context,
    ) {
        /**
         * Fixed prefix of the preferences file name; the session type name is appended after a
         * colon.
         */
        private val innerPreferenceName = Native.a("00001a00d843dcf40b0fa8d0546a6013724696b804ac3133c18d5cbd6e11eaa6b670e5f23ce72c829d4b0b60e3902800052741d6")
        /**
         * Lazy because subclasses assign blockSessionType only after this base constructor
         * finishes, so an eager read would still see null. For ROULETTE, the file name is the
         * prefix followed by ":ROULETTE".
         */
        private val preferences: SharedPreferences by lazy {
            blockContext.getSharedPreferences("$innerPreferenceName:${blockSessionType.name}", Context.MODE_PRIVATE)
        }
        private val sourceName: String by lazy { blockSessionType.name }

        abstract val blockSessionType: BlockSessionType
        /**
         * Keys of the three stored values; every storage uses the same keys, and only the file
         * keeps the types apart.
         */
        private val VERSION = Native.a("000014cd208d4cb3ccf524a086cac659476545ea")
        private val SDK_VERSION = Native.a("00001a01e5bbe6f798fd6c721a4858b7265cb5fa")
        private val BLOCK_SETTING = Native.a("00001a02533eb3daf78a4749e941d35b3da3c1a9")

        /**
         * Each setter opens its own edit block, which the androidx extension applies
         * asynchronously by default.
         */
        private fun setBlockSettings(value: String) {
            preferences.edit {
                putString(BLOCK_SETTING, value)
            }
        }

        private fun setSdkVersion(value: Int) {
            preferences.edit {
                putInt(SDK_VERSION, value)
            }
        }

        private fun setVersion(value: Long) {
            preferences.edit {
                putLong(VERSION, value)
            }
        }

        /**
         * Returns the fixed default until a settings string is stored; the elvis only covers
         * getString's nullable return type.
         */
        fun getBlockSettings(): String {
            val defaultSetting = Native.a("000003f012fcd9ad5df37fff5bb870ab6f519b57")
            return preferences.getString(BLOCK_SETTING, defaultSetting) ?: defaultSetting
        }

        /**
         * Returns 0 until update has stored a value, so 0 means no stored SDK version.
         */
        fun getSdkVersion(): Int {
            return preferences.getInt(SDK_VERSION, 0)
        }

        /**
         * As with getSdkVersion, 0L means no settings version has been stored.
         */
        fun getVersion(): Long {
            return preferences.getLong(VERSION, 0L)
        }

        /**
         * Null arguments are skipped, so update(sdkVersion = 5) writes only the SDK version and
         * leaves the other two values unchanged. Non-null values are written as separate edits, in
         * this order: SDK version, settings version, settings string.
         */
        fun update(
            sdkVersion: Int? = null,
            settingVersion: Long? = null,
            blockSetting: String? = null,
        ) {
            sdkVersion?.let { setSdkVersion(it) }
            settingVersion?.let { setVersion(it) }
            blockSetting?.let { setBlockSettings(it) }
        }
    }

    internal class RouletteBucketStorage(private val storageContext: Context) : BaseBucketStorageFactory(storageContext) {
        companion object : SingletonContextHolder<RouletteBucketStorage>(RouletteBucketStorageCreator)

        override val blockSessionType: BlockSessionType = BlockSessionType.ROULETTE
    }

    internal class OfferwallBucketStorage(private val storageContext: Context) : BaseBucketStorageFactory(storageContext) {
        companion object : SingletonContextHolder<OfferwallBucketStorage>(OfferwallBucketStorageCreator)

        override val blockSessionType: BlockSessionType = BlockSessionType.OFFERWALL
    }

    internal class CashBoxBucketStorage(private val storageContext: Context) : BaseBucketStorageFactory(storageContext) {
        companion object : SingletonContextHolder<CashBoxBucketStorage>(CashBoxBucketStorageCreator)

        override val blockSessionType: BlockSessionType = BlockSessionType.CASH_BOX
    }

    internal class FeedContentBucketStorage(private val storageContext: Context) : BaseBucketStorageFactory(storageContext) {
        companion object : SingletonContextHolder<FeedContentBucketStorage>(FeedContentBucketStorageCreator)

        override val blockSessionType: BlockSessionType = BlockSessionType.FEED_CONTENT
    }

    internal class RewardContentBucketStorage(private val storageContext: Context) : BaseBucketStorageFactory(storageContext) {
        companion object : SingletonContextHolder<RewardContentBucketStorage>(RewardContentBucketStorageCreator)

        override val blockSessionType: BlockSessionType = BlockSessionType.REWARD_CONTENT
    }

    internal class ADCashBucketStorage(private val storageContext: Context) : BaseBucketStorageFactory(storageContext) {
        companion object : SingletonContextHolder<ADCashBucketStorage>(ADCashBucketStorageCreator)

        override val blockSessionType: BlockSessionType = BlockSessionType.ADCASH
    }

    internal class NewsADCashBucketStorage(private val storageContext: Context) : BaseBucketStorageFactory(storageContext) {
        companion object : SingletonContextHolder<NewsADCashBucketStorage>(NewsADCashBucketStorageCreator)

        override val blockSessionType: BlockSessionType = BlockSessionType.LINE_NEWS
    }

    // ADCASH and LINE_NEWS get a fresh storage on each call; the rest are shared singletons.
    fun retrieve(blockContext: Context, blockSessionType: BlockSessionType): BaseBucketStorageFactory = when (blockSessionType) {
        // instance comes from the companion's SingletonContextHolder, which is given the matching
        // creator object. The when has no else branch, so it compiles only while these seven cases
        // cover every BlockSessionType, and any new type needs a branch here.
        BlockSessionType.ROULETTE -> RouletteBucketStorage.instance(blockContext)
        BlockSessionType.OFFERWALL -> OfferwallBucketStorage.instance(blockContext)
        BlockSessionType.CASH_BOX -> CashBoxBucketStorage.instance(blockContext)
        BlockSessionType.FEED_CONTENT -> FeedContentBucketStorage.instance(blockContext)
        BlockSessionType.REWARD_CONTENT -> RewardContentBucketStorage.instance(blockContext)
        BlockSessionType.ADCASH -> ADCashBucketStorage(blockContext)
        BlockSessionType.LINE_NEWS -> NewsADCashBucketStorage(blockContext)
    }
}
