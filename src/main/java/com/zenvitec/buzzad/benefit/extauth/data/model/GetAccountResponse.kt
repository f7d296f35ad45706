/*
 * Account data read from JSON through Gson's @SerializedName keys; gender and birth year are
 * nullable, so a missing key leaves them null.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model

import com.google.gson.annotations.SerializedName

data class GetAccountResponse(
    @SerializedName(value = "account_id")
    val accountId: String,
    @SerializedName(value = "gender")
    val gender: String?,
    @SerializedName(value = "year_of_birth")
    val yearOfBirth: Int?
) {
}
