package com.zenrovel.cashblock.domain.basement.block

/**
 * Session errors that the server answers with. actionCode is the HTTP status that signals one,
 * actionName the action of the broadcast that tells the host app.
 */
enum class BlockActionType(val actionCode: Int, val actionName: String) {
    UNAUTHORIZED(401, "com.zenrovel.cashblock.action.UNAUTHORIZED"),
    FORBIDDEN(403, "com.zenrovel.cashblock.action.FORBIDDEN"),
    INSPECTION(503, "com.zenrovel.cashblock.action.INSPECTION"),
    SERVICE_CLOSED(410, "com.zenrovel.cashblock.action.SERVICE_CLOSED");

    companion object {
        fun from(statusCode: Int): BlockActionType? = values().find { it.actionCode == statusCode }
    }
}
