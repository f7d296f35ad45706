/*
 * Subclasses supply handlers for inspection, service-closed, forbidden and unauthorized outcomes,
 * plus metadata, session type and credentials. createAccessToken turns the credentials into a
 * string chosen by BlockNetworkTokenType. isKeyValid tells whether the basic pair is present.
 */
package com.zenrovel.cashblock.domain.model.basement.entity

import android.util.Base64

import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.goggles.Native

import java.nio.charset.Charset

abstract class BlockDataBehaviorVerifier {
    abstract fun actionInspection()
    abstract fun actionServiceClosed()
    abstract fun actionForbidden()
    abstract fun actionUnauthorized()

    abstract val metaData: String

    protected abstract val sessionType: BlockSessionType

    protected abstract val appId: String
    protected abstract val appSecret: String
    protected abstract val token: String

    fun createAccessToken(blockNetworkTokenType: BlockNetworkTokenType): String {
        return when (blockNetworkTokenType) {
            BlockNetworkTokenType.BLOCK_BASIC -> {
                // Joins appId and appSecret with ':', gets bytes in the charset named by Native.a,
                // Base64-encodes them on one line with NO_WRAP, then fills the Native.a template.
                String.format(Native.a("004887756b5b43249b1cc17bdabe6b7b4154478c"), "$appId:$appSecret".toByteArray(Charset.forName(Native.a("0038c9291f0f401ed815c9a69cd0e60c46f368c1"))).let { data ->
                    Base64.encodeToString(data, Base64.NO_WRAP)
                })
            }
            BlockNetworkTokenType.BLOCK_BEARER -> {
                // The token is appended unchanged after a fixed prefix.
                Native.a("000018a01a11cf041a090da47c2927d386aacccf") + token
            }
            else -> {
                // Any other type yields a fixed value instead of throwing.
                Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
            }
        }
    }

    /**
     * Checks only non-emptiness, so blank-looking values pass; token is not checked.
     */
    val isKeyValid: Boolean
        get() = appId.isNotEmpty() && appSecret.isNotEmpty()
}
