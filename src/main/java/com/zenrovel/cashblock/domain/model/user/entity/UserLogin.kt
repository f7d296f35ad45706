/*
 * Bundles a user ID, an age verification type, an access token, an optional token type and a unit
 * type string as one immutable value. Equality and hashing cover all five properties, so equal
 * instances always get equal hashes.
 */
package com.zenrovel.cashblock.domain.model.user.entity

import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

data class UserLogin(
    val sdkUserID: String = Native.a("002f69f59d84d019f8a290ed9e89c0179a5a7a52"),
    val ageVerifiedType: AgeVerifiedType = AgeVerifiedType.NONE,
    val blockAccessToken: String = Native.a("002f69f59d84d019f8a290ed9e89c0179a5a7a52"),
    val blockNetworkTokenType: BlockNetworkTokenType? = null,
    val blockUnitType: String = Native.a("002f69f59d84d019f8a290ed9e89c0179a5a7a52")
) {
    /**
     * Compares all five properties in declaration order and returns false at the first mismatch;
     * ageVerifiedType defaults to NONE and cannot be null, while blockNetworkTokenType may be null
     * on either side.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserLogin) return false

        if (sdkUserID != other.sdkUserID) return false
        if (ageVerifiedType != other.ageVerifiedType) return false
        if (blockAccessToken != other.blockAccessToken) return false
        if (blockNetworkTokenType != other.blockNetworkTokenType) return false
        if (blockUnitType != other.blockUnitType) return false

        return true
    }

    /**
     * A null blockNetworkTokenType contributes 0, so a null type and a type whose hash is 0
     * produce the same hash without being equal.
     */
    override fun hashCode(): Int {
        var result = sdkUserID.hashCode()
        result = 31 * result + ageVerifiedType.hashCode()
        result = 31 * result + blockAccessToken.hashCode()
        result = 31 * result + (blockNetworkTokenType?.hashCode() ?: 0)
        result = 31 * result + blockUnitType.hashCode()
        return result
    }

    /**
     * The access token is concatenated into the text unchanged, along with the other four values,
     * and a closing parenthesis is added at the end.
     */
    override fun toString(): String =
        Native.a("00001c8266fc651b6335362261df79eb2d5bf17a408cf7dbbd158646ed3989f63792f1ce") + sdkUserID +
            Native.a("00001c83f732d7a51127d8daed6fc6adc1b71fc85103ac7fd442d6a463110557cab4644f") + ageVerifiedType +
            Native.a("0008b7e167f94b667beee40241bb36ff83eb348ed299b1add1a513f36b251eb3e3174692") + blockAccessToken +
            Native.a("00001c85de3aed6015c6ad9aedf16d5761cb90bcd5c6d96c40bd85b125a8c8d4f538b040") + blockNetworkTokenType +
            Native.a("00001c8624159f893268b9dc0f145d35f9419f147f5a7703c4bd95ac2e9ed73cb1d3c00d") + blockUnitType + ")"
}
