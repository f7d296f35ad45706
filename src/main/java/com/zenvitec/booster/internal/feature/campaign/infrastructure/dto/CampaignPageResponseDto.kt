/*
 * Models the campaign-page response as Gson-annotated data classes and turns it into a
 * CampaignDetails inside an RxJava Single. toSingleModel picks one CampaignDetailsMapper entry
 * point. A non-empty page_details_v2 object sends the whole DTO to the modular path. Otherwise
 * pageType is tested against a fixed chain of values to choose a regular-campaign mapper. The
 * nested DTOs describe the JSON shapes of the different page bodies, and many carry a toModel that
 * converts one node into its domain or UI component. Modular components share the ComponentDto
 * interface, so they can be held as name-keyed lists and dialogs can be gathered into one list.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.DialogComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.SpecialRewardDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.CampaignDetailsMapper
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.removeFirstCharacter
import com.zenvitec.booster.internal.feature.component.BottomSheetComponent
import com.zenvitec.booster.internal.feature.component.ImageBannerComponent
import com.zenvitec.booster.internal.feature.component.ImageComponent
import com.zenvitec.booster.internal.feature.component.PopUpComponent
import com.zenvitec.booster.internal.feature.component.RibbonBannerComponent
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import com.zenvitec.booster.internal.feature.component.SharingComponent
import com.zenvitec.booster.internal.feature.component.toScratchLotteryState
import com.zenvitec.booster.internal.feature.component.toSizeStyle
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.text.ParseException

/**
 * Campaign Page
 */
internal data class CampaignPageResponseDto(
    /**
     * The type of this campaign page.
     */
    @SerializedName("page_type")
    val pageType: String,

    /**
     * The ID of this campaign page.
     */
    @SerializedName("page_id")
    val pageId: String,

    /**
     * The detailed info of this campaign page.
     */
    @SerializedName("page_detail")
    val pageDetails: JsonObject,

    /**
     * The modular page details of this campaign page, if any.
     */
    @SerializedName("page_details_v2")
    val modularPageDetails: JsonObject?,
) {
    /**
     * Mapping runs only when the returned Single is subscribed. The mapper itself is created once
     * per toSingleModel call and is reused by every subscription to that Single.
     */
    fun toSingleModel(): Single<CampaignDetails> {
        val mapper: CampaignDetailsMapper = CampaignDetailsMapper()

        // The destructuring below relies on constructor order: component1 is pageType and
        // component4 is modularPageDetails, and the two skipped slots are pageId and pageDetails.
        // Reordering the constructor parameters would silently change what these names hold.
        return Single.create { emitter: SingleEmitter<CampaignDetails> ->
            val (pageType, _, _, modularPageDetails) = this

            try {
                // The modular path needs a non-null object with at least one member. For
                // "page_details_v2": {} size() is 0, so the page is handled as a regular campaign
                // by pageType, just as when the field is missing or null.
                if (modularPageDetails != null && modularPageDetails.size() != 0) {
                    // Modular Campaign
                    return@create emitter.onSuccess(
                         mapper.fromModularPageResponseDto(this),
                    )
                } else {
                    // Regular Campaign
                    emitter.onSuccess(
                        if (pageType == Native.a("000025a9f5f39bcfcd92bde79b8288896aa2c9f0") ||
                            pageType == Native.a("000025aade13f868837e7f70112ffa7b2c5051b6")
                        ) {
                            // The chain stops at the first branch that matches, so its order
                            // decides which mapper wins when a pageType could satisfy more than
                            // one test. These first two values are compared with exact equality.
                            mapper.fromDeprecatedCampaign(this)
                        } else if (pageType.contains(Native.a("000023fd41e1db150447835bbb642d8e358d1eac"))) {
                            // This is a substring test, not equality. Any pageType containing this
                            // value goes to the referral mapper, unless one of the two exact
                            // values above already matched.
                            mapper.fromReferralCampaignPageResponseDto(this)
                        } else if (pageType == Native.a("000025ab1c0aa94a27c053ea23a644411df6e05b") ||
                            pageType == Native.a("000025acd4232db913c4316bd50d76ac333c03cc")
                        ) {
                            // Two exact values share the stamp mapper.
                            mapper.fromStampCampaignPageResponseDto(this)
                        } else if (pageType == Native.a("000025ada8941d71ef49df44d03b66786dee66fc")) {
                            // Exact match for the first attendance mapper. The second attendance
                            // version is tested next with its own value and has its own mapper.
                            mapper.fromAttendanceCampaignPageResponseDto(this)
                        } else if (pageType == Native.a("000025ae64aba1b761092d2724be5605ca66f768")) {
                            // Exact match, reached only when none of the earlier tests matched.
                            mapper.fromAttendanceCampaignV2PageResponseDto(this)
                        } else if (pageType.contains(Native.a("000024dd6e2e325925cf2859e8f455940d1d292c4cbad32da9eab933c0a37dab7661b590"))) {
                            // Substring test, evaluated only after every exact deprecated, stamp
                            // and attendance value has failed.
                            mapper.fromOptInMarketingCampaignPageResponseDto(this)
                        } else if (pageType.contains(Native.a("000024e010e694acfacd96f1100f042e62df292a"))) {
                            // Substring test for result pages. It is checked after the opt-in
                            // test, so a value containing both substrings goes to the opt-in
                            // mapper.
                            mapper.fromCampaignResultPageResponseDto(this)
                        } else {
                            // Any pageType that matches no test falls through to the unknown-page
                            // mapper rather than failing the Single.
                            mapper.fromUnknownCampaignPageResponseDto(this)
                        },
                    )
                }
            } catch (e: Exception) {
                // When the chosen mapper throws an Exception, the subscriber receives the
                // unknown-page model instead of an error. onSuccess has not been called on this
                // path yet, because the throw happens while its argument is being built.
                emitter.onSuccess(mapper.fromUnknownCampaignPageResponseDto(this))
                // The warning is logged after the fallback has been emitted, and the caught
                // exception is not passed to the log call.
                BuzzLog.w(
                    Native.a("000025af9d559121d0555c939ba8b22da14517a7"),
                    Native.a("000025b0ec8fbebd51ccd7b32b350f2c344c1a00fe954a6bb0f74143c221b934bfee41cb"),
                )
            }
        }
    }

    /**
     * Fields of an attendance page body. Gson fills fields by reflection and does not enforce
     * Kotlin nullability, so a missing key can still leave a non-null property holding null.
     */
    data class AttendanceCampaignResponseDto(
        @SerializedName("toolbar_text")
        val toolbarText: String,
        @SerializedName("first_title")
        val firstTitle: String,
        @SerializedName("second_title")
        val secondTitle: String,
        @SerializedName("guide_message")
        val guideMessage: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("button_url")
        val buttonUrl: String,
        @SerializedName("button_enable")
        val buttonEnable: Boolean,
        @SerializedName("status_message")
        val statusMessage: String,
        @SerializedName("today")
        val today: String,
        @SerializedName("start_date")
        val startDate: String?,
        @SerializedName("end_date")
        val endDate: String?,
        @SerializedName("highlight_icon")
        val highlightIconUrl: String?,
        @SerializedName("calendar_description")
        val calendarDescription: List<String>,
        @SerializedName("attended_date")
        val attendedDate: List<String>,
        @SerializedName("highlighted_date")
        val highlightedDate: List<String>,
        @SerializedName("special_reward_dates")
        val specialRewardDates: List<SpecialRewardDateResponseDto>?,
        @SerializedName("notice")
        val notice: List<String>,
        @SerializedName("reward_message")
        val rewardMessage: CampaignRewardMessageResponseDto?,
        @SerializedName("image_url")
        val imageUrl: String?,
    )

    /**
     * Second attendance shape. Several JSON keys differ from the first version although the Kotlin
     * names match: button_enabled feeds buttonEnable, attended_dates feeds attendedDate,
     * highlighted_dates feeds highlightedDate and first_image feeds imageUrl.
     */
    data class AttendanceCampaignV2ResponseDto(
        @SerializedName("toolbar_text")
        val toolbarText: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("button_url")
        val buttonUrl: String,
        @SerializedName("button_enabled")
        val buttonEnable: Boolean,
        @SerializedName("today")
        val today: String,
        @SerializedName("start_date")
        val startDate: String?,
        @SerializedName("end_date")
        val endDate: String?,
        @SerializedName("highlight_icon")
        val highlightIconUrl: String?,
        @SerializedName("calendar_description")
        val calendarDescription: List<String>,
        @SerializedName("attended_dates")
        val attendedDate: List<String>,
        @SerializedName("highlighted_dates")
        val highlightedDate: List<String>,
        @SerializedName("special_reward_dates")
        val specialRewardDates: List<SpecialRewardDateResponseDto>?,
        @SerializedName("notice")
        val notice: List<String>,
        @SerializedName("first_image")
        val imageUrl: String?,
        @SerializedName("bottom_sheet")
        val bottomSheet: BottomSheetComponentResponseDto?,
        @SerializedName("banners")
        val imageBanner: List<ImageBannerItemResponseDto>?,
        @SerializedName("secret_rewards")
        val secretReward: List<SecretRewardResponseDto>?,
        @SerializedName("sharing")
        val sharing: SharingResponseDto?,
        @SerializedName("sharing_button")
        val sharingButton: SharingButtonResponseDto?,
        @SerializedName("ribbon_banners")
        val ribbonBanners: List<RibbonBannerResponseDto>?,
    )

    /**
     * One calendar day with its own icon and label. The image_url key is read into iconUrl.
     */
    data class SpecialRewardDateResponseDto(
        @SerializedName("date")
        val date: String,
        @SerializedName("image_url")
        val iconUrl: String,
        @SerializedName("label")
        val label: String,
    ) {
        // Returns null when the date string does not yield a calendar date.
        @Throws(ParseException::class)
        fun toModel(): SpecialRewardDate? {
            // CalendarDate.of alone decides whether the string is usable. This method adds no
            // format checking of its own.
            val calendarDate = CalendarDate.of(date) ?: return null
            // The three values are handed to SpecialRewardDate positionally, with the converted
            // date first.
            return SpecialRewardDate(calendarDate, iconUrl, label)
        }
    }

    /**
     * Custom campaign body. buttonEnable and buttonVisibility are read as two independent flags,
     * and rewardMessage may be absent.
     */
    internal data class CustomCampaignResponseDto(
        @SerializedName("toolbar_text") val toolbarText: String,
        @SerializedName("image_url") val imageUrl: String,
        @SerializedName("button_text") val buttonText: String,
        @SerializedName("button_url") val buttonUrl: String,
        @SerializedName("button_enable") val buttonEnable: Boolean,
        @SerializedName("button_visibility") val buttonVisibility: Boolean,
        @SerializedName("reward_message") val rewardMessage: CampaignRewardMessageResponseDto?,
    ) {
        /**
         * Builds the text by joining fixed labelled pieces with each field value in declaration
         * order, ending with a closing parenthesis. A null rewardMessage appears as the text null
         * through string concatenation.
         */
        override fun toString(): String {
            return Native.a("000025461e77019e9c1164f5c03c2e48bd30567fba3c03682ccb5b3ca455949e7b2171d2f0aacad5ea620f81fc581ee56289b353") +
                toolbarText + Native.a("000024245d33e533d119179c66bfdb406c955e15") +
                imageUrl + Native.a("000024ce084894ea23854e4582868f7a40cd2378") +
                buttonText + Native.a("00002539ee7cc71f7c530a98edea56d21ec6c745") +
                buttonUrl + Native.a("0000253a8d8a7c6f9a8ef63c3750fd6685a22250") +
                buttonEnable + Native.a("0000254710c254debb3270721b93b72bcb3844239fc502f459dc8fc2256a042521e0c95b") +
                buttonVisibility + Native.a("000024639eadb9c5db702294503bc668d36d67462a7465034945dfd572e452772693767a") +
                rewardMessage + ")"
        }
    }

    /**
     * Referral page body. Several Kotlin names differ from their keys: button_text is
     * copyButtonText, status_message is copyButtonGuideMessage, error_message is
     * blockNavigationMessage, input_url is verificationUrl and validate_url is authorizationUrl.
     * Only rewardMessage and referralInviterLimit are nullable.
     */
    internal data class ReferralCampaignResponseDto(
        @SerializedName("toolbar_text") val toolbarText: String,
        @SerializedName("first_title") val firstTitle: String,
        @SerializedName("second_title") val secondTitle: String,
        @SerializedName("guide_message") val guideMessage: String,
        @SerializedName("code") val code: String,
        @SerializedName("code_description") val codeDescription: String,
        @SerializedName("button_text") val copyButtonText: String,
        @SerializedName("status_message")
        val copyButtonGuideMessage: String,
        @SerializedName("navigate_enable")
        val navigateEnable: Boolean,
        @SerializedName("referral_message")
        val referralMessage: String,
        @SerializedName("notice") val notice: List<String>,
        @SerializedName("error_message")
        val blockNavigationMessage: String,
        @SerializedName("reward_message") val rewardMessage: CampaignRewardMessageResponseDto?,
        @SerializedName("input_url") val verificationUrl: String,
        @SerializedName("validate_url") val authorizationUrl: String,
        @SerializedName("current_registered") val currentRegistered: Int,
        @SerializedName("referral_inviter_limit") val referralInviterLimit: Int?,
    ) {
        /**
         * Follows the same pattern as the custom campaign text: labelled pieces in declaration
         * order. The notice list is printed through List.toString, and a null rewardMessage or
         * referralInviterLimit is rendered as null.
         */
        override fun toString(): String {
            return Native.a("00002586076a6297fbe9435beee99893d76f07903c10ec337dc41915b4e39765eb52d5a092c84991b8bad191925198ca52aea2ff") +
                toolbarText + Native.a("000025381de4df8064e0231935767aac5c9361cb") +
                firstTitle + Native.a("000024aed61f9b0243f232d8c6b9fc61493d5932") +
                secondTitle + Native.a("000024af2180c9ebcda029c935f7e45aa2615e0e") +
                guideMessage + Native.a("0000258783e00da7fa2415011a16448f841fbfc6") +
                code + Native.a("000024badc5fa56a8ebd7897dd16320c028bccc0d60b7cbd4b34e9463b97d814a2f8813f") +
                codeDescription + Native.a("000024bbcf8928090b59f6d2151e999b222f4b0b7aadcb2d4a80b791fa99285f157e30fe") +
                copyButtonText + Native.a("0000258840c8a0c39a537f0291bd0ea1e407d1d22515df94f38f4bf698da5da30af4c296") +
                copyButtonGuideMessage + Native.a("000024bd48478a8adc6a9ef6153c6be2e61cb945fad70aae2272a84bc3496207d4adfe81") +
                navigateEnable + Native.a("000024be287e3d9496e5d137896d044882807e8ce727d3cb2b6f2f48cb9c7a30aa51b040") +
                referralMessage + Native.a("0000246239268fdb51a7b3c4221e30d617af600b") +
                notice + Native.a("000024bff0eb68f1cdf8e472720c33facf5e94f5ecff38218d207c3573132cc592110eb7") +
                blockNavigationMessage + Native.a("000024639eadb9c5db702294503bc668d36d67462a7465034945dfd572e452772693767a") +
                rewardMessage + Native.a("00002589042fd3b85531b08d65fd7515dcd636983bea7807315b2f25cb063609d45ae364") +
                verificationUrl + Native.a("000024fa95b9c2f9064c371ecb6c5592d62992a2d2273d434127d280cad5700cdfca7685") +
                authorizationUrl + Native.a("0000258a64b06485fecd868ddc6a7dbb118f8b522090bcadf2e7b251f667b68832f41691") +
                currentRegistered + Native.a("0000258b2de7c5e485a4c06e84e6aae4cdc74b3f94cf285ac49d3fd857d817890e72d67c") +
                referralInviterLimit + ")"
        }
    }

    /**
     * Stamp page body, in which toolbar_text is read into mainTitle. Only mainTitle, stamp and
     * layout are declared non-null; every other field may be absent.
     */
    data class StampCampaignResponseDto(
        @SerializedName("toolbar_text")
        val mainTitle: String,
        @SerializedName("first_title")
        val firstTitle: String?,
        @SerializedName("second_title")
        val secondTitle: String?,
        @SerializedName("guide_message")
        val guideMessage: String?,
        @SerializedName("main_image_url")
        val mainImageUrl: String?,
        @SerializedName("sub_image_url")
        val subImageUrl: String?,
        @SerializedName("stamp")
        val stamp: StampResponseDto,
        @SerializedName("notice")
        val notice: List<String>?,
        @SerializedName("layout")
        val layout: Layout,
        @SerializedName("participated")
        val participated: Boolean?,
        @SerializedName("participate_url")
        val participateUrl: String?,
        @SerializedName("participate_button_text")
        val participateButtonText: String?,
    ) {
        /**
         * Pairs a column count with the mission list. Nothing here ties the count to the number of
         * missions.
         */
        data class StampResponseDto(
            @SerializedName("column_count")
            val columnCount: Int,
            @SerializedName("missions")
            val missions: List<MissionResponseDto>,
        )

        /**
         * The component names are kept in the order the server sends them.
         */
        data class Layout(
            @SerializedName("component_order")
            val componentOrder: List<String>,
        )

        /**
         * One mission, made of an icon URL and a name, both required.
         */
        data class MissionResponseDto(
            @SerializedName("icon_url")
            val iconUrl: String,
            @SerializedName("name")
            val name: String,
        )
    }

    /**
     * Opt-in marketing body, in which only notice is nullable.
     */
    data class OptInMarketingCampaignResponseDto(
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("button_enable")
        val buttonEnable: Boolean,
        @SerializedName("button_visibility")
        val buttonVisibility: Boolean,
        @SerializedName("toolbar_text")
        val toolbarText: String,
        @SerializedName("notice")
        val notice: List<String>?,
    )

    /**
     * Result page body. popUp reuses PopUpComponentDto, the same type the modular dialog list
     * accepts.
     */
    data class CampaignResultResponseDto(
        @SerializedName("toolbar_text") val toolbarText: String,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("body") val body: String,
        @SerializedName("notice") val notice: List<String>?,
        @SerializedName("pop_up") val popUp: PopUpComponentDto?,
        @SerializedName("label") val label: String,
        @SerializedName("name") val name: String,
    )

    /**
     * Web page body. Only webUrl is required; toolbarText carries a Kotlin default of null.
     */
    data class WebCampaignResponseDto(
        @SerializedName("toolbar_text") val toolbarText: String? = null,
        @SerializedName("web_url") val webUrl: String,
    )

    /**
     * Root of the modular page. Every component list is nullable and stays null when its key is
     * absent, while pageConfig holds the layout, dialogs and toolbar.
     * mapOfComponentNameToComponents returns nine entries and leaves out blankComponentsHeight.
     * Each call makes new mutable copies of the lists, so callers may edit them without changing
     * this DTO.
     */
    data class ModularPageResponseDto(
        @SerializedName("blank") val blankComponentsHeight: List<Int>?,
        @SerializedName("page_config") val pageConfig: PageConfigDto,
        @SerializedName("information") val informationComponents: List<InformationComponentDto>?,
        @SerializedName("action") val actionComponents: List<ActionComponentDto>?,
        @SerializedName("roulette") val rouletteComponents: List<RouletteComponentDto>?,
        @SerializedName("notice") val noticeComponents: List<NoticeComponentDto>?,
        @SerializedName("image") val imageComponents: List<ImageComponentDto>?,
        @SerializedName("page_entry_view") val pageEntryViewComponents: List<PageEntryViewComponentDto>?,
        @SerializedName("scratch_lottery") val scratchLotteryComponents: List<ScratchLotteryComponentDto>?,
        @SerializedName("boxed_information_list") val boxedInformationListComponents: List<BoxedInformationListComponentDto>?,
        @SerializedName("web") val webComponents: List<WebComponentDto>?,
    ) {
        // Common conversion contract for the modular components, toasts and pop-ups. It lets lists
        // of different component DTOs be held as one type.
        interface ComponentDto {

            /**
             * Implementations may narrow the return type to a specific component, as ToastDto,
             * BoxedInformationComponentDto and PopUpComponentDto do.
             */
            fun toModel(): CampaignComponent
        }

        // Holds only the layout.
        data class PageConfigDto (
            @SerializedName("layout")
            val layout: LayoutDto
        ) {
            /**
             * componentOrder is required, while dialog and toolbar may both be absent.
             */
            data class LayoutDto (
                @SerializedName("component_order")
                val componentOrder: List<String>,
                @SerializedName("dialog")
                val dialogDto: DialogDto?,
                @SerializedName("toolbar")
                val toolbar: ToolbarDto?,
            ) {
                /**
                 * Toolbar title text.
                 */
                data class ToolbarDto (
                    @SerializedName("text")
                    val text: String
                )

                /**
                 * Three independent optional lists that getDialogs flattens into one.
                 */
                data class DialogDto (
                    @SerializedName("reward_message")
                    val rewardMessages: List<CampaignRewardMessageResponseDto>?,
                    @SerializedName("toast")
                    val toasts: List<ToastDto>?,
                    @SerializedName("pop_up")
                    val popUps: List<PopUpComponentDto>?,
                ) {
                    /**
                     * A toast's text and colour string.
                     */
                    data class ToastDto (
                        @SerializedName("text")
                        val text: String,
                        @SerializedName("color")
                        val color: String,
                    ): ComponentDto {
                        /**
                         * color is passed through unchanged as the background value; no parsing
                         * happens here.
                         */
                        override fun toModel(): ToastComponent {
                            return ToastComponent(
                                text = text,
                                background = color,
                            )
                        }
                    }
                }
                // Collects reward messages, toasts and pop-ups, in that order
                fun getDialogs(): List<DialogComponent> {
                    // Each absent container or list contributes nothing, so a page with no dialog
                    // object yields an empty list, not null. Example: one reward message, no
                    // toasts and two pop-ups give three entries, with the reward message first.
                    return mutableListOf<DialogComponent>().apply {
                        // map is used only for its side effect of adding to the list; the list
                        // that map itself returns is discarded.
                        this@LayoutDto.dialogDto?.rewardMessages?.map { add(it.toModel()) }
                        this@LayoutDto.dialogDto?.toasts?.map { add(it.toModel()) }
                        this@LayoutDto.dialogDto?.popUps?.map { add(it.toModel()) }
                    }
                }
            }
        }

        // The three title and message fields map one to one into CampaignInfo.
        data class InformationComponentDto(
            @SerializedName("first_title")
            val firstTitle: String,
            @SerializedName("second_title")
            val secondTitle: String,
            @SerializedName("guide_message")
            val guideMessage: String,
        ): ComponentDto {
            override fun toModel(): CampaignComponent {
                return CampaignInfo(
                    firstTitle = firstTitle,
                    secondTitle = secondTitle,
                    guideMessage = guideMessage,
                )
            }
        }

        // Action button definition, where all four fields are required.
        data class ActionComponentDto (
            @SerializedName("button_text")
            val buttonText: String,
            @SerializedName("button_url")
            val buttonUrl: String,
            @SerializedName("button_enable")
            val buttonEnable: Boolean,
            @SerializedName("status_message")
            val statusMessage: String,
        ) : ComponentDto {
            /**
             * The model gets visibility and customActionEnabled fixed to true, whatever the
             * response holds. The button URL goes through removeFirstCharacter before it is
             * stored.
             */
            override fun toModel(): CampaignComponent {
                return CampaignAction(
                    text = buttonText,
                    enable = buttonEnable,
                    actionUrl = buttonUrl.removeFirstCharacter(),
                    statusMessage = statusMessage,
                    visibility = true,
                    customActionEnabled = true,
                )
            }
        }

        // Entry card pointing at another campaign. All six fields are required strings.
        data class PageEntryViewComponentDto(
            @SerializedName("icon_url")
            val iconUrl: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("label")
            val label: String,
            @SerializedName("campaign_id")
            val campaignId: String,
            @SerializedName("deeplink")
            val deepLink: String,
            @SerializedName("destination")
            val destination: String,
        ) : ComponentDto {
            /**
             * Arguments are passed by position, so their order must match the
             * PageEntryViewComponent constructor.
             */
            override fun toModel(): CampaignComponent {
                return PageEntryViewComponent(iconUrl, title, label, campaignId, deepLink, destination)
            }
        }

        data class ImageComponentDto(
            @SerializedName("url")
            val url: String,
            @SerializedName("style")
            val style: String,
        ) : ComponentDto {
            /**
             * style is converted by toSizeStyle, which alone decides how an unexpected style
             * string is handled.
             */
            override fun toModel(): CampaignComponent {
                return ImageComponent(url, style.toSizeStyle())
            }
        }

        data class NoticeComponentDto(
            @SerializedName("items")
            val items: List<String>,
        ) : ComponentDto {
            /**
             * The item list is wrapped as given, including when it is empty.
             */
            override fun toModel(): CampaignComponent {
                return Notice(items)
            }
        }

        // Roulette wheel. progress carries the state, result index and done URL, while items and
        // itemsV2 are two forms of the wheel entries.
        data class RouletteComponentDto(
            @SerializedName("progress")
            val progress: ProgressDto,
            @SerializedName("items")
            val items: List<String>,
            @SerializedName("items_v2")
            val itemsV2: List<RouletteItemDto>?,
        ) : ComponentDto {
            /**
             * The raw state string plus an optional result index and an optional done URL.
             */
            data class ProgressDto(
                @SerializedName("state")
                val state: String,
                @SerializedName("result_index")
                val index: Int?,
                @SerializedName("done_url")
                val doneUrl: String?,
            )
            /**
             * One typed wheel entry: reward type and reward text.
             */
            data class RouletteItemDto(
                @SerializedName("reward_type")
                val rewardType: String,
                @SerializedName("reward_text")
                val rewardText: String,
            )

            /**
             * itemsV2 wins whenever it is non-null, even if empty. With items_v2 = [] and items =
             * ["A","B"], the wheel gets zero entries. Only a missing or null items_v2 uses items,
             * and each text then gets the same fixed reward type.
             */
            override fun toModel(): CampaignComponent {
                // Prefer the typed items; fall back to plain texts with a default reward type
                val itemsModels =
                    if (itemsV2 != null) itemsV2.map { RouletteComponent.RouletteItem(it.rewardType, it.rewardText) }
                    else items.map { RouletteComponent.RouletteItem(Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"), it) }
                /**
                 * The index stays nullable and is not checked against the number of items here.
                 */
                val resultIndex = progress.index
                /**
                 * A null done URL stays null; otherwise it passes through removeFirstCharacter.
                 */
                val doneUrl = progress.doneUrl?.removeFirstCharacter()
                /**
                 * Three exact strings select the state. Matching uses string equality, so a value
                 * differing only in letter case does not match.
                 */
                val state = when (progress.state) {
                    Native.a("00002563705f4f85c4f25fb71ea08106a169bc84") -> RouletteComponent.State.RUNNING
                    Native.a("00002564160120578d105d1ee132bc6315010952") -> RouletteComponent.State.IDLE
                    Native.a("00002565c3fe68056a462df7808c0635700f84f1") -> RouletteComponent.State.DONE
                    else -> {
                        // Any other value is logged with the raw state appended and then treated
                        // as IDLE, so an unexpected state does not fail the component.
                        BuzzLog.w(
                            Native.a("00002397e4682328dd555667c8fdce6e1c066ac2"),
                            Native.a("00002566150b5533e9fde1e95318ffcb4d99808a") + progress.state
                        )
                        RouletteComponent.State.IDLE
                    }
                }
                return RouletteComponent(itemsModels, state, resultIndex, doneUrl)
            }
        }

        // Scratch lottery, in which the JSON key mot_url is read into unScratchableUrl.
        data class ScratchLotteryComponentDto(
            @SerializedName("state") val state: String,
            @SerializedName("result") val resultText: String,
            @SerializedName("scratchable") val scratchable: Boolean,
            @SerializedName("done_url") val doneUrl: String,
            @SerializedName("mot_url") val unScratchableUrl: String,
        ) : ComponentDto {
            override fun toModel(): CampaignComponent {
                // This local val shadows the state property, so from here on state is the
                // converted value.
                val state = state.toScratchLotteryState()
                // Both URLs go through removeFirstCharacter. Unlike the roulette doneUrl they are
                // non-null types, so no null check is made.
                return ScratchLotteryComponent(
                    resultText,
                    state,
                    scratchable,
                    doneUrl.removeFirstCharacter(),
                    unScratchableUrl.removeFirstCharacter(),
                )
            }
        }

        // Titled list of boxed rows.
        data class BoxedInformationListComponentDto(
            @SerializedName("title") val title: String,
            @SerializedName("items") val items: List<BoxedInformationComponentDto>,
        ) : ComponentDto {
            /**
             * Each row is converted by its own toModel, and the rows keep their server order.
             */
            override fun toModel(): CampaignComponent {
                return BoxedInformationListComponent(
                    title,
                    items.map { it.toModel() },
                )
            }

            /**
             * One row: left text, optional image URL and right text.
             */
            data class BoxedInformationComponentDto(
                @SerializedName("left_text") val leftText: String,
                @SerializedName("image_url") val imageUrl: String?,
                @SerializedName("right_text") val rightText: String,
            ) : ComponentDto {
                override fun toModel(): BoxedInformationComponent {
                    return BoxedInformationComponent(
                        leftText,
                        imageUrl,
                        rightText,
                    )
                }
            }
        }

        // width and height stay strings and are not parsed here.
        data class WebComponentDto(
            @SerializedName("width") val width: String,
            @SerializedName("height") val height: String,
            @SerializedName("url") val url: String,
        ) : ComponentDto {
            /**
             * Constructor order is url, width, height, which differs from the declaration order in
             * this DTO.
             */
            override fun toModel(): CampaignComponent {
                return WebComponent(url, width, height)
            }
        }

        // Component lists keyed by their component type name
        fun mapOfComponentNameToComponents(): Map<String, MutableList<ComponentDto>?> = mapOf(
            Native.a("00002573118234be5a68ae12488f4532b72fb199") to informationComponents?.toMutableList(),
            Native.a("0000245ebc0fc8f7a546cd5b54caa1192b9ef27d") to actionComponents?.toMutableList(),
            Native.a("0000240300000390d8253a71732eac401e32f44d") to rouletteComponents?.toMutableList(),
            Native.a("0000246583e79a89ababdc148100de3ba3c7c0c2") to noticeComponents?.toMutableList(),
            Native.a("00002574c4dcc10d81cf51f930b1c0b19350e9b1d90d94ccb9b3e9c88a781cf6854cb577") to boxedInformationListComponents?.toMutableList(),
            Native.a("00002575488fe245e551a3f0454c8ca97b7858d3") to pageEntryViewComponents?.toMutableList(),
            Native.a("000025760be58f2e3ee86fb5adb6af3ba12fb5c9") to imageComponents?.toMutableList(),
            Native.a("000024d85fcfff2b972f3cf88fcf1c9b3e39891e") to scratchLotteryComponents?.toMutableList(),
            Native.a("000024d9c50cc67e93ac8f3b096904e082d224e2") to webComponents?.toMutableList(),
        )
    }

    /**
     * Reward dialog text: title, body and button text.
     */
    data class CampaignRewardMessageResponseDto(
        @SerializedName("title") val title: String,
        @SerializedName("body") val body: String,
        @SerializedName("button_text") val buttonText: String,
    ) {
        /**
         * Copies the fields in order. It is called both by mappers elsewhere and through
         * getDialogs.
         */
        fun toModel(): CampaignRewardMessage {
            return CampaignRewardMessage(
                title,
                body,
                buttonText,
            )
        }
    }

    /**
     * Sharing data, where type and content pass through as given.
     */
    data class SharingResponseDto(
        @SerializedName("type") val type: String,
        @SerializedName("content") val content: String,
    ) {
        fun toModel(): SharingComponent {
            return SharingComponent(
                type,
                content,
            )
        }
    }

    /**
     * Only type, location, title and buttonText are required. campaignId, destination and deeplink
     * may be null and reach the model unchanged.
     */
    data class RibbonBannerResponseDto(
        @SerializedName("type")
        val type: String,
        @SerializedName("location")
        val location: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("campaign_id")
        val campaignId: String?,
        @SerializedName("destination")
        val destination: String?,
        @SerializedName("deeplink")
        val deeplink: String?,
    ) {
        // Unrecognised location or type values map to UNKNOWN.
        fun toModel() = RibbonBannerComponent(
            position = when (location) {
                // Position is chosen by exact string equality against two values.
                Native.a("0000258d652d6b0afad7f8728590257ff939aba9") -> RibbonBannerComponent.Position.TOP
                Native.a("0000258e8e8a8eea8869d8223df1f780cf66f175") -> RibbonBannerComponent.Position.BOTTOM_OF_KEY_VISUAL_IMAGE
                else -> RibbonBannerComponent.Position.UNKNOWN
            },
            title = title,
            buttonText = buttonText,
            campaignId = campaignId,
            destination = destination,
            deeplink = deeplink,
            type = when (type) {
                // type is matched independently of location, so a banner can have a known position
                // and an UNKNOWN type, or the reverse.
                Native.a("0000258fcb85158198e4ae3a608dae3660595ae454907237c984d1525e67551ae92dbc47") -> RibbonBannerComponent.Type.BUTTON_EMPHASIS
                Native.a("0000259059139cca747a728eea81e7c4892a7a3c9b2575e31a51c14aa28b7bf2863e8fe1") -> RibbonBannerComponent.Type.BANNER_EMPHASIS
                else -> RibbonBannerComponent.Type.UNKNOWN
            },
        )
    }

    /**
     * Share button text and the message to share; this class has no conversion of its own.
     */
    data class SharingButtonResponseDto(
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("share_message")
        val shareMessage: String,
    )

    /**
     * Secret reward card. button_url is read into actionUrl, and only imageUrl is nullable.
     */
    data class SecretRewardResponseDto(
        @SerializedName("background_color")
        val backgroundColor: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("button_url")
        val actionUrl: String,
        @SerializedName("image_url")
        val imageUrl: String?,
    )

    /**
     * Image banner with its link data, all four fields required.
     */
    data class ImageBannerItemResponseDto(
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("deeplink")
        val deeplink: String,
        @SerializedName("campaign_id")
        val campaignId: String,
        @SerializedName("destination")
        val destination: String,
    ) {
        /**
         * The three link fields are returned in a map under fixed keys rather than as separate
         * properties. mapOf keeps the insertion order: deeplink, campaign id, destination.
         */
        fun toModel(): ImageBannerComponent.ImageBanner {
            return ImageBannerComponent.ImageBanner(
                imageUrl,
                mapOf(
                    Native.a("0000239eefd6ed91797758e1339b92bdbe396056") to deeplink,
                    Native.a("0000239fc94a3ed388de44b96166ed71481a75f4") to campaignId,
                    Native.a("000023a0085c22b8acf45368f3e62ce7b50ec719") to destination,
                ),
            )
        }
    }

    /**
     * isError is a nullable Boolean and drives the image choice in toModel.
     */
    data class BottomSheetComponentResponseDto(
        @SerializedName("title") val title: String,
        @SerializedName("body") val body: String,
        @SerializedName("items") val items: List<BottomSheetItemResponseDto>?,
        @SerializedName("is_error") val isError: Boolean?
    ) {
        /**
         * The server's "body" field becomes the label. The button text is fixed and does not depend
         * on the response.
         */
        fun toModel(): BottomSheetComponent {
            // Only an explicit non-error response shows the confetti animation
            val imageResourceId =
                if (isError == false) {
                    // Taken only when isError is exactly false.
                    R.drawable.bst_ic_confetti_animated
                } else {
                    // Example: isError set to true and isError missing both end up here and show
                    // the blast image.
                    R.drawable.bst_ic_blast
                }

            // A null items list becomes an empty list, so the sheet is never given null items.
            return BottomSheetComponent(
                title = title,
                label = body,
                imageResourceId = imageResourceId,
                buttonText = Native.a("000025413cad3d2d366c0a05588a4b4e974458ae"),
                items = items?.map { it.toModel() } ?: emptyList()
            )
        }

        /**
         * One row of the bottom sheet, with all six fields required.
         */
        data class BottomSheetItemResponseDto(
            @SerializedName("title") val title: String,
            @SerializedName("body") val body: String,
            @SerializedName("image_url") val imageUrl: String,
            @SerializedName("deeplink") val deeplink: String,
            @SerializedName("campaign_id") val campaignId: String,
            @SerializedName("destination") val destination: String
        ) {
            /**
             * Uses the same three Native.a key arguments as ImageBannerItemResponseDto.toModel,
             * inserted in the order campaign id, destination, deeplink. body becomes the label,
             * and the row's button text is fixed rather than read from the response.
             */
            fun toModel(): BottomSheetComponent.Item {
                return BottomSheetComponent.Item(
                    title = title,
                    label = body,
                    iconUrl = imageUrl,
                    buttonText = Native.a("0000253f083089c8fba6c02f3750e4bc6a15d2bd"),
                    destinationMap =
                        mapOf(
                            Native.a("0000239fc94a3ed388de44b96166ed71481a75f4") to campaignId,
                            Native.a("000023a0085c22b8acf45368f3e62ce7b50ec719") to destination,
                            Native.a("0000239eefd6ed91797758e1339b92bdbe396056") to deeplink
                        )
                )
            }
        }
    }

    /**
     * Pop-up dialog content. It implements the modular ComponentDto, so it can sit beside toasts
     * in the dialog list.
     */
    data class PopUpComponentDto(
        @SerializedName("title") val title: String,
        @SerializedName("label") val label: String,
        @SerializedName("image_url") val imageUrl: String,
        @SerializedName("button_text") val buttonText: String
    ) : ModularPageResponseDto.ComponentDto {
        /**
         * All four fields are copied by name into PopUpComponent.
         */
        override fun toModel(): PopUpComponent {
            return PopUpComponent(
                title = title,
                label = label,
                imageUrl = imageUrl,
                buttonText = buttonText
            )
        }
    }
}
