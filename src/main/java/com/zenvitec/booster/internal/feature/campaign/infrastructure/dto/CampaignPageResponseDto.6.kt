package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.goggles.Native
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Page details stay raw JsonObject, so this class does not fix their shape. Either may be null.
 * Gson does not enforce Kotlin nullability, so a missing "page_type" can still arrive as null.
 */
data class CampaignPageResponseDto(
    @SerializedName("page_type") val pageType: String,
    @SerializedName("page_id") val pageId: String?,
    @SerializedName("page_detail") val pageDetail: JsonObject?,
    @SerializedName("page_details_v2") val pageDetailsV2: JsonObject?,
) {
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
     * The null default applies only when called from Kotlin. Gson fills absent fields without
     * running Kotlin defaults.
     */
    data class WebCampaignResponseDto(
        @SerializedName("toolbar_text") val toolbarText: String? = null,
        @SerializedName("web_url") val webUrl: String,
    )

    /**
     * Each component list is null when its key is absent, not empty. Blank heights are plain Ints,
     * so they are left out of the component-name map below.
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
        // Every component list in the map holds this type, so callers can convert any of them to
        // the domain model uniformly.
        interface ComponentDto {

            fun toModel(): CampaignComponent
        }

        // Component lists keyed by their component type name
        fun mapOfComponentNameToComponents(): Map<String, List<ComponentDto>?> = mapOf(
            Native.a("00002573118234be5a68ae12488f4532b72fb199") to informationComponents,
            Native.a("0000245ebc0fc8f7a546cd5b54caa1192b9ef27d") to actionComponents,
            Native.a("0000240300000390d8253a71732eac401e32f44d") to rouletteComponents,
            Native.a("0000246583e79a89ababdc148100de3ba3c7c0c2") to noticeComponents,
            Native.a("00002574c4dcc10d81cf51f930b1c0b19350e9b1d90d94ccb9b3e9c88a781cf6854cb577") to boxedInformationListComponents,
            Native.a("00002575488fe245e551a3f0454c8ca97b7858d3") to pageEntryViewComponents,
            Native.a("000025760be58f2e3ee86fb5adb6af3ba12fb5c9") to imageComponents,
            Native.a("000024d85fcfff2b972f3cf88fcf1c9b3e39891e") to scratchLotteryComponents,
            Native.a("000024d9c50cc67e93ac8f3b096904e082d224e2") to webComponents,
        )
    }
}
