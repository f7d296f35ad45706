/*
 * One entry of a reward content list: its ids, offer, image link and device limit, all strings
 * that default to empty.
 */
package com.zenrovel.cashblock.domain.model.rewardcontent.entity

data class RewardContentListData(
    val id: String = "",
    val contentType: String = "",
    val contentOffer: String = "",
    val offerId: String = "",
    val offerName: String = "",
    val contentImageURL: String = "",
    val rewardAcquisitionDeviceLimit: String = "",
)
