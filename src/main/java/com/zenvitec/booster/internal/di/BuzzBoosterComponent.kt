/*
 * Declares the booster's Dagger root graph: the modules it draws on, the runtime values it must be
 * given, the child graphs it can start and the types it fills by member injection. Its Builder
 * takes the context, app key, base URL and unit id as bound instances, and build returns the
 * graph. @BuzzBoosterScope ties the scoped bindings of those modules to this component, so each
 * scoped value is made once per component.
 */
package com.zenvitec.booster.internal.di

import android.content.Context
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceCampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceV2CampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarCell
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignResultView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.OptInMarketingCampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.StampCampaignView
import com.zenvitec.booster.internal.feature.component.BottomSheetDialog
import com.zenvitec.booster.internal.feature.component.BoxedInformationView
import com.zenvitec.booster.internal.feature.component.ImageBanners
import com.zenvitec.booster.internal.feature.component.ImageComponentView
import com.zenvitec.booster.internal.feature.component.PageEntryView
import com.zenvitec.booster.internal.feature.component.PopUpDialog
import com.zenvitec.booster.internal.feature.component.SecretRewardItem
import com.zenvitec.booster.internal.feature.gifticon.GifticonModule
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoaderModule
import com.zenvitec.booster.internal.library.network.di.NetworkModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named

/**
 * The booster's root graph, one per BuzzBooster.init. DaggerBuzzBoosterComponent implements it.
 */
@BuzzBoosterScope
@Component(modules = [BuzzBoosterModule::class, NetworkModule::class, ImageLoaderModule::class, ErrorTrackerModule::class, GifticonModule::class])
internal interface BuzzBoosterComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun applicationContext(context: Context): Builder

        @BindsInstance
        fun appKey(appKey: String): Builder

        @BindsInstance
        fun baseUrl(@Named("baseUrl") baseUrl: String): Builder

        /**
         * Typed as nullable, so null is accepted here, and anything injecting the unitId binding
         * must take it as nullable.
         */
        @BindsInstance
        fun unitId(@Named("unitId") unitId: String?): Builder

        fun build(): BuzzBoosterComponent
    }

    /**
     * Builders for child graphs that can use this graph's bindings; a caller configures and builds
     * each one from here.
     */
    fun biComponent(): BoosterBIComponent.Builder

    fun userComponent(): UserComponent.Builder

    /**
     * Each inject writes this graph's bindings into the fields of an object created outside the
     * graph, such as the BuzzBooster entry point or the views, dialogs and activities listed
     * below.
     */
    fun inject(buzzBooster: BuzzBooster)
    fun inject(attendanceCampaignView: AttendanceCampaignView)
    fun inject(attendanceV2CampaignView: AttendanceV2CampaignView)
    fun inject(calendarCell: CalendarCell)
    fun inject(campaignResultView: CampaignResultView)
    fun inject(optInMarketingCampaignView: OptInMarketingCampaignView)
    fun inject(stampCampaignView: StampCampaignView)
    fun inject(boxedInformationView: BoxedInformationView)
    fun inject(bottomSheetDialog: BottomSheetDialog)
    fun inject(imageBanners: ImageBanners)
    fun inject(imageComponentView: ImageComponentView)
    fun inject(pageEntryView: PageEntryView)
    fun inject(popUpDialog: PopUpDialog)
    fun inject(secretRewardItem: SecretRewardItem)
    fun inject(gifticonActivity: GifticonActivity)
    fun inject(notificationEntryActivity: NotificationEntryActivity)
}
