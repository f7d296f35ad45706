package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * How an offerwall row is shown: a section header or an ad.
 */
enum class OfwViewStateType {
    VIEW_TYPE_HEADER,
    VIEW_TYPE_ITEM,
}
