/*
 * Parses a single notice JSON object into NoticeData and stores it in result. Unlike
 * ResNoticeList, it reads linkUrl from the response and sets id to null, so a notice built here
 * carries a link but no id.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.goggles.Native
import org.json.JSONObject

internal class ResNotice : BehaviorFactory() {

    /**
     * Starts as a default NoticeData; only mapper replaces it, and each call overwrites the
     * previous notice.
     */
    var result: NoticeData = NoticeData()
        private set

    override fun mapper(responseValue: String) {
        // Text that is not a JSON object makes JSONObject throw, so result keeps its previous
        // value.
        val `object` = JSONObject(responseValue)
        this.result = NoticeData(
            id = null,
            message = `object`.toStringValue(Native.a("00000a5fe78be3a9f05681768bf6ac7147218fa1")),
            linkUrl = `object`.toStringValue(Native.a("00000a5d2c2c3a9519864db30a0567a69ecb60ee")),
            codeId = `object`.toIntValue(Native.a("000019c213154063dab34300ab51a125255509c9")),
            isBlock = `object`.toBooleanValue(Native.a("000019c3ecc40476030c1b0bc9e8a1802c956a11")),
            openAt = `object`.toDateTimeValue(Native.a("000019c4fb81aa5bebc8e6efa814789a1c865fe9")),
            closeAt = `object`.toDateTimeValue(Native.a("000019c5c8cce27df2a0aa90a32ae1b488f1097ee83a47942d41ccc6fc4b5f58f85a6b09"))
        )
    }
}
