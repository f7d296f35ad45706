/*
 * Checks how PrismFactory keeps one session per BlockSessionType. Values written through update
 * are read back by a later retrieve, and another session type does not share them. clear empties
 * the user's fields while the app id and secret stay.
 */
package com.zenrovel.cashblock.business.usecase.session

import android.content.Context
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.domain.model.user.entity.UserGender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrismFactoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aSessionKeepsItsKeysAndTokenUntilClearingEmptiesTheUsersOnes() {
        // Writes through one retrieved instance. The assertions use a second retrieve, so the
        // values must outlive the object that wrote them.
        PrismFactory.retrieve(context, BlockSessionType.FEED_CONTENT).update(
            blockAppId = "app", blockAppSecret = "secret", blockUserId = "user-1", blockUserGender = UserGender.MALE,
            blockUserBirthYear = 1990, blockAccessToken = "token-1", blockUserAgeVerifiedType = AgeVerifiedType.VERIFIED,
        )

        val session = PrismFactory.retrieve(context, BlockSessionType.FEED_CONTENT)
        assertEquals(
            listOf("app", "secret", "user-1", UserGender.MALE, 1990, "token-1", AgeVerifiedType.VERIFIED),
            with(session) { listOf(blockAppId, blockAppSecret, blockUserId, blockUserGender, blockUserBirthYear, blockAccessToken, blockUserAgeVerifiedType) },
        )
        // With both the app id and the secret set, validAppKey must be true.
        assertTrue(session.validAppKey)
        // A different session type must not see this type's token.
        assertNotEquals("token-1", PrismFactory.retrieve(context, BlockSessionType.REWARD_CONTENT).accessToken)

        // Clearing works by type. The session retrieved earlier is checked afterwards without a
        // new retrieve.
        PrismFactory.clear(context, BlockSessionType.FEED_CONTENT)

        assertEquals(listOf("app", "secret"), listOf(session.appId, session.appSecret))
        // The user id and the token must both differ from their old values. What they become is
        // not checked.
        assertFalse(session.blockUserId == "user-1" || session.accessToken == "token-1")
        // After clearing, the birth year reads 0 and age verification returns to NONE.
        assertEquals(listOf(0, AgeVerifiedType.NONE), listOf(session.blockUserBirthYear, session.blockUserAgeVerifiedType))
    }
}
