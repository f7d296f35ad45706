/*
 * Keeps block-user session values in a private SharedPreferences file, one key per field, with key
 * names produced at runtime by Native.a. Callers write through update, which stores only the
 * non-null arguments by way of private setters, and read through properties that never return null
 * because each one falls back to a default. sessionClear deletes the user and token keys but keeps
 * the app id, app secret and metadata, and always runs its callback afterwards. Because the
 * constructor is private, instances are built only through the companion, which hands
 * ::BlockDataStore to SingletonContextHolder.
 */
package com.zenrovel.cashblock.business.data.store.block

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.domain.model.user.entity.UserGender
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder
import com.goggles.Native

internal class BlockDataStore private constructor(private val context: Context) {
    companion object : SingletonContextHolder<BlockDataStore>(::BlockDataStore)

    /**
     * Tag passed with errors that sessionClear reports to Settings.pixel.
     */
    private val sourceName = Native.a("00001a29a03b3b21a7f18742f91f498678c7f235")
    private val preferenceName =
        Native.a("00001a2a8347876e88a1e71bb5375593ff5803c8b88513a4f8f3248173f42f8652105f12807331636805ceccf27cc3157dd67cde")

    /**
     * Lazy, so the preferences file is opened on first read or write rather than at construction.
     */
    private val preference: SharedPreferences by lazy { context.getSharedPreferences(this.preferenceName, Context.MODE_PRIVATE) }

    //region # block-user
    private val BLOCK_APP_ID = Native.a("00001a2b22978df07401ca31558cbe5529dfd873")
    private val BLOCK_APP_SECRET =
        Native.a("00001a2c5bbad005eea2acf9674f0c08905eb3611126145d00daa5c713cec06e05ed66d2")
    private val BLOCK_USER_ID = Native.a("00001a2d9d166cba478165c037e29e293b15dbe1")
    private val BLOCK_USER_GENDER =
        Native.a("00001a2ec55788a5daf266e121b87341598efee47a9654ea021d8b8e1cb121fd424d157c")
    private val BLOCK_USER_BIRTH_YEAR =
        Native.a("00001a2f167299f23b52cce9405ab1ad20727b47ca456ef575cc8749eb322fe344739d08")
    private val BLOCK_SDK_USER_ID =
        Native.a("00001a30bf2b0c1752294f98bb01a5e47ba3cb269ff509ed5c3b16f3f44d96f06bb41eab")
    private val BLOCK_USER_AGE_VERIFIED =
        Native.a("00001a31bcb375f4b631c005de44cdb6f22fc92510d4a363760a5ac0f329ec8fd7ec65e2")
    private val BLOCK_ACCESS_TOKEN =
        Native.a("00001a32b52192151d222ce6a7f1e376030e6457c3251c4fbcaea6724c8be66ca375e0da")
    private val BLOCK_META_DATA = Native.a("00001a33fcd1dc4b861540bdef3909717446b87c")

    /**
     * Each setter runs its own edit block, and androidx edit applies asynchronously by default, so
     * an update touching several fields issues one apply per field.
     */
    private fun setBlockAppId(value: String) {
        this.preference.edit { putString(this@BlockDataStore.BLOCK_APP_ID, value) }
    }

    private fun setBlockAppSecret(value: String) {
        this.preference.edit { putString(this@BlockDataStore.BLOCK_APP_SECRET, value) }
    }

    private fun setBlockUserId(value: String) {
        this.preference.edit { putString(this@BlockDataStore.BLOCK_USER_ID, value) }
    }

    /**
     * Stored as the enum's value string, which blockUserGender turns back into a UserGender
     * through UserGender.from.
     */
    private fun setBlockUserGender(value: UserGender) {
        this.preference.edit { putString(this@BlockDataStore.BLOCK_USER_GENDER, value.value) }
    }

    /**
     * Read back with a default of 0 when the key is absent.
     */
    private fun setBlockUserBirthYear(value: Int) {
        this.preference.edit { putInt(this@BlockDataStore.BLOCK_USER_BIRTH_YEAR, value) }
    }

    private fun setBlockSdkUserId(value: String) {
        this.preference.edit { putString(this@BlockDataStore.BLOCK_SDK_USER_ID, value) }
    }

    private fun setBlockAccessToken(value: String) {
        this.preference.edit { putString(this@BlockDataStore.BLOCK_ACCESS_TOKEN, value) }
    }

    /**
     * Stored as the enum's int value; when the key is absent the getter passes -1 to
     * AgeVerifiedType.from.
     */
    private fun setBlockUserAgeVerifiedType(value: AgeVerifiedType) {
        this.preference.edit { putInt(this@BlockDataStore.BLOCK_USER_AGE_VERIFIED, value.value) }
    }

    private fun setBlockMetaData(value: String) {
        this.preference.edit { putString(this@BlockDataStore.BLOCK_META_DATA, value) }
    }

    /**
     * getString is typed nullable, so the elvis repeats the default to give a non-null String.
     */
    val blockAppId: String
        get() = this.preference.getString(this@BlockDataStore.BLOCK_APP_ID, Native.a("0050e2302258f153292d917dad06e4ef07cbc069")) ?: Native.a("0050e2302258f153292d917dad06e4ef07cbc069")

    val blockAppSecret: String
        get() = this.preference.getString(this@BlockDataStore.BLOCK_APP_SECRET, Native.a("0050e2302258f153292d917dad06e4ef07cbc069")) ?: Native.a("0050e2302258f153292d917dad06e4ef07cbc069")

    val blockUserId: String
        get() = this.preference.getString(this@BlockDataStore.BLOCK_USER_ID, Native.a("0050e2302258f153292d917dad06e4ef07cbc069")) ?: Native.a("0050e2302258f153292d917dad06e4ef07cbc069")

    /**
     * Whatever UserGender.from returns for the stored or default string becomes the result.
     */
    val blockUserGender: UserGender
        get() = UserGender.from(
            this.preference.getString(this@BlockDataStore.BLOCK_USER_GENDER, Native.a("000018a567582a97b2e7be72e945f7eeafceb053")) ?: Native.a("000018a567582a97b2e7be72e945f7eeafceb053")
        )

    val blockUserBirthYear: Int
        get() = this.preference.getInt(this@BlockDataStore.BLOCK_USER_BIRTH_YEAR, 0)

    val blockSdkUserId: String
        get() = this.preference.getString(this@BlockDataStore.BLOCK_SDK_USER_ID, Native.a("0050e2302258f153292d917dad06e4ef07cbc069")) ?: Native.a("0050e2302258f153292d917dad06e4ef07cbc069")

    val blockAccessToken: String
        get() = this.preference.getString(this@BlockDataStore.BLOCK_ACCESS_TOKEN, Native.a("0050e2302258f153292d917dad06e4ef07cbc069")) ?: Native.a("0050e2302258f153292d917dad06e4ef07cbc069")

    /**
     * A missing key yields -1, which is what AgeVerifiedType.from receives.
     */
    val blockUserAgeVerifiedType: AgeVerifiedType
        get() = AgeVerifiedType.from(this.preference.getInt(this@BlockDataStore.BLOCK_USER_AGE_VERIFIED, -1))

    val blockMetaData: String
        get() = this.preference.getString(this@BlockDataStore.BLOCK_META_DATA, Native.a("0050e2302258f153292d917dad06e4ef07cbc069")) ?: Native.a("0050e2302258f153292d917dad06e4ef07cbc069")

    //endregion

    //region # Session
    fun update(
        blockAppId: String? = null,
        blockAppSecret: String? = null,
        blockUserId: String? = null,
        blockUserGender: UserGender? = null,
        blockUserBirthYear: Int? = null,
        blockSdkUserId: String? = null,
        blockAccessToken: String? = null,
        blockUserAgeVerifiedType: AgeVerifiedType? = null,
        blockMetaData: String? = null
    ) {
        // A null argument means leave that field unchanged, so update cannot clear a field;
        // update(blockAccessToken = "t") writes only the token and leaves the other eight keys
        // alone.
        blockAppId?.let {
            this.setBlockAppId(it)
        }
        blockAppSecret?.let {
            this.setBlockAppSecret(it)
        }
        blockUserId?.let {
            this.setBlockUserId(it)
        }
        blockUserGender?.let {
            this.setBlockUserGender(it)
        }
        blockUserBirthYear?.let {
            this.setBlockUserBirthYear(it)
        }
        blockSdkUserId?.let {
            this.setBlockSdkUserId(it)
        }
        blockAccessToken?.let {
            this.setBlockAccessToken(it)
        }
        blockUserAgeVerifiedType?.let {
            this.setBlockUserAgeVerifiedType(it)
        }
        blockMetaData?.let {
            this.setBlockMetaData(it)
        }
    }

    fun sessionClear(complete: () -> Unit = {}) {
        // If a removal throws, the remaining keys in the array are not removed, while the removals
        // already applied stay in effect.
        try {
            // The app id, app secret and metadata keys are absent from this list, so they survive
            // a session clear.
            arrayOf(
                this@BlockDataStore.BLOCK_USER_ID,
                this@BlockDataStore.BLOCK_USER_GENDER,
                this@BlockDataStore.BLOCK_USER_BIRTH_YEAR,
                this@BlockDataStore.BLOCK_SDK_USER_ID,
                this@BlockDataStore.BLOCK_ACCESS_TOKEN,
                this@BlockDataStore.BLOCK_USER_AGE_VERIFIED,
            ).forEach { prefKey ->
                this.preference.edit {
                    // Each key gets its own edit, so six separate applies run instead of one
                    // batched change.
                    remove(prefKey)
                }
            }
        } catch (e: Exception) {
            // The exception is reported with the sourceName tag, and the message comes from the
            // trailing lambda.
            Settings.pixel.error(e, this@BlockDataStore.sourceName) {
                Native.a("00001a28d00013b0e433373d1ed77ad0e826df0b")
            }
        } finally {
            // Runs in finally, so the callback fires on both success and failure and is never
            // skipped by an exception.
            complete()
        }
    }
    //endregion
}
