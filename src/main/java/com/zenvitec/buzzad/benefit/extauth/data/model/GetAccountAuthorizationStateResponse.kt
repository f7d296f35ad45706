/*
 * Gson-mapped result of an account authorization check, with an optional message.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model

import com.google.gson.annotations.SerializedName

data class GetAccountAuthorizationStateResponse(

    /**
     * 검사 성공 여부
     */
    @SerializedName("success")
    val success: Boolean = false,
    /**
     * 메세지
     */
    @SerializedName("message")
    val message: String?
)
