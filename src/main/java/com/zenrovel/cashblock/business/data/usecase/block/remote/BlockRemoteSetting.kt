/*
 * Keeps an in-memory copy of the block settings, setting version and SDK version. The copy is
 * seeded from RemoteDataStore at construction and written back through that store on every update.
 * The settings JSON is parsed with Gson once, and a failed or empty parse falls back to a default
 * BlockSettingEntity. needUpdate compares a version against the in-memory values, which change
 * only through updateVersion.
 */
package com.zenrovel.cashblock.business.data.usecase.block.remote

import android.content.Context
import com.zenrovel.cashblock.business.data.store.remote.RemoteDataStore
import com.zenrovel.cashblock.domain.model.remote.entity.BlockSettingEntity
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder
import com.google.gson.Gson

class BlockRemoteSetting private constructor(
    private val context: Context
) {
    companion object : SingletonContextHolder<BlockRemoteSetting>(::BlockRemoteSetting)

    private val remote: RemoteDataStore by lazy { RemoteDataStore.instance(context) }

    /**
     * Evaluating these initializers opens the lazy remote store during construction.
     */
    private var _version: Long = remote.version
    private var _sdkVersion: Int = remote.sdkVersion
    /**
     * Gson returns null for empty input and throws on malformed JSON; both cases end in a default
     * entity.
     */
    private var _blockRemoteSetting: BlockSettingEntity? = try {
        Gson().fromJson(remote.blockSettings, BlockSettingEntity::class.java)
    } catch (e: Throwable) {
        null
    } ?: BlockSettingEntity()

    val blockRemoteSetting: BlockSettingEntity
        get() = _blockRemoteSetting ?: BlockSettingEntity()

    val sdkVersion: Int
        get() = _sdkVersion

    val version: Long
        get() = _version

    /**
     * For example, a stored version of 0 always returns true. A stored version of 12 checked
     * against 12 returns false only when the stored SDK version is 230809.
     */
    fun needUpdate(version: Long): Boolean {
        // settings stored by a different SDK build are refreshed as well
        return when {
            _version == 0L -> true
            _version != version -> true
            _sdkVersion != 230809 -> true
            else -> false
        }
    }

    /**
     * The in-memory copy changes only after the store call returns without throwing.
     */
    fun update(blockSetting: BlockSettingEntity): Boolean {
        return try {
            remote.update(
                blockSetting = Gson().toJson(blockSetting)
            )
            _blockRemoteSetting = blockSetting
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Memory and storage are updated separately for each argument, so passing null leaves that
     * value unchanged.
     */
    fun updateVersion(
        remoteVersion: Long? = null,
        sdkVersion: Int? = null
    ) {
        remoteVersion?.let {
            _version = it
            remote.update(
                settingVersion = remoteVersion
            )
        }
        sdkVersion?.let {
            _sdkVersion = it
            remote.update(
                sdkVersion = sdkVersion
            )
        }
    }
}
