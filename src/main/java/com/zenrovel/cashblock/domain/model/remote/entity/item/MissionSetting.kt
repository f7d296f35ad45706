/*
 * Holds the name of a mission setting, empty unless given.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

data class MissionSetting(
    val name: String = "",
)
