/*
 * A plain mutable holder with no behaviour of its own. Numbers start at zero and most text fields
 * at null. pointUnit, rewardUnit, ctaParam and participationKey start empty, so they can be used
 * without null checks.
 */
package com.mitetix.nstation.model

/**
 * One campaign or benefit row. The campaign list fills it through ParticipationManager.setCampaign,
 * the carousel's host and the benefits screen set the fields they show; every field has a plain
 * default.
 */
class AdItem {
    /**
     * Zero is also every id's default, so an id of 0 cannot be told apart from one never set.
     */
    var id: Int = 0
    var typeId: Int = 0
    var slot: Int = 0
    var adId: Int = 0
    var mediaId: Int = 0
    var campaignId: Int = 0
    var categoryId: Int = 0
    var benefitId: Int = 0
    var type: Int = 0
    var campaignType: Int = 0
    var rewardType: Int = 0
    var status: Int = 0
    var kind: Int = 0
    var level: Int = 0
    var count: Int = 0
    var size: Int = 0
    var pageIndex: Int = 0
    var pageSize: Int = 0

    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var guide: String? = null
    var category: String? = null
    var code: String? = null
    var link: String? = null
    var linkUrl: String? = null
    var image: String? = null
    var date: String? = null
    /**
     * Stays null until set, which differs from an empty list of creatives.
     */
    var images: ArrayList<AdImage>? = null

    /**
     * An unset reward reads as 0.0 rather than as missing, paired with an empty unit.
     */
    var point: Double = 0.0
    var pointUnit: String = ""
    var rewardAmount: Double = 0.0
    var rewardUnit: String = ""
    var price: Double = 0.0

    var ctaText: String? = null
    var ctaParam: String = ""
    var textCta: Int = 0
    var buttonText: String? = null
    var linkType: Int = 0
    var landingType: Int = 0
    var participationKey: String = ""
    var participationState: Int = 0

    var priority: Int = 0
    var order: Int = 0
    var sortOrder: Int = 0
    var displayOrder: Int = 0
    var fixedPosition: Int = 0
    var dailyLimit: Int = 0
    var totalLimit: Int = 0
}
