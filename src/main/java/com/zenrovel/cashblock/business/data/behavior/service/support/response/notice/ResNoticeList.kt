/*
 * Builds a list of NoticeData from a JSON array response, one entry for each JSONObject that until
 * passes to addNotice. Each entry reads message, codeId, isBlock, openAt and closeAt with the same
 * key arguments as ResNotice. Unlike ResNotice, it reads id and always leaves linkUrl null. result
 * is not cleared, so repeated mapper calls append to it.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native
import org.json.JSONArray
import org.json.JSONObject

internal class ResNoticeList : BehaviorFactory() {

    /**
     * Only addNotice appends here, so entries keep the order in which addNotice received them.
     */
    val result: MutableList<NoticeData> = mutableListOf()

    override fun mapper(responseValue: String) {
        // JSONArray's constructor throws JSONException on text that is not a JSON array.
        JSONArray(responseValue).until(::addNotice)
    }

    private fun addNotice(`object`: JSONObject) {
        this.result.add(
            NoticeData(
                id = `object`.toStringValue(Native.a("00001966713e796afbb6894d4a5525f2c8226f0a")),
                message = `object`.toStringValue(Native.a("00000a5fe78be3a9f05681768bf6ac7147218fa1")),
                linkUrl = null,
                codeId = `object`.toIntValue(Native.a("000019c213154063dab34300ab51a125255509c9")),
                isBlock = `object`.toBooleanValue(Native.a("000019c3ecc40476030c1b0bc9e8a1802c956a11")),
                openAt = `object`.toDateTimeValue(Native.a("000019c4fb81aa5bebc8e6efa814789a1c865fe9")),
                closeAt = `object`.toDateTimeValue(
                    Native.a("000019c5c8cce27df2a0aa90a32ae1b488f1097ee83a47942d41ccc6fc4b5f58f85a6b09")
                )
            )
        )
    }
}
