package com.zenrovel.cashblock.domain.basement.block

/**
 * What the network layer reads of one block session: the app key, the session type, the user's
 * access token and metadata, and a way to clear the signed-in user. PrismFactory's session storage
 * implements it.
 */
interface IBlockConfig {
    val appId: String
    val appSecret: String
    val blockSessionType: BlockSessionType
    val accessToken: String
    val metaData: String

    /**
     * Removes the signed-in user's keys, then calls complete.
     */
    fun clearBlockSession(complete: () -> Unit)
}
