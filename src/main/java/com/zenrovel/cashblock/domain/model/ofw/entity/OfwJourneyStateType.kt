package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * How far the user went with an offerwall ad, by the number the server gives it.
 */
enum class OfwJourneyStateType(val value: Int) {
    NONE(0),
    CLICKED(1),
    COMPLETED(2);

    companion object {
        fun from(value: Int): OfwJourneyStateType = values().find { it.value == value } ?: NONE
    }
}
