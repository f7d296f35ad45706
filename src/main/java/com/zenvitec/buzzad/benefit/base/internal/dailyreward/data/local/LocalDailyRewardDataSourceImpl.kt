/*
 * Stores daily reward data for the repository in three places: a reward held in this instance's
 * memory, a JSON-serialised CachedDailyReward in a cache file, and the do-not-show-today timestamp
 * as decimal text in a second file. Both files are accessed through FileUtils with the given
 * context. Disk writes replace the whole file, and reads parse the file again on every call.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local

import android.content.Context

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.LocalDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.core.utils.FileUtils
import com.goggles.Native

class LocalDailyRewardDataSourceImpl(
    private val context: Context
) : LocalDailyRewardDataSource {

    /**
     * Lost when this instance is discarded; nothing in this class loads it from disk.
     */
    private var memoryCachedReward: DailyReward? = null

    override fun getMemoryCachedDailyReward(): DailyReward? = memoryCachedReward

    override fun setMemoryCachedDailyReward(dailyReward: DailyReward) {
        memoryCachedReward = dailyReward
    }

    override fun getDiskCachedDailyReward(): CachedDailyReward? {
        val jsonString = FileUtils.readCache(context, CACHED_REWARD_FILE)
        return CachedDailyReward.fromJsonString(jsonString)
    }

    override fun setDiskCachedDailyReward(cachedDailyReward: CachedDailyReward) {
        val jsonString = cachedDailyReward.toJsonString()
        FileUtils.writeCache(context, CACHED_REWARD_FILE, jsonString)
    }

    override var doNotShowTodayCheckedTimestamp: Long
        get() {
            // Any failure to read or parse the file yields 0, for example before the first write
            // or if the text is not a number.
            return try {
                FileUtils.readCache(context, TODAY_CHECK_TIMESTAMP_FILE).toLong()
            } catch (_: Exception) {
                0L
            }
        }
        set(value) {
            FileUtils.writeCache(context, TODAY_CHECK_TIMESTAMP_FILE, value.toString())
        }

    companion object {
        private val CACHED_REWARD_FILE = Native.a("0000293c257ef8dc21fc5f227f68e0e962a44ea8f25e183fbec7337a8891a223f2a6009aac92ee9c1d1722346057879ae7be90eee936e9e8dadb35027039b84bcf8f8b517268d38f75dca4603244e69c6e6cd7f7")
        private val TODAY_CHECK_TIMESTAMP_FILE = Native.a("0000293d257ef8dc21fc5f227f68e0e962a44ea8f25e183fbec7337a8891a223f2a6009aac92ee9c1d1722346057879ae7be90ee9cf857ed3c0fafbb5af3ff4ee89bb2867447f81deb0b4b2318b819bab681d0df8d80cf338122ff3c6fb38e7141824dba")
    }
}
