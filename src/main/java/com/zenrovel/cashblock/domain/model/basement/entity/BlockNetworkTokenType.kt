package com.zenrovel.cashblock.domain.model.basement.entity

/**
 * How a request is authorized: the app key (basic), the user's access token (bearer), or not at
 * all. value is the name the login answer gives it.
 */
enum class BlockNetworkTokenType(val value: String) {
    BLOCK_BASIC("basic"),
    BLOCK_BEARER("bearer"),
    LINE_NEWS_BASIC("news"),
    UNDEFINE("");

    companion object {
        fun from(blockToken: String): BlockNetworkTokenType =
            values().find { it.value.equals(blockToken, ignoreCase = true) } ?: UNDEFINE
    }
}
