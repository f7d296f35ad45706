package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper

import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceCampaignComponentV2
import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDescription
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignReferral
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignResultComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Component
import com.zenvitec.booster.internal.feature.campaign.domain.model.ModularPageComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.OptInMarketingCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.SpecialRewardDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.UnknownCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto
import com.zenvitec.booster.internal.feature.component.ImageBannerComponent
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import com.zenvitec.booster.internal.feature.component.SecretRewardComponent
import com.zenvitec.booster.internal.feature.component.SharingButtonComponent
import com.goggles.Native
import com.google.gson.Gson

/**
 * Turns a CampaignPageResponseDto into the domain CampaignDetails, with one public from… method
 * per page type. The caller picks the method, and each method reads only the fields its page type
 * uses. Most methods parse the JSON string in pageDetails into a page-specific DTO with a fresh
 * Gson instance. The modular page reads modularPageDetails instead, and the unknown and deprecated
 * pages parse nothing. The class holds no fields, so one instance can serve any number of calls.
 */
internal class CampaignDetailsMapper {

    /**
     * Parses each string with CalendarDate.of, keeping input order and silently dropping strings
     * it rejects. For example, ["bad", valid1, valid2] yields two dates, and an empty list yields
     * an empty list.
     */
    private fun toCalendarDates(values: List<String>): List<CalendarDate> {
        val calendarDates: MutableList<CalendarDate> = ArrayList()
        for (value in values) {
            val calendarDate = CalendarDate.of(value)
            // Only non-null parses are added, so the result can be shorter than the input but
            // never longer.
            calendarDate?.let { calendarDates.add(it) }
        }
        return calendarDates
    }

    /**
     * Maps names one to one, so the result always has the same size and order as the input.
     * Unrecognized names are kept as Component.UNKNOWN rather than dropped, unlike
     * toCalendarDates, which drops bad entries.
     */
    private fun toComponents(values: List<String>): List<Component> {
        val components: MutableList<Component> = ArrayList()
        for (value in values) {
            components.add(toComponent(value))
        }
        return components
    }

    /**
     * Branches are tested top to bottom against the values Native.a returns for each key, and the
     * first equal one wins. Any other string, including one that differs only in letter case,
     * becomes Component.UNKNOWN.
     */
    private fun toComponent(value: String): Component {
        return when (value) {
            Native.a("0000246583e79a89ababdc148100de3ba3c7c0c2") -> Component.NOTICE
            Native.a("000025bed2775926a8ff4f31b3320c4b5092cda4") -> Component.SUB_IMAGE
            Native.a("00002573118234be5a68ae12488f4532b72fb199") -> Component.INFORMATION
            Native.a("000024e29c03f60772c98e3162d253314b315515") -> Component.STAMP
            Native.a("000025bdda4e18fadd244d731a9ae4f12c59ef80") -> Component.MAIN_IMAGE
            else -> Component.UNKNOWN
        }
    }

    /**
     * Only a list of exactly two entries is split into leading and trailing text, e.g. ["Day",
     * "3"] gives leading "Day" and trailing "3". Lists of zero, one, or three or more entries all
     * fall back to one shared value for both sides, so extra entries are never partly used.
     */
    private fun toCalendarDescription(values: List<String>): CalendarDescription {
        return if (values.size == 2) {
            CalendarDescription(
                leadingText = values[0],
                trailingText = values[1]
            )
        } else {
            // Both sides take the value Native.a returns for the same key, which this file also
            // uses as the default for several other text fields.
            CalendarDescription(
                leadingText = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                trailingText = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
            )
        }
    }

    /**
     * Builds details from pageId alone: pageDetails is not parsed and the result has no toolbar,
     * so it carries nothing beyond its id and the Unknown type.
     */
    fun fromUnknownCampaignPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        return CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Unknown,
            toolbar = null
        )
    }

    fun fromAttendanceCampaignPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val attendanceCampaignResponseDto: CampaignPageResponseDto.AttendanceCampaignResponseDto = Gson().fromJson(campaignPageResponseDto.pageDetails, CampaignPageResponseDto.AttendanceCampaignResponseDto::class.java)
        // When the server's today string cannot be parsed, the device date from
        // CalendarDate.getToday is used instead. The calendar's month and year are then taken from
        // this same value, so the shown month follows whichever date won.
        val today = CalendarDate.of(attendanceCampaignResponseDto.today) ?: CalendarDate.getToday()

        // The action button is always visible, and its URL loses its first character via
        // removeFirstCharacter, e.g. "/attend" becomes "attend". Special reward dates stay null
        // when the field is absent, and entries whose toModel returns null are dropped. Attended
        // dates become the first highlight set and highlightedDate the second; both go through
        // toCalendarDates, so unparseable strings vanish. The toolbar carries toolbarText with no
        // sharing.
        val campaignDetails = CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Attendance(
                AttendanceCampaignComponent(
                    campaignInfo = CampaignInfo(
                        firstTitle = attendanceCampaignResponseDto.firstTitle,
                        secondTitle = attendanceCampaignResponseDto.secondTitle,
                        guideMessage = attendanceCampaignResponseDto.guideMessage
                    ),
                    imageUrl = attendanceCampaignResponseDto.imageUrl,
                    action = CampaignAction(
                        text = attendanceCampaignResponseDto.buttonText,
                        enable = attendanceCampaignResponseDto.buttonEnable,
                        actionUrl = attendanceCampaignResponseDto.buttonUrl.removeFirstCharacter(),
                        statusMessage = attendanceCampaignResponseDto.statusMessage,
                        visibility = true
                    ),
                    calendar = Calendar(
                        today = today,
                        // Falls back to a fixed date when no valid start date is given
                        startDate = (if (null == attendanceCampaignResponseDto.startDate || attendanceCampaignResponseDto.startDate!!.isEmpty()) {
                            // A null or empty start string yields null here without calling
                            // CalendarDate.of. The null check comes first, so the following !!
                            // only ever sees a non-null string. A null from either path is then
                            // replaced by the fixed fallback date.
                            null
                        } else CalendarDate.of(attendanceCampaignResponseDto.startDate!!)) ?: CalendarDate(1996, 4, 13),
                        endDate = if (null == attendanceCampaignResponseDto.endDate || attendanceCampaignResponseDto.endDate!!.isEmpty()) {
                            // Unlike the start date, an absent, empty or unparseable end date
                            // stays null; no fallback is applied.
                            null
                        } else CalendarDate.of(attendanceCampaignResponseDto.endDate!!),
                        calendarDescription = toCalendarDescription(attendanceCampaignResponseDto.calendarDescription),
                        firstHighlightedDate = toCalendarDates(attendanceCampaignResponseDto.attendedDate),
                        secondHighlightedDate = toCalendarDates(attendanceCampaignResponseDto.highlightedDate),
                        highlightIconUrl = attendanceCampaignResponseDto.highlightIconUrl,
                        specialRewardDates = attendanceCampaignResponseDto.specialRewardDates?.mapNotNull { it.toModel() } as ArrayList<SpecialRewardDate>?,
                        month = today.month,
                        year = today.year
                    ),
                    notice = Notice(attendanceCampaignResponseDto.notice),
                    rewardMessage = attendanceCampaignResponseDto.rewardMessage?.toModel()
                )
            ),
            toolbar = ToolbarComponent(
                text = attendanceCampaignResponseDto.toolbarText,
                sharing = null
            )
        )
        return campaignDetails
    }

    /**
     * Follows the same calendar and action steps as fromAttendanceCampaignPageResponseDto but
     * omits campaignInfo and rewardMessage and fixes statusMessage to a constant. It adds a secret
     * reward, bottom sheet, image banner, sharing button and ribbon banners. Unlike the first
     * version, its toolbar maps sharing from the DTO.
     */
    fun fromAttendanceCampaignV2PageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val attendanceCampaignV2ResponseDto: CampaignPageResponseDto.AttendanceCampaignV2ResponseDto = Gson().fromJson(campaignPageResponseDto.pageDetails, CampaignPageResponseDto.AttendanceCampaignV2ResponseDto::class.java)
        // Same today fallback as the first attendance flow, and month and year again come from the
        // chosen value.
        val today = CalendarDate.of(attendanceCampaignV2ResponseDto.today) ?: CalendarDate.getToday()

        // imageBanner is always created, with an empty item list when the DTO has none. By
        // contrast, bottomSheet, sharingButton and ribbonBanners stay null when absent, so code
        // reading this component must handle both styles.
        val campaignDetails = CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.AttendanceV2(
                AttendanceCampaignComponentV2(
                    imageUrl = attendanceCampaignV2ResponseDto.imageUrl,
                    action = CampaignAction(
                        text = attendanceCampaignV2ResponseDto.buttonText,
                        enable = attendanceCampaignV2ResponseDto.buttonEnable,
                        actionUrl = attendanceCampaignV2ResponseDto.buttonUrl.removeFirstCharacter(),
                        statusMessage = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                        visibility = true,
                    ),
                    calendar = Calendar(
                        today = today,
                        // Falls back to a fixed date when no valid start date is given
                        startDate = (if (null == attendanceCampaignV2ResponseDto.startDate || attendanceCampaignV2ResponseDto.startDate!!.isEmpty()) {
                            // Same rule as in the first attendance flow: null or empty skips
                            // parsing, and any null becomes the fixed fallback date.
                            null
                        } else CalendarDate.of(attendanceCampaignV2ResponseDto.startDate!!)) ?: CalendarDate(1996, 4, 13),
                        endDate = if (null == attendanceCampaignV2ResponseDto.endDate || attendanceCampaignV2ResponseDto.endDate!!.isEmpty()) {
                            // The end date again has no fallback and may be null.
                            null
                        } else CalendarDate.of(attendanceCampaignV2ResponseDto.endDate!!),
                        calendarDescription = toCalendarDescription(attendanceCampaignV2ResponseDto.calendarDescription),
                        firstHighlightedDate = toCalendarDates(attendanceCampaignV2ResponseDto.attendedDate),
                        secondHighlightedDate = toCalendarDates(attendanceCampaignV2ResponseDto.highlightedDate),
                        highlightIconUrl = attendanceCampaignV2ResponseDto.highlightIconUrl,
                        specialRewardDates = attendanceCampaignV2ResponseDto.specialRewardDates?.mapNotNull { it.toModel() } as ArrayList<SpecialRewardDate>?,
                        month = today.month,
                        year = today.year,
                    ),
                    notice = Notice(attendanceCampaignV2ResponseDto.notice),
                    // Secret reward is shown only when exactly two entries are given
                    secretReward = attendanceCampaignV2ResponseDto.secretReward?.takeIf { it.size == 2 }?.let {
                        // Index 0 fills every left field and index 1 every right field. A list of
                        // one or three entries never reaches here, so the whole secret reward is
                        // null rather than half filled.
                        SecretRewardComponent(
                            leftBackgroundColor = it[0].backgroundColor,
                            leftText = it[0].title,
                            leftButtonText = it[0].buttonText,
                            leftState = when (it[0].status) {
                                // The status string is compared with two values from Native.a: the
                                // first maps to Enabled, the second to Rewarded, and any other
                                // value maps to Disabled.
                                Native.a("0027f7edb51e76612b061919ca192a30841bb6b6") -> SecretRewardComponent.State.Enabled
                                Native.a("006ff320ab6e9fc979f9e720248d5469528df00a") -> SecretRewardComponent.State.Rewarded
                                else -> SecretRewardComponent.State.Disabled
                            },
                            leftActionUrl = it[0].actionUrl.removeFirstCharacter(),
                            leftImageUrl = it[0].imageUrl,
                            rightBackgroundColor = it[1].backgroundColor,
                            rightText = it[1].title,
                            rightButtonText = it[1].buttonText,
                            rightState = when (it[1].status) {
                                // Same mapping as the left side, applied to the second entry on
                                // its own, so the two sides can be in different states.
                                Native.a("0027f7edb51e76612b061919ca192a30841bb6b6") -> SecretRewardComponent.State.Enabled
                                Native.a("006ff320ab6e9fc979f9e720248d5469528df00a") -> SecretRewardComponent.State.Rewarded
                                else -> SecretRewardComponent.State.Disabled
                            },
                            rightActionUrl = it[1].actionUrl.removeFirstCharacter(),
                            rightImageUrl = it[1].imageUrl
                        )
                    },
                    bottomSheet = attendanceCampaignV2ResponseDto.bottomSheet?.toModel(),
                    imageBanner = ImageBannerComponent(
                        items = attendanceCampaignV2ResponseDto.imageBanner?.map { it.toModel() } ?: emptyList()
                    ),
                    sharingButton = attendanceCampaignV2ResponseDto.sharingButton?.let {
                        // Built only when the DTO has a sharing button. Its fill is the inverse of
                        // the main button's enable flag: with buttonEnable true the sharing button
                        // is not color-filled, and with false it is.
                        SharingButtonComponent(
                            buttonText = it.buttonText,
                            shareMessage = it.shareMessage,
                            isColorFilled = attendanceCampaignV2ResponseDto.buttonEnable.not()
                        )
                    },
                    ribbonBanners = attendanceCampaignV2ResponseDto.ribbonBanners?.map { it.toModel() }
                )

            ),
            toolbar = ToolbarComponent(
                text = attendanceCampaignV2ResponseDto.toolbarText,
                sharing = attendanceCampaignV2ResponseDto.sharing?.toModel()
            )
        )
        return campaignDetails
    }

    /**
     * Maps referral pages by copying their texts, stripping the first character from both referral
     * URLs, and capping the registration count by referralInviterLimit as computed below.
     */
    fun fromReferralCampaignPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val referralCampaignResponseDto: CampaignPageResponseDto.ReferralCampaignResponseDto = Gson().fromJson(campaignPageResponseDto.pageDetails, CampaignPageResponseDto.ReferralCampaignResponseDto::class.java)

        val campaignDetails = CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Referral(
                ReferralCampaignComponent(
                    campaignInfo = CampaignInfo(
                        firstTitle = referralCampaignResponseDto.firstTitle,
                        secondTitle = referralCampaignResponseDto.secondTitle,
                        guideMessage = referralCampaignResponseDto.guideMessage
                    ),
                    campaignReferral = CampaignReferral(
                        code = referralCampaignResponseDto.code,
                        codeDescription = referralCampaignResponseDto.codeDescription,
                        copyButtonText = referralCampaignResponseDto.copyButtonText,
                        copyButtonGuideText = referralCampaignResponseDto.copyButtonGuideMessage,
                        navigateEnable = referralCampaignResponseDto.navigateEnable,
                        referralMessage = referralCampaignResponseDto.referralMessage,
                        blockNavigationMessage = referralCampaignResponseDto.blockNavigationMessage,
                        referral = Referral(
                            verificationUrl = referralCampaignResponseDto.verificationUrl.removeFirstCharacter(),
                            authorizationUrl = referralCampaignResponseDto.authorizationUrl.removeFirstCharacter()
                        ),
                        effectiveRegistrations = referralCampaignResponseDto.referralInviterLimit?.let {
                            // The limit is converted with toInt once here and reused in the
                            // comparison that follows.
                            val referralInviterLimit = it.toInt()
                            // A limit of 0 means no cap. Traced: limit 5 with 3 registered gives
                            // 3, limit 5 with 7 registered gives 5, and limit 0 with 7 registered
                            // gives 7. With no limit at all, the elvis below falls through to the
                            // raw count, 7.
                            if (referralInviterLimit == 0 || referralCampaignResponseDto.currentRegistered < referralInviterLimit) {
                                referralCampaignResponseDto.currentRegistered
                            } else {
                                referralInviterLimit
                            }
                        } ?: referralCampaignResponseDto.currentRegistered,
                        maxRegistered = referralCampaignResponseDto.referralInviterLimit?.let {
                            // Mirrors the rule above: a missing limit and a limit of 0 both give
                            // null, so consumers cannot tell them apart. Any other value is passed
                            // through, e.g. 5 gives 5 alongside an effective count of at most 5.
                            if (it.toInt() == 0) {
                                null
                            } else {
                                it.toInt()
                            }
                        }
                    ),
                    notice = Notice(referralCampaignResponseDto.notice),
                    rewardMessage = referralCampaignResponseDto.rewardMessage?.toModel()
                )
            ),
            toolbar = ToolbarComponent(
                text = referralCampaignResponseDto.toolbarText,
                sharing = null
            )
        )
        return campaignDetails
    }

    /**
     * Result pages copy fields unchanged, except that notice is wrapped in Notice only when
     * present and popUp is converted with toModel. Both stay null when absent, and no field here
     * passes through removeFirstCharacter.
     */
    fun fromCampaignResultPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val campaignResultResponseDto: CampaignPageResponseDto.CampaignResultResponseDto = Gson().fromJson(campaignPageResponseDto.pageDetails, CampaignPageResponseDto.CampaignResultResponseDto::class.java)

        return CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Result(
                CampaignResultComponent(
                    imageUrl = campaignResultResponseDto.imageUrl,
                    body = campaignResultResponseDto.body,
                    notice = campaignResultResponseDto.notice?.let { Notice(it) },
                    popUpComponent = campaignResultResponseDto.popUp?.toModel(),
                    label = campaignResultResponseDto.label,
                    name = campaignResultResponseDto.name
                )
            ),
            toolbar = ToolbarComponent(
                text = campaignResultResponseDto.toolbarText,
                sharing = null
            )
        )
    }

    /**
     * Opt-in pages have no server-supplied action URL: actionUrl and statusMessage both take a
     * fixed value from Native.a. This is the only flow here whose button visibility comes from the
     * DTO instead of being set to true.
     */
    fun fromOptInMarketingCampaignPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val optInMarketingCampaignResponseDto: CampaignPageResponseDto.OptInMarketingCampaignResponseDto = Gson().fromJson(campaignPageResponseDto.pageDetails, CampaignPageResponseDto.OptInMarketingCampaignResponseDto::class.java)

        return CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.OptInMarketing(
                component = OptInMarketingCampaignComponent(
                    imageUrl = optInMarketingCampaignResponseDto.imageUrl,
                    action = CampaignAction(
                        text = optInMarketingCampaignResponseDto.buttonText,
                        enable = optInMarketingCampaignResponseDto.buttonEnable,
                        actionUrl = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                        statusMessage = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                        visibility = optInMarketingCampaignResponseDto.buttonVisibility
                    ),
                    notice = optInMarketingCampaignResponseDto.notice?.let {
                        Notice(it)
                    }
                )
            ),
            toolbar = ToolbarComponent(
                text = optInMarketingCampaignResponseDto.toolbarText,
                sharing = null
            )
        )
    }

    /**
     * Builds a page from an ordered list of named components, reading modularPageDetails rather
     * than pageDetails. Components are placed in componentOrder with optional spacers before them,
     * and the page's modular type is then chosen from which component kinds appear.
     */
    fun fromModularPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val modularPageResponseDto: CampaignPageResponseDto.ModularPageResponseDto = Gson().fromJson(campaignPageResponseDto.modularPageDetails, CampaignPageResponseDto.ModularPageResponseDto::class.java)

        // Each lookup below takes entries out of this map's collections with removeFirst, so the
        // map is consumed during the loop and is built fresh on every call.
        val componentsMap = modularPageResponseDto.mapOfComponentNameToComponents()
        val components = mutableListOf<CampaignComponent>()
        // withIndex supplies the slot number, which is also used to look up the spacer height for
        // that position.
        for ((index, componentName) in modularPageResponseDto.pageConfig.layout.componentOrder.withIndex()) {
            // Each occurrence of a name takes the next unused entry for it. For the order [banner,
            // web, banner] with a single banner entry, the first banner gets it and the second
            // becomes UnknownCampaignComponent. The same happens to any name missing from the map
            // or whose toModel returns null.
            val component = componentsMap[componentName]?.removeFirst()?.toModel() ?: UnknownCampaignComponent

            // The position is the component's own slot in componentOrder, so a repeated name gets
            // the spacer height of its current slot.
            // A blank spacer precedes the component when a height is configured for its position
            if (modularPageResponseDto.blankComponentsHeight?.isNotEmpty() == true && modularPageResponseDto.blankComponentsHeight.size > index) {
                // Heights are read by slot, not by component. With heights [16, 0] and three
                // components, slot 0 gets a 16 spacer and slot 1 a 0-height spacer. Slot 2 gets
                // none because the list is too short, and a null or empty list adds no spacers at
                // all.
                components.add(
                    BlankComponent(height = modularPageResponseDto.blankComponentsHeight[index].toInt())
                )
            }
            // Added after the optional spacer so that the spacer sits directly above its component
            // in the final list.
            components.add(component)
        }

        // Checks run in order and the first kind found wins: a page holding both a roulette and a
        // web component is Roulette, and one with a scratch lottery and a web component is
        // ScratchLottery. Pages with none of the three, including pages made only of unknown
        // components, are Unspecified.
        val modularCampaignType = when {
            components.any { it is RouletteComponent } -> CampaignType.ModularCampaignType.Roulette
            components.any { it is ScratchLotteryComponent } -> CampaignType.ModularCampaignType.ScratchLottery
            components.any { it is WebComponent } -> CampaignType.ModularCampaignType.Web
            else -> CampaignType.ModularCampaignType.Unspecified
        }

        return CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Modular(
                type = modularCampaignType,
                component = ModularPageComponent(
                    components = components,
                    dialogs = modularPageResponseDto.pageConfig.layout.getDialogs()
                )
            ),
            toolbar = modularPageResponseDto.pageConfig.layout.toolbar?.let {
                // The toolbar exists only when the layout defines one, and modular pages never get
                // toolbar sharing.
                ToolbarComponent(text = it.text, sharing = null)
            }
        )
    }

    /**
     * Missing titles and guide message are replaced with a fixed Native.a value rather than left
     * null. Mission ids are positions in the missions list starting at 0, not server ids, so
     * reordering missions on the server changes their ids. Layout names become Component values
     * through toComponents, and the toolbar shows mainTitle.
     */
    fun fromStampCampaignPageResponseDto(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        val stampCampaignResponseDto: CampaignPageResponseDto.StampCampaignResponseDto = Gson().fromJson(campaignPageResponseDto.pageDetails, CampaignPageResponseDto.StampCampaignResponseDto::class.java)
        return CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Stamp(
                component = StampCampaignComponent(
                    campaignInfo = CampaignInfo(
                        firstTitle = stampCampaignResponseDto.firstTitle ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                        secondTitle = stampCampaignResponseDto.secondTitle ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                        guideMessage = stampCampaignResponseDto.guideMessage ?: Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
                    ),
                    mainImageUrl = stampCampaignResponseDto.mainImageUrl,
                    subImageUrl = stampCampaignResponseDto.subImageUrl,
                    missions = stampCampaignResponseDto.stamp.missions.mapIndexed { index, mission ->
                        StampCampaignComponent.Mission(
                            id = index,
                            name = mission.name,
                            iconUrl = mission.iconUrl
                        )
                    },
                    columnCount = stampCampaignResponseDto.stamp.columnCount,
                    notice = stampCampaignResponseDto.notice?.let { Notice(it) },
                    components = toComponents(stampCampaignResponseDto.layout.componentOrder),
                    participated = stampCampaignResponseDto.participated,
                    participateUrl = stampCampaignResponseDto.participateUrl?.let {
                        // A null participateUrl stays null; otherwise its first character is
                        // dropped, as with the other action URLs here.
                        it.removeFirstCharacter()
                    },
                    participateButtonText = stampCampaignResponseDto.participateButtonText
                )
            ),
            toolbar = ToolbarComponent(
                text = stampCampaignResponseDto.mainTitle,
                sharing = null
            )
        )
    }

    /**
     * Keeps the raw pageType inside CampaignType.Deprecated and does not parse pageDetails. The
     * toolbar text is a fixed value from Native.a rather than anything sent for the page.
     */
    fun fromDeprecatedCampaign(campaignPageResponseDto: CampaignPageResponseDto): CampaignDetails {
        return CampaignDetails(
            id = campaignPageResponseDto.pageId,
            type = CampaignType.Deprecated(
                campaignPageResponseDto.pageType
            ),
            toolbar = ToolbarComponent(
                text = Native.a("000025c15a01480c4e7c4c005e28eabfeacbc3f1"),
                sharing = null
            )
        )
    }
}

/**
 * Returns the string without its first character, whatever that character is: "/event/1" becomes
 * "event/1", "x" becomes "", and an empty string is returned as is. Button, referral, secret
 * reward and participate URLs in this file pass through it; image URLs do not.
 */
fun String.removeFirstCharacter(): String {
    // The empty check is needed because substring(1, 0) on an empty string would throw an index
    // exception.
    return if (isNotEmpty()) {
        substring(1, length)
    } else {
        this
    }
}
