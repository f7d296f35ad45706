package com.zenvitec.lib.config.data

import com.zenvitec.config.model.V1Config
import com.zenvitec.lib.config.domain.model.Config

/**
 * Private backend 로 부터 가져온 config data를 Config 객체로 매핑하는 모듈입니다.
 */
class ConfigMapper {
    fun transform(configs: List<V1Config>): Config {
        val data: MutableMap<String, String> = HashMap()
        for (config: V1Config in configs) {
            val key: String = config.key
            val value: String = config.value
            // If a key repeats, the later entry overwrites the earlier one, so the last value
            // wins.
            data.put(key, value)
        }
        return Config(data)
    }
}
