/*
 * Parses a settings response string into a SettingData, built from one long value read from the
 * JSON (with 0L supplied alongside its key) plus the whole JSONObject; callers read it through
 * result after mapper has run.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.response.settings

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import com.goggles.Native
import org.json.JSONObject

internal class ResSettings : BehaviorFactory() {
    /**
     * Starts as a default SettingData, so result is readable before any response arrives; each
     * mapper call replaces it.
     */
    private var _result = SettingData()
    val result: SettingData
        get() = this._result

    /**
     * If the string is not valid JSON, the JSONObject constructor throws and the previous result
     * stays in place.
     */
    override fun mapper(responseValue: String) {
        JSONObject(responseValue).also {
            this._result = SettingData(
                it.toLongValue(Native.a("0000192d11afa657b7a98ac219422e2fac6aa65a"), 0L),
                it
            )
        }
    }
}
