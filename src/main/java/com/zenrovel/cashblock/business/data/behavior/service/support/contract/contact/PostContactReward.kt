/*
 * Sends a contact inquiry as a POST request and reports the outcome only through the response
 * callback. The advertisement id and device ad id always go into the parameter map. Each optional
 * field is added only when it is non-null, so an omitted value is absent from the request rather
 * than sent as null. The map, a bearer token type and the context's app id and verifier go to
 * BehaviorExecutor. Its success or failure callback is turned into a BehaviorResult<Unit>.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

//문의하기
class PostContactReward internal constructor(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        contactId: String? = null,      // 서비스사 Contact ID
        advertiseId: String,            // 광고 아이디
        title: String? = null,          // 문의 제목
        contents: String? = null,       // 문의 내용
        state: Int? = null,             // 문의 상태 타입
        resultMsgType: Int? = null,     // 문의 메세지 타입
        deviceId: String? = null,       // 문의한 디바이스 아이디
        deviceAdid: String,             // 문의한 디바이스 광고 아이디
        phone: String? = null,          // 문의 연락처
        userName: String? = null,   // 문의 닉네임
        response: (BehaviorResult<Unit>) -> Unit,
    ) {
        // The value type is Any so the Int fields (state, resultMsgType) and the String fields can
        // share one map.
        val posts = hashMapOf<String, Any>(
            Native.a("000018dfb26abc37fcce4687dc838a902feea46c") to advertiseId,
            Native.a("000018de37cd3903975c51fc20c033e60384ece5") to deviceAdid
        )
        // let runs only for non-null values. For example, title = null with phone = "010" adds a
        // phone entry but no title entry.
        contactId?.let { posts[Native.a("000019b5d3b17af411e1ef65148cb8035e374ee5")] = it }
        title?.let { posts[Native.a("000008735372b4611d360e7738617645e8db0e65")] = it }
        contents?.let { posts[Native.a("000019b6abcaa5d2f0e55f45bed2ba56fb8535bb")] = it }
        state?.let { posts[Native.a("000010cd1074d8744aa35775a16fa57ac295f415")] = it }
        resultMsgType?.let { posts[Native.a("000019b73c6b739f3f9b68494be588a6cff203cf")] = it }
        deviceId?.let { posts[Native.a("000018e27058d36666ec4bb26c5a30c091764541")] = it }
        phone?.let { posts[Native.a("000008f027dadabf195dde32b465f587d59878b1")] = it }
        userName?.let { posts[Native.a("000019b8cd668c957656df7f66758f8ebb2b5297")] = it }
        // execute() starts the request and invoke itself returns Unit. The caller gets the result
        // only when one of the callbacks below calls response.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("000019b9516e7d06edd12ec3f7ad969825aa4876a47d65aab67e4532cb80d8dce5803b63"),
            tag = Native.a("000019317069eb56f71c3fc8ad19720a764d8994"),
            method = BehaviorExecutor.Method.POST,
            params = posts,
            responseClass = ResVoid::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure = failure))
                }

                override fun onSuccess(success: ResVoid) {
                    // success.result from ResVoid is passed straight to postSuccess to fill the
                    // declared BehaviorResult<Unit>.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
