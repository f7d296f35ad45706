package com.zenrovel.cashblock.domain.model.basement.entity

/**
 * The servers that the requests go to. baseUrl is the setting that points one at a server: it ends
 * with a slash and the request path is appended to it. The first commit names no address for them,
 * so it starts empty and the host app (or a run on this machine) sets it.
 */
enum class BlockNetworkHostType {
    BLOCK,
    LINE_NEWS;

    @Volatile
    var baseUrl: String = ""
}
