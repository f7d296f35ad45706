/*
 * Packs a verification URL and an authorization URL into a Parcelable, so a Referral can be
 * written to a Parcel and rebuilt from it.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 리퍼럴 정보
 *
 * @property verificationUrl 확인 URL
 * @property authorizationUrl 인가 URL
 */
data class Referral (
    val verificationUrl: String,
    val authorizationUrl: String
): Parcelable {
    /**
     * Writes the fields in the order createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(verificationUrl)
        parcel.writeString(authorizationUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Referral> {
        override fun createFromParcel(parcel: Parcel): Referral {
            // Reads in write order; either null string throws here.
            return Referral(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Referral?> {
            return arrayOfNulls(size)
        }
    }
}
