/*
 * Keeps per-session-type SDK configuration (app id and secret, user profile, access token,
 * metadata) in SharedPreferences, with one preferences file per BlockSessionType. retrieve maps a
 * BlockSessionType to one of seven private BaseSessionStorage subclasses. Each subclass is
 * obtained through its SingletonParamHolder companion, using a SessionParam that carries the
 * context and the type. BaseSessionStorage reads every stored value straight from preferences on
 * each access, writes values only through update, and removes the user and token entries through
 * sessionClear or sessionClearAsync. App id, app secret and metadata are kept by both clear paths.
 */
package com.zenrovel.cashblock.business.usecase.session

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.domain.model.user.entity.UserGender
import com.zenrovel.cashblock.domain.support.idiom.SingletonParamHolder
import com.goggles.Native

internal object PrismFactory {

    /**
     * Bundles what every storage needs: the context used to open preferences, and the type that
     * selects both the subclass and the preferences file suffix.
     */
    data class SessionParam(
        val blockContext: Context,
        val blockSessionType: BlockSessionType,
    )

    /**
     * The when is used as an expression, so it must cover every BlockSessionType. A new enum value
     * will not compile until a branch and a matching subclass are added here.
     */
    fun retrieve(context: Context, blockSessionType: BlockSessionType): BaseSessionStorage {
        val sessionParam = SessionParam(context, blockSessionType)
        return when (blockSessionType) {
            BlockSessionType.ROULETTE -> RouletteSessionStorage.create(sessionParam)
            BlockSessionType.OFFERWALL -> OfferwallSessionStorage.create(sessionParam)
            BlockSessionType.CASH_BOX -> CashBoxSessionStorage.create(sessionParam)
            BlockSessionType.FEED_CONTENT -> FeedContentSessionStorage.create(sessionParam)
            BlockSessionType.REWARD_CONTENT -> RewardContentSessionStorage.create(sessionParam)
            BlockSessionType.ADCASH -> ADCashSessionStorage.create(sessionParam)
            BlockSessionType.LINE_NEWS -> LineNewsSessionStorage.create(sessionParam)
        }
    }

    /**
     * Clears synchronously on the caller's thread through sessionClear, including its per-key and
     * summary logging. App id, secret and metadata are left in place.
     */
    fun clear(context: Context, blockSessionType: BlockSessionType) {
        retrieve(context, blockSessionType).sessionClear()
    }

    /**
     * Every IBlockConfig property below is a getter over preferences, not a cached field. A value
     * written through update is therefore visible on the next read of appId, accessToken and the
     * rest.
     */
    abstract class BaseSessionStorage(
        private val param: SessionParam,
    ) : IBlockConfig {
        override val appId: String get() = blockAppId
        override val appSecret: String get() = blockAppSecret
        override val blockSessionType: BlockSessionType get() = param.blockSessionType
        override val accessToken: String get() = blockAccessToken
        override val metaData: String get() = blockMetaData

        /**
         * IBlockConfig callers get the quieter clear path: no per-key or summary info entries, and
         * complete runs even when removal fails.
         */
        override fun clearBlockSession(complete: () -> Unit) = sessionClearAsync(complete)

        /**
         * Partial update: a null argument leaves that field untouched, so a field cannot be reset
         * to absent here. Each non-null value goes through its own setter, and each setter opens
         * its own edit block. For example, passing an app id and a token makes two separate
         * applies rather than one atomic write.
         */
        fun update(
            blockAppId: String? = null,
            blockAppSecret: String? = null,
            blockUserId: String? = null,
            blockUserGender: UserGender? = null,
            blockUserBirthYear: Int? = null,
            blockSdkUserId: String? = null,
            blockAccessToken: String? = null,
            blockUserAgeVerifiedType: AgeVerifiedType? = null,
            blockMetaData: String? = null,
        ) {
            blockAppId?.let { this.blockAppId = it }
            blockAppSecret?.let { this.blockAppSecret = it }
            blockUserId?.let { this.blockUserId = it }
            blockUserGender?.let { this.blockUserGender = it }
            blockUserBirthYear?.let { this.blockUserBirthYear = it }
            blockSdkUserId?.let { this.blockSdkUserId = it }
            blockAccessToken?.let { this.blockAccessToken = it }
            blockUserAgeVerifiedType?.let { this.blockUserAgeVerifiedType = it }
            blockMetaData?.let { this.blockMetaData = it }
        }

        /**
         * Base name of the preferences file. It is joined with the session type name below, so
         * ROULETTE and OFFERWALL never share a file.
         */
        private val innerPreferenceName =
            Native.a("00001a5fd843dcf40b0fa8d0546a6013724696b839d5cbb0d8713ea0d22fbf00dd1752353d1bf57af5819667513bf690bc9ac377")

        // One preferences file per session type
        private val preferences: SharedPreferences by lazy {
            // Opened lazily on first property access, so constructing a storage does not touch the
            // context.
            param.blockContext.getSharedPreferences(
                "$innerPreferenceName:${param.blockSessionType.name}",
                Context.MODE_PRIVATE,
            )
        }

        /**
         * Type name used as the log category for every Settings.pixel entry from this storage.
         */
        private val sourceName: String by lazy {
            param.blockSessionType.name
        }

        /**
         * Preference keys. Every subclass uses the same key strings; the per-type file name is
         * what keeps them apart.
         */
        private val BLOCK_APP_ID = Native.a("00001a6004cf4530e254d3206757e2fe52d37423")
        private val BLOCK_APP_SECRET = Native.a("0000afbaf312586efce02a322005a449a4981d334c746c6671f6c582407a779a2bc00de2")
        private val BLOCK_USER_ID = Native.a("00001a62b6358f808f3bf02047c624469b887056")
        private val BLOCK_USER_GENDER = Native.a("00001a63f8e70e5e7f2c7a118e8979adc38c25fd05d297935bdbf51888c0d6043725f5b7")
        private val BLOCK_USER_BIRTH_YEAR = Native.a("00001a64619d4f3d29836ff1a7403e843085391bccc697c782257ffaf8995a0aacf79988")
        private val BLOCK_SDK_USER_ID = Native.a("00001a65882f57293b6f287bfe35bc70e29a60f2e21cf29322a9551d0a61e66a86884566")
        private val BLOCK_USER_AGE_VERIFIED = Native.a("00001a66920cf199f1f3f2a39e9eb573f98eceaedf655d7d64c6356ecffd96f0700918f5")
        private val BLOCK_ACCESS_TOKEN = Native.a("00071991be2efdebdfc31fac23c959a585e646ca5d462bd9b02c067f0a1b0e1bd3924813")
        private val BLOCK_META_DATA = Native.a("00001a683c868b0e806671b3f7f0c1428bbc49d2")

        var blockAppId: String
            get() {
                // The elvis covers getString's nullable return, so the same default is used
                // whether the key is absent or reads back null.
                val defaultValue = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
                return preferences.getString(BLOCK_APP_ID, defaultValue) ?: defaultValue
            }
            private set(value) = preferences.edit { putString(BLOCK_APP_ID, value) }

        var blockAppSecret: String
            get() {
                val defaultValue = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
                return preferences.getString(BLOCK_APP_SECRET, defaultValue) ?: defaultValue
            }
            private set(value) = preferences.edit { putString(BLOCK_APP_SECRET, value) }

        var blockUserId: String
            get() {
                val defaultValue = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
                return preferences.getString(BLOCK_USER_ID, defaultValue) ?: defaultValue
            }
            private set(value) = preferences.edit { putString(BLOCK_USER_ID, value) }

        var blockUserGender: UserGender
            get() {
                // Gender is persisted as its string value and turned back into a UserGender by
                // UserGender.from, for stored values and for the default alike.
                val defaultValue = Native.a("0000182a1098b813d9147ebf205e8f0f11ec5a94")
                return UserGender.from(preferences.getString(BLOCK_USER_GENDER, defaultValue) ?: defaultValue)
            }
            private set(value) = preferences.edit { putString(BLOCK_USER_GENDER, value.value) }

        /**
         * Reads 0 when no birth year is stored, so after a clear the value is also 0.
         */
        var blockUserBirthYear: Int
            get() = preferences.getInt(BLOCK_USER_BIRTH_YEAR, 0)
            private set(value) = preferences.edit { putInt(BLOCK_USER_BIRTH_YEAR, value) }

        var blockSdkUserId: String
            get() {
                val defaultValue = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
                return preferences.getString(BLOCK_SDK_USER_ID, defaultValue) ?: defaultValue
            }
            private set(value) = preferences.edit { putString(BLOCK_SDK_USER_ID, value) }

        var blockAccessToken: String
            get() {
                val defaultValue = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
                return preferences.getString(BLOCK_ACCESS_TOKEN, defaultValue) ?: defaultValue
            }
            private set(value) = preferences.edit { putString(BLOCK_ACCESS_TOKEN, value) }

        /**
         * Stored as the enum's int value. An absent key yields -1, which is passed to
         * AgeVerifiedType.from like any stored value.
         */
        var blockUserAgeVerifiedType: AgeVerifiedType
            get() {
                return AgeVerifiedType.from(preferences.getInt(BLOCK_USER_AGE_VERIFIED, -1))
            }
            private set(value) = preferences.edit { putInt(BLOCK_USER_AGE_VERIFIED, value.value) }

        var blockMetaData: String
            get() {
                val defaultValue = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
                return preferences.getString(BLOCK_META_DATA, defaultValue) ?: defaultValue
            }
            private set(value) = preferences.edit { putString(BLOCK_META_DATA, value) }


        /**
         * True only when both app id and app secret are non-empty. Neither clear path removes
         * them, so a clear does not change this result.
         */
        val validAppKey: Boolean
            get() = blockAppId.isNotEmpty() && blockAppSecret.isNotEmpty()

        /**
         * Removes the six user and token keys, one edit block per key, and logs an info entry
         * inside each block. App id, app secret and metadata are not in the list.
         */
        fun sessionClear() {
            try {
                val keys = arrayOf(
                    BLOCK_USER_ID, BLOCK_USER_GENDER,
                    BLOCK_USER_BIRTH_YEAR, BLOCK_SDK_USER_ID,
                    BLOCK_ACCESS_TOKEN, BLOCK_USER_AGE_VERIFIED,
                )
                keys.forEach { key ->
                    preferences.edit {
                        remove(key)
                        Settings.pixel.info(cat = sourceName) {
                            Native.a("00001a6d149448621019a6483493ce8c2651be9d") + param.blockSessionType.name +
                                Native.a("00001a6ecf45ab35dc6e9c559a9532e57464d99f") + key +
                                Native.a("00001a6f327c0b30e408919844e3ed853d978981")
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // Throwable is caught, so even an Error during removal is logged rather than
                // thrown. The loop stops at the failing key, and the keys after it stay stored.
                Settings.pixel.error(throwable = throwable, cat = sourceName) {
                    Native.a("00001a70f8d91bf3a2a06e129288f2b35fd4d431")
                }
            }
            // Runs whether or not removal failed. It reads every field back through the getters.
            // An applied edit updates the in-memory values at once, so a successful clear logs the
            // defaults for absent keys, not the old values.
            Settings.pixel.info(cat = sourceName) {
                (Native.a("00001a71c9f0cc9928fa6d6320b105d7e899d557da77d223368135380647f778b681a601") +
                    param.blockSessionType.name +
                    Native.a("00001a72bc2d38f5515101790b38e46f3ec18c4857cd5fb61e6668ce69077d25501ee9c31c6180c31af3b2322e087d9514c35c9d") +
                    blockUserId +
                    Native.a("00001a73582936c40f1fcd0d8517d3d7b2df3d2647415e6fa2dec9da4f6ea1b140a1a45013dd1b0fb11ccbd38552dfa45f97698a") +
                    blockUserGender +
                    Native.a("00001a74c9f0cc9928fa6d6320b105d7e899d557c835874db3b8dde636f39a2ada419aea6c702618c2c98f2ee1db6c184749500b") +
                    blockUserBirthYear +
                    Native.a("00001a75582936c40f1fcd0d8517d3d7b2df3d26ed7f91bd8f278b8311df126fe0eb10acc8087ee886d82f1ac23af2d3c83051c5") +
                    blockSdkUserId +
                    Native.a("00001a76582936c40f1fcd0d8517d3d7b2df3d26671ec0fb45d40d2d32e56c7e28b2f24c2367798986d2800d2d38660c2495f933") +
                    blockAccessToken +
                    Native.a("00001a77582936c40f1fcd0d8517d3d7b2df3d2618537fab46cfe97724210333174ae9e86a1f75e5b28aece4582f255ff48dd9b4d340be80c9dc3adb1e19ad3146787ed7") +
                    blockUserAgeVerifiedType +
                    Native.a("000018c2c9f0cc9928fa6d6320b105d7e899d557f548c1df850bf17bbde7b61558288eae52d1c8da46286c77a91667ea403e3ca7")
                    ).trimIndent()
            }
        }

        /**
         * Same removal as sessionClear, without per-key or summary logging. It runs on the
         * caller's thread; each edit block applies its write, and the preferences library persists
         * that write to disk in the background.
         */
        fun sessionClearAsync(complete: () -> Unit = {}) {
            try {
                val keys = arrayOf(
                    BLOCK_USER_ID, BLOCK_USER_GENDER,
                    BLOCK_USER_BIRTH_YEAR, BLOCK_SDK_USER_ID,
                    BLOCK_ACCESS_TOKEN, BLOCK_USER_AGE_VERIFIED,
                )
                keys.forEach { key ->
                    preferences.edit { remove(key) }
                }
            } catch (throwable: Exception) {
                // Unlike sessionClear, only Exception is caught here. Any other Throwable
                // propagates, but finally still invokes complete first.
                Settings.pixel.error(throwable = throwable, cat = sourceName) {
                    Native.a("00001a781ab68961a5c96724b864447a22d52fad8482f766c5c93e75269c8876bdf27a0b") +
                        param.blockSessionType.name + "]"
                }
            } finally {
                // Invoked on success and on failure alike, so a caller waiting on complete is
                // called back even after a removal error.
                complete.invoke()
            }
        }
    }

    /**
     * The seven subclasses add nothing to BaseSessionStorage. Each one exists so that its
     * companion SingletonParamHolder is a separate holder per session type, built from that
     * class's constructor reference.
     */
    private class RouletteSessionStorage(
        private val sessionParam: SessionParam,
    ) : BaseSessionStorage(param = sessionParam) {
        companion object : SingletonParamHolder<RouletteSessionStorage, SessionParam>(::RouletteSessionStorage)
    }

    private class OfferwallSessionStorage(
        private val sessionParam: SessionParam,
    ) : BaseSessionStorage(param = sessionParam) {
        companion object : SingletonParamHolder<OfferwallSessionStorage, SessionParam>(::OfferwallSessionStorage)
    }

    private class CashBoxSessionStorage(
        private val sessionParam: SessionParam,
    ) : BaseSessionStorage(param = sessionParam) {
        companion object : SingletonParamHolder<CashBoxSessionStorage, SessionParam>(::CashBoxSessionStorage)
    }

    private class FeedContentSessionStorage(
        private val sessionParam: SessionParam,
    ) : BaseSessionStorage(param = sessionParam) {
        companion object : SingletonParamHolder<FeedContentSessionStorage, SessionParam>(::FeedContentSessionStorage)
    }

    private class RewardContentSessionStorage(
        private val sessionParam: SessionParam,
    ) : BaseSessionStorage(param = sessionParam) {
        companion object : SingletonParamHolder<RewardContentSessionStorage, SessionParam>(::RewardContentSessionStorage)
    }

    private class ADCashSessionStorage(
        private val sessionParam: SessionParam,
    ) : BaseSessionStorage(param = sessionParam) {
        companion object : SingletonParamHolder<ADCashSessionStorage, SessionParam>(::ADCashSessionStorage)
    }

    private class LineNewsSessionStorage(
        private val sessionParam: SessionParam,
    ) : BaseSessionStorage(param = sessionParam) {
        companion object : SingletonParamHolder<LineNewsSessionStorage, SessionParam>(::LineNewsSessionStorage)
    }

}
