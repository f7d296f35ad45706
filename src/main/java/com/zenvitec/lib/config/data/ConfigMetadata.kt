package com.zenvitec.lib.config.data

import com.goggles.Native

/**
 * Config data 의 metadata 를 담은 data 클래스.
 */
data class ConfigMetadata(
    private val lastUpdated: Long = System.currentTimeMillis()
) {
    /**
     * 이 config metadata 가 수정이 필요한 상태인지 여부를 반환합니다.
     * @return 수정이 필요한 상태면 true, 아니면 false
     **/
    fun isOutdated(): Boolean {
        // True once more than six hours have passed since lastUpdated; e.g. stamped at 0 ms,
        // outdated after 21,600,000 ms.
        return lastUpdated < System.currentTimeMillis() - CONFIG_UPDATE_INTERVAL
    }

    override fun toString(): String {
        return Native.a("000037ab6e6fb4488bbdb0b3219b19a0476f5612186c9d0f269e73fde3c7fed7e3b49a2a") + lastUpdated + ")"
    }

    companion object {
        /**
         * 21,600,000 ms fits in an Int and is widened to Long in the comparison.
         */
        const val CONFIG_UPDATE_INTERVAL = 1000 * 60 * 60 * 6  // 6시간
    }
}
