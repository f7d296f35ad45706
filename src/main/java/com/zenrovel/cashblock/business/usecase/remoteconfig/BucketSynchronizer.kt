/*
 * Turns a remote settings response into a BlockSettingEntity, stores it in the bucket config for a
 * session type, and records the server's update time as that config's version. synchronization
 * starts the request through AppInteractor.Settings, and SynchronizationCallback receives the
 * result. The callback asks the bucket config whether the update time needs applying, and only
 * then calls requestFetch, which builds each section with the private make* builders and writes
 * it. Most builders accept a nullable JSONObject and fall back, field by field, to the no-arg
 * defaults of their setting class, so a missing section still yields a complete object. isSynced
 * reports whether the stored version is above zero.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import android.content.Context
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.business.data.interact.service.app.AppInteractor
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.model.remote.entity.BlockSettingEntity
import com.zenrovel.cashblock.domain.model.remote.entity.item.AdsProviderKey
import com.zenrovel.cashblock.domain.model.remote.entity.item.AppInfoSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.AppPropertySetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.BannerViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.CashBoxSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.ConfigViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.FeedContentSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.HeaderViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.MissionSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.NotificationSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.OfferwallSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RewardBannerSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RewardContentSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RouletteSetting
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.goggles.Native
import org.json.JSONObject

/**
 * Holds no mutable state of its own; all persisted state lives in the bucket config returned by
 * BucketConfigFactory.retrieve, so the builders are pure functions from JSON to setting objects.
 */
object BucketSynchronizer {

    // region : response make-item
    private val sourceName = Native.a("00001a06b6a491b1adfc337e5c9b508ff0eef4f8053c1bc746fd454e9ce0f65531c280eb")

    /**
     * Produces three BannerProperty values (advertise, member, nonmember) from three nested
     * objects that share the same two keys.
     */
    private fun makeBannerViewItem(item: JSONObject?): BannerViewSetting {
        // A null item returns the no-arg BannerViewSetting. A present item whose sub-objects are
        // missing instead gets allow = false and textDefault for all three, and those values need
        // not match the no-arg defaults.
        return if (item == null) BannerViewSetting() else {
            val advertise = item.toJSONObjectValue(Native.a("00001a120e7632503e0d0773a3fdc37da6c6133444ccf27035e22dc00f035b29d62c58db"))
            val member = item.toJSONObjectValue(Native.a("00001a137a0e180287cd7ac887d6ec3af60fe268f8e39eb79b1924ecc17ee9d084599048"))
            val nonmember = item.toJSONObjectValue(Native.a("00001a144ac281791d45686034e16b8d8f4eb9cee4c89d6b36830fe5991899e6088c1030"))
            // keyAllow and keyText are reused for each of the three nested objects, so a key
            // change here affects all three banners at once.
            val keyAllow = Native.a("00001a157d68386725ca15de4b0b0b5ea68503c6")
            val keyText = Native.a("00001a16291a72da383357a4b81ec1d2b389812d")
            val textDefault = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")

            val advertiseData = BannerViewSetting.BannerProperty(
                allow = advertise?.toBooleanValue(keyAllow, false) ?: false,
                text = advertise?.toStringValue(keyText, textDefault) ?: textDefault
            )
            val memberData = BannerViewSetting.BannerProperty(
                allow = member?.toBooleanValue(keyAllow, false) ?: false,
                text = member?.toStringValue(keyText, textDefault) ?: textDefault
            )
            val nonmemberData = BannerViewSetting.BannerProperty(
                allow = nonmember?.toBooleanValue(keyAllow, false) ?: false,
                text = nonmember?.toStringValue(keyText, textDefault) ?: textDefault
            )
            // Each property falls back independently. For example, with only advertise present,
            // member and nonmember still get allow false and textDefault.
            BannerViewSetting(
                advertise = advertiseData,
                member = memberData,
                nonmember = nonmemberData
            )
        }
    }

    /**
     * Every menu flag falls back to the value of a fresh HeaderViewSetting, both when item is null
     * and through the default passed to toBooleanValue.
     */
    private fun makeHeaderViewSetting(item: JSONObject?): HeaderViewSetting {
        val origin = HeaderViewSetting()
        // closeType does not fall back to origin; a null item or missing key feeds 0 to
        // CloseType.from, so the result is whatever from maps 0 to.
        val closeType = HeaderViewSetting.CloseType.from(item?.toIntValue(Native.a("00001a28ad6155f9a782fbcc8982a6d47402f7b6bf91735adc666ae84a2b2a0689d30bc2"), 0) ?: 0)
        val allowMenuHelp = item?.toBooleanValue(Native.a("00001a29b3885388427789657df9e3335246edea"), origin.allowMenuHelp) ?: origin.allowMenuHelp
        val allowMenuSupport = item?.toBooleanValue(Native.a("00001a2aa4d3b4ba09824b002c86f5525ea1bd5793fbfaaf347ce80e6005ee90537de62b"), origin.allowMenuSupport) ?: origin.allowMenuSupport
        val allowMenuMore = item?.toBooleanValue(Native.a("00001a2bd84f8f314f5fe72b2f0486c803e2c84b"), origin.allowMenuMore) ?: origin.allowMenuMore
        return HeaderViewSetting(
            closeType = closeType,
            allowMenuHelp = allowMenuHelp,
            allowMenuSupport = allowMenuSupport,
            allowMenuMore = allowMenuMore
        )
    }

    /**
     * Reads eight visibility flags, each defaulting to the matching field of a fresh
     * ConfigViewSetting. A null item therefore returns a setting equal in content to
     * ConfigViewSetting().
     */
    private fun makeConfigViewSetting(item: JSONObject?): ConfigViewSetting {
        val origin = ConfigViewSetting()
        val allowNotice = item?.toBooleanValue(Native.a("00001a1a3b3e784841d08059271bfb864d4a27aa"), origin.allowNotice) ?: origin.allowNotice
        val allowContact = item?.toBooleanValue(Native.a("00001a1b42dad675d449c713fa74fbafcf87a733"), origin.allowContact) ?: origin.allowContact
        val allowInquiry = item?.toBooleanValue(Native.a("00001a1c0e098eb1b29bbb634a84ded795b80d57"), origin.allowInquiry) ?: origin.allowInquiry
        val allowTerms = item?.toBooleanValue(Native.a("00001a1dc992c0f1754d6ad8555375ff31c456b6"), origin.allowTerms) ?: origin.allowTerms
        val allowPersonalTerms = item?.toBooleanValue(Native.a("00001a1ef0a6685fa98e89d1d49e1c379e749c63a3c524c8294a75208fba3ea92e501d1f"), origin.allowPersonalTerms) ?: origin.allowPersonalTerms
        val allowVersion = item?.toBooleanValue(Native.a("00001a1f511dd4676e591f68b8ac1d1173b2935e"), origin.allowVersion) ?: origin.allowVersion
        val allowAlliance = item?.toBooleanValue(Native.a("00001a20e9826f86f5453e1dd572c67d2128a005"), origin.allowAlliance) ?: origin.allowAlliance
        val allowItemRecovery =
            item?.toBooleanValue(Native.a("00001a212927be3daa0cf532d4454f72b08a75a60b8cf8201e29c48295dfcedeb68a5941"), origin.allowItemRecovery) ?: origin.allowItemRecovery
        return ConfigViewSetting(
            allowNotice = allowNotice,
            allowContact = allowContact,
            allowInquiry = allowInquiry,
            allowTerms = allowTerms,
            allowPersonalTerms = allowPersonalTerms,
            allowVersion = allowVersion,
            allowAlliance = allowAlliance,
            allowItemRecovery = allowItemRecovery
        )
    }

    /**
     * Used both for the top-level offerwall section in requestFetch and for the offerwall nested
     * inside the roulette section, so changes here affect both.
     */
    private fun makeOfferwallSetting(item: JSONObject?): OfferwallSetting {
        // opigin supplies the fallback for each scalar field when item is null or a key is absent.
        val opigin = OfferwallSetting()
        val offerwallName = item?.toStringValue(Native.a("000008a4ce11488d438067f9ed6593070de7b2b4"), opigin.name) ?: opigin.name
        val pointName = item?.toStringValue(Native.a("0000191d69ff2e8b40e092d6e04cf0ca51171a21"), opigin.pointName) ?: opigin.pointName
        val pointImageUrl = item?.toStringValue(Native.a("0000191e126f65d2d74d15922492f90d07cfdcd2"), opigin.pointImageUrl) ?: opigin.pointImageUrl
        val allowWidget = item?.toBooleanValue(Native.a("00001a2f3a3c061632438c365ecdefebeae083b2"), opigin.allowWidget) ?: opigin.allowWidget

        // The header, config and banner sub-builders get null when item is null, so they produce
        // their own defaults rather than failing.
        val header = makeHeaderViewSetting(item?.toJSONObjectValue(Native.a("00001a30890d4081df6b5125dd17b628c14dc090")))
        val config = makeConfigViewSetting(item?.toJSONObjectValue(Native.a("00001a3156bc16fec579dd894126629149defd51")))
        val banner = makeBannerViewItem(item?.toJSONObjectValue(Native.a("00001a32c0809f81634f73ae28718e7be72b2ec8")))
        return OfferwallSetting(
            name = offerwallName,
            pointName = pointName,
            pointImageUrl = pointImageUrl,
            allowWidget = allowWidget,
            headerView = header,
            configView = config,
            bannerView = banner
        )
    }

    /**
     * Placement holds two string IDs, each defaulting to a fresh Placement's value.
     */
    private fun makeFeedContentPlacementItem(item: JSONObject?): FeedContentSetting.Placement {
        val origin = FeedContentSetting.Placement()
        val nativeID = item?.toStringValue(Native.a("00001a257f8acfb68cae7b1c8fc3c776d74c1407"), origin.nativeID) ?: origin.nativeID
        val contentID = item?.toStringValue(Native.a("00001a26a1fe7500cf006a8654f23a96321f977f"), origin.contentID) ?: origin.contentID

        return FeedContentSetting.Placement(
            nativeID = nativeID,
            contentID = contentID
        )
    }

    /**
     * The Widget listLimitCount is read with the same Native.a argument as the parent's
     * listLimitCount, but from the nested widget object, so the two limits are independent.
     */
    private fun makeFeedContentWidgetItem(item: JSONObject?): FeedContentSetting.Widget {
        val origin = FeedContentSetting.Widget()
        val allow = item?.toBooleanValue(Native.a("00001a2774358a31cd15726642e5b1a786701854"), origin.allow) ?: origin.allow
        val listLimitCount = item?.toIntValue(Native.a("00001a221b52088ed8d2079e8e36dc1031b35323"), origin.listLimitCount) ?: origin.listLimitCount

        return FeedContentSetting.Widget(
            allow = allow,
            listLimitCount = listLimitCount
        )
    }

    /**
     * Used for the top-level feed section and for the roulette's nested feed, with the same
     * Native.a argument for the section key in both places.
     */
    private fun makeFeedContentItem(item: JSONObject?): FeedContentSetting {
        val origin = FeedContentSetting()
        val name = item?.toStringValue(Native.a("000008a4ce11488d438067f9ed6593070de7b2b4"), origin.name) ?: origin.name
        val listLimitCount = item?.toIntValue(Native.a("00001a221b52088ed8d2079e8e36dc1031b35323"), origin.listLimitCount) ?: origin.listLimitCount
        // Placement and widget come from nested objects; a missing nested object yields a default
        // Placement or Widget while name and listLimitCount may still come from item.
        val placement = makeFeedContentPlacementItem(item?.toJSONObjectValue(Native.a("00001a236c6a3d28e0591b8a57ff6ea5a5538f43")))
        val widget = makeFeedContentWidgetItem(item?.toJSONObjectValue(Native.a("00001a24313fe827af23950799fd0dda7642b4d3")))

        return FeedContentSetting(
            name = name,
            placement = placement,
            listLimitCount = listLimitCount,
            widget = widget
        )
    }

    /**
     * Mirrors makeFeedContentWidgetItem but builds the RewardContentSetting.Widget type, with
     * defaults from its own no-arg constructor.
     */
    private fun makeRewardContentWidgetItem(item: JSONObject?): RewardContentSetting.Widget {
        val origin = RewardContentSetting.Widget()
        val allow = item?.toBooleanValue(Native.a("00001a2774358a31cd15726642e5b1a786701854"), origin.allow) ?: origin.allow
        val listLimitCount = item?.toIntValue(Native.a("00001a221b52088ed8d2079e8e36dc1031b35323"), origin.listLimitCount) ?: origin.listLimitCount

        return RewardContentSetting.Widget(
            allow = allow,
            listLimitCount = listLimitCount
        )
    }

    /**
     * Used for the top-level reward content section and for the roulette's nested one, reading
     * name, contentType, allowOutBrowser and listLimitCount with fallbacks from a fresh
     * RewardContentSetting.
     */
    private fun makeRewardContentItem(item: JSONObject?): RewardContentSetting {
        val origin = RewardContentSetting()
        val name = item?.toStringValue(Native.a("000008a4ce11488d438067f9ed6593070de7b2b4"), origin.name) ?: origin.name
        val contentType = item?.toStringValue(Native.a("00001a386437745cb8b0cc2a886b71fd5d1b8ef8"), origin.contentType) ?: origin.contentType
        val allowOutBrowser = item?.toBooleanValue(Native.a("00001a3720802da1158647a5d4caf12546dff035"), origin.allowOutBrowser) ?: origin.allowOutBrowser
        val listLimitCount = item?.toIntValue(Native.a("00001a221b52088ed8d2079e8e36dc1031b35323"), origin.listLimitCount) ?: origin.listLimitCount
        // The widget key is the same Native.a argument used by makeFeedContentItem, so both
        // sections expect the same nested key name.
        val widget = makeRewardContentWidgetItem(item?.toJSONObjectValue(Native.a("00001a24313fe827af23950799fd0dda7642b4d3")))

        return RewardContentSetting(
            name = name,
            contentType = contentType,
            allowOutBrowser = allowOutBrowser,
            listLimitCount = listLimitCount,
            widget = widget
        )
    }

    /**
     * Both values are integers read with the defaults of a fresh NotificationSetting; a null item
     * returns exactly those defaults.
     */
    private fun makeNotificationItem(item: JSONObject?): NotificationSetting {
        val origin = NotificationSetting()
        val inducePeriodSec = item?.toIntValue(Native.a("00001a2db2a6482b79861990d59d1e132e29a3b5"), origin.inducePeriodSec) ?: origin.inducePeriodSec
        val induceTicketCount = item?.toIntValue(Native.a("00001a2e4c747f3d67a96655de32f26037fb7783f73468acf03d426f319eeb16d7dc4642"), origin.induceTicketCount) ?: origin.induceTicketCount

        return NotificationSetting(
            inducePeriodSec = inducePeriodSec,
            induceTicketCount = induceTicketCount
        )
    }

    /**
     * Builds two provider-specific reward settings from two sibling objects, sharing the reward,
     * allow-ad and timing keys between them.
     */
    private fun makeRewardBannerItem(item: JSONObject?): RewardBannerSetting {
        val origin = RewardBannerSetting()

        // Either nested object may be absent; each is handled on its own, so one provider can
        // carry server values while the other keeps defaults.
        val manPlusItem = item?.toJSONObjectValue(Native.a("00001a3377b47485770e8e42727623320625c2e2"))
        val quantumbitItem = item?.toJSONObjectValue(Native.a("00001a3440f2fbe059689c6971f18c5993815fdb"))

        // keyAllowAd is the same Native.a argument as keyAllow in makeBannerViewItem.
        val keyReward = Native.a("00001901d03986762337031ce159081f9504243b")
        val keyAllowAd = Native.a("00001a157d68386725ca15de4b0b0b5ea68503c6")
        val keyRewardDelayMillis = Native.a("00001a35dd428bafe5a05f4a036b48e3cd81ebed637d5c6618726fa8247646cbd965f4c0")
        val keyRewardFrequencyMillis = Native.a("00001a36ead2ca42723387ae41730bd89a0aefe89d1c3953ddc575285df955d9ef482e5b")

        // 개별정보
        val manPlus = RewardBannerSetting.ManPlus(
            reward = manPlusItem?.toIntValue(keyReward, origin.manPlus.reward) ?: origin.manPlus.reward,
            allowAd = manPlusItem?.toBooleanValue(keyAllowAd, origin.manPlus.allowAd) ?: origin.manPlus.allowAd,
            rewardDelayMillis = manPlusItem?.toIntValue(keyRewardDelayMillis, origin.manPlus.rewardDelayMillis)
                ?: origin.manPlus.rewardDelayMillis,
            rewardFrequencyMillis = manPlusItem?.toIntValue(keyRewardFrequencyMillis, origin.manPlus.rewardFrequencyMillis)
                ?: origin.manPlus.rewardFrequencyMillis
        )

        // Quantumbit reads one field more than ManPlus, allowOutBrowser, using the same Native.a
        // argument as RewardContentSetting.allowOutBrowser.
        val quantumbit = RewardBannerSetting.Quantumbit(
            reward = quantumbitItem?.toIntValue(keyReward, origin.quantumbit.reward) ?: origin.quantumbit.reward,
            allowAd = quantumbitItem?.toBooleanValue(keyAllowAd, origin.quantumbit.allowAd) ?: origin.quantumbit.allowAd,
            allowOutBrowser = quantumbitItem?.toBooleanValue(Native.a("00001a3720802da1158647a5d4caf12546dff035"), origin.quantumbit.allowOutBrowser)
                ?: origin.quantumbit.allowOutBrowser,
            rewardDelayMillis = quantumbitItem?.toIntValue(keyRewardDelayMillis, origin.quantumbit.rewardDelayMillis)
                ?: origin.quantumbit.rewardDelayMillis,
            rewardFrequencyMillis = quantumbitItem?.toIntValue(keyRewardFrequencyMillis, origin.quantumbit.rewardFrequencyMillis)
                ?: origin.quantumbit.rewardFrequencyMillis
        )

        return RewardBannerSetting(
            manPlus = manPlus,
            quantumbit = quantumbit
        )
    }

    /**
     * The Elvis fallback applies both when item is null and when the single-argument toStringValue
     * yields null; in either case name becomes the fixed default string.
     */
    private fun makeMissionItem(item: JSONObject?): MissionSetting {
        val name = item?.toStringValue(Native.a("00001a2c59dae605b861e4e2cfe21bac60d28a80")) ?: Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
        return MissionSetting(name = name)
    }

    /**
     * All three strings share defaultText as their fallback, applied when item is null or
     * toStringValue yields null.
     */
    private fun makeCashBoxItem(item: JSONObject?): CashBoxSetting {
        val defaultText = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
        val title = item?.toStringValue(Native.a("00001a17322a15391fb064ea5c5016f3dea7e4e0")) ?: defaultText
        val message = item?.toStringValue(Native.a("00001a1811eec2700229adbb37ff2f1a9e68388a")) ?: defaultText
        val buttonName = item?.toStringValue(Native.a("00001a19ebec9be6f89f968a001649d232869393")) ?: defaultText

        return CashBoxSetting(ticketBoxID = title, touchTicketID = message, videoTicketID = buttonName)
    }

    /**
     * Only the MezzoMedia codes are read, from a nested object inside item.
     */
    private fun makeAdsProviderKey(item: JSONObject?): AdsProviderKey {
        // A null item returns the no-arg AdsProviderKey.
        if (item == null) {
            return AdsProviderKey()
        }
        // A present item without this nested object does not return the no-arg value; it yields a
        // MezzoMedia with all three codes 0.
        val updateItem = item.toJSONObjectValue(Native.a("00001a0785cdf5d83399cd5819ab8008f63a51e1"))
        val mezzoMedia = AdsProviderKey.MezzoMedia(
            mediaCode = updateItem?.toIntValue(Native.a("00001a081f0f85d009601b87e3a52d503b762d2f"), 0) ?: 0,
            publisherCode = updateItem?.toIntValue(Native.a("00001a09515ef7670e3a2bb514ce85accc00fde8"), 0) ?: 0,
            rewardPID = updateItem?.toIntValue(Native.a("00001a0a7a11ed260ced115c8cd874e2384cd538"), 0) ?: 0
        )
        return AdsProviderKey(
            mezzoMedia = mezzoMedia
        )
    }

    /**
     * Three strings and two flags, each falling back to a fresh AppInfoSetting, so a null item
     * returns content equal to AppInfoSetting().
     */
    private fun makeAppInfoSetting(item: JSONObject?): AppInfoSetting {
        val origin = AppInfoSetting()
        val appCompanyName = item?.toStringValue(Native.a("00001a0bb5901f943027c79f39617f0d7e9f6f0b"), origin.appCompanyName) ?: origin.appCompanyName
        val appName = item?.toStringValue(Native.a("00001a0c2803b2185a82b73dbb45e7b4adec85d8"), origin.appName) ?: origin.appName
        val appStoreUrl = item?.toStringValue(Native.a("00001a0d23c205af26fa12b887d0bc22d712236f"), origin.appStoreUrl) ?: origin.appStoreUrl
        val allowAgeVerification = item?.toBooleanValue(Native.a("00001a0e9923fee626ed9d8fc45622437519f42ba058e965bf3b57dce9719ff1596d026f"), origin.allowAgeVerification) ?: origin.allowAgeVerification
        val allowAdidChangePopup = item?.toBooleanValue(Native.a("00001a0f5b2d581f5a10467f1a06c6f7619d59eb2f7fa512d7c64bd8b2db288d708f97aa"), origin.allowAdidChangePopup) ?: origin.allowAdidChangePopup

        return AppInfoSetting(
            appCompanyName = appCompanyName,
            appName = appName,
            appStoreUrl = appStoreUrl,
            allowAgeVerification = allowAgeVerification,
            allowAdidChangePopup = allowAdidChangePopup
        )
    }

    /**
     * Reads a single unit ID, defaulting to a fresh BuzzAd's feedUnitId.
     */
    private fun makeAppPropertyBuzzAd(item: JSONObject?): AppPropertySetting.BuzzAd {
        val origin = AppPropertySetting.BuzzAd()
        val feedUnitId = item?.toStringValue(Native.a("00001a1176a65252174916ab9cfd0cdb34b21e3d"), origin.feedUnitId) ?: origin.feedUnitId
        return AppPropertySetting.BuzzAd(
            feedUnitId = feedUnitId
        )
    }

    /**
     * The section's only content is the nested BuzzAd object; a null item still produces a BuzzAd
     * with its defaults.
     */
    private fun makeAppProperty(item: JSONObject?): AppPropertySetting {
        val origin = AppPropertySetting()
        val buzzAd = makeAppPropertyBuzzAd(item?.toJSONObjectValue(Native.a("00001a1038462dc55964195a48e01ca31e18ce1f")))
        return AppPropertySetting(
            buzzAd = buzzAd
        )
    }



    /**
     * The largest builder: ten scalar fields from item, then eleven nested sections, each
     * delegated to the matching builder with a possibly null sub-object.
     */
    private fun makeRouletteSettings(item: JSONObject?): RouletteSetting {
        val origin = RouletteSetting()

        val name = item?.toStringValue(Native.a("000008a4ce11488d438067f9ed6593070de7b2b4"), origin.name) ?: origin.name
        val campaign = item?.toStringValue(Native.a("00001a399aa8969ff9a8aa08be7a499dc8453f3f"), origin.campaign) ?: origin.campaign
        val pointName = item?.toStringValue(Native.a("0000191d69ff2e8b40e092d6e04cf0ca51171a21"), origin.pointName) ?: origin.pointName
        val tooltipMessage = item?.toStringValue(Native.a("00001a3a2cc860d62e8011c012cd51ac9855ac93"), origin.tooltipMessage) ?: origin.tooltipMessage
        val allowTicketBox = item?.toBooleanValue(Native.a("00001a3b4fd5ef7969c2576835fd216ffc1eceba"), origin.allowTicketBox) ?: origin.allowTicketBox
        val allowOfferwall = item?.toBooleanValue(Native.a("00001a3c879182be212c336ebacc345420692898"), origin.allowOfferwall) ?: origin.allowOfferwall
        val allowChannelTalk = item?.toBooleanValue(Native.a("00001a3d74d2acf13dcb50a7e8fb3a62aaaa522a03cf19540f40fcc0a6375e343c45d3e0"), origin.allowChannelTalk) ?: origin.allowChannelTalk
        val allowFeedContent = item?.toBooleanValue(Native.a("00001a3e3a0fdfd3312713de2eabd0557dd5d6f7d8b7e61d8680739d08df0c2a3caa082d"), origin.allowFeedContent) ?: origin.allowFeedContent
        val allowRewardContent = item?.toBooleanValue(Native.a("00001a3fe901088d4cc951e87c36b2a68a20df3baca9f2f0dc2775f4aa1941678f03bb20"), origin.allowRewardContent) ?: origin.allowRewardContent
        val allowWinnerBoard = item?.toBooleanValue(Native.a("00001a4016cf0159867156847839d86332c94d9e768886a7e28b5cf79dfb709043550523"), origin.allowWinnerBoard) ?: origin.allowWinnerBoard

        // The nested builders receive null whenever item is null or a key is absent, and each
        // returns its own defaults. A roulette section that carries only name therefore still
        // produces every nested setting.
        val cashBoxSetting = makeCashBoxItem(item?.toJSONObjectValue(Native.a("00001a41d04349b9fca5386e49dca4c5b57d72f3")))
        val missionSetting = makeMissionItem(item?.toJSONObjectValue(Native.a("00001a423df7d7bc0051f468917b250664afe05b")))
        val adsProviderKey = makeAdsProviderKey(item?.toJSONObjectValue(Native.a("00001a431ee4db17e8d1b461a5cbd3ec20ffced4")))
        val headerSetting = makeHeaderViewSetting(item?.toJSONObjectValue(Native.a("00001a30890d4081df6b5125dd17b628c14dc090")))
        val configSetting = makeConfigViewSetting(item?.toJSONObjectValue(Native.a("00001a3156bc16fec579dd894126629149defd51")))
        val bannerSetting = makeBannerViewItem(item?.toJSONObjectValue(Native.a("00001a32c0809f81634f73ae28718e7be72b2ec8")))
        val notification = makeNotificationItem(item?.toJSONObjectValue(Native.a("0000089ef064b5ba4466a79065dbda505b531d82")))
        val rewardBannerSetting = makeRewardBannerItem(item?.toJSONObjectValue(Native.a("00001a443bcccff1e6f986bf68cd56343c7bc7b6")))
        // The offerwall, feed and reward content here use the same Native.a arguments as the
        // top-level sections in requestFetch, but they read from inside the roulette object, so
        // the two copies can hold different values.
        val offerwallSetting = makeOfferwallSetting(item?.toJSONObjectValue(Native.a("00001a45c5d6179a78e33f2e768590992ffe5d78")))
        val feed = makeFeedContentItem(item?.toJSONObjectValue(Native.a("00001a460f3a1f29152ea2d8210ccbaf6dc5fc08")))
        val rewardContent = makeRewardContentItem(item?.toJSONObjectValue(Native.a("00001a4734d98570e0bac8bf2fa97c741988ca68")))

        // Assembles the result only after every nested builder has returned; an exception in any
        // builder propagates to requestFetch's runCatching.
        return RouletteSetting(
            name = name,
            campaign = campaign,
            pointName = pointName,
            tooltipMessage = tooltipMessage,
            allowTicketBox = allowTicketBox,
            allowOfferwall = allowOfferwall,
            allowChannelTalk = allowChannelTalk,
            allowFeedContent = allowFeedContent,
            allowRewardContent = allowRewardContent,
            allowWinnerBoard = allowWinnerBoard,
            cashBox = cashBoxSetting,
            mission = missionSetting,
            adsProviderKey = adsProviderKey,
            headerView = headerSetting,
            configView = configSetting,
            bannerView = bannerSetting,
            notification = notification,
            rewardBanner = rewardBannerSetting,
            offerwall = offerwallSetting,
            feedContent = feed,
            rewardContent = rewardContent
        )
    }

    // endregion

    // region : synchronize-ing // wait-synchronize
    private fun syncVersion(blockBucketConfig: BucketConfigFactory.BaseBucketConfig, version: Long) {
        // Passes the remote version through unchanged; the sdkVersion argument is fixed here
        // rather than taken from the response.
        blockBucketConfig.updateVersion(remoteVersion = version, sdkVersion = 31)
    }

     /**
      * Returns true when the build and write complete, and also when response is null, because the
      * block then finishes without doing anything. It returns false only if something inside
      * throws.
      */
     private fun requestFetch(blockBucketConfig: BucketConfigFactory.BaseBucketConfig, response: JSONObject?, updateDateTime: Long): Boolean {
         // runCatching catches any exception from the builders, update or updateVersion and turns
         // it into a false result instead of propagating to the callback.
         return runCatching {
             // All six sections are built before update is called, so a builder that throws leaves
             // the stored config untouched.
             if (response != null) {
                 blockBucketConfig.update(
                     BlockSettingEntity(
                         makeAppProperty(response.toJSONObjectValue(Native.a("00001a485a2daec71c7c936b2b0fe37ed7c13211"))),
                         makeAppInfoSetting(response.toJSONObjectValue(Native.a("00001a492e1ea16a3a09870754de34df781db4b5"))),
                         makeRouletteSettings(response.toJSONObjectValue(Native.a("00001a4a00000390d8253a71732eac401e32f44d"))),
                         makeOfferwallSetting(response.toJSONObjectValue(Native.a("00001a45c5d6179a78e33f2e768590992ffe5d78"))),
                         makeFeedContentItem(response.toJSONObjectValue(Native.a("00001a460f3a1f29152ea2d8210ccbaf6dc5fc08"))),
                         makeRewardContentItem(response.toJSONObjectValue(Native.a("00001a4734d98570e0bac8bf2fa97c741988ca68")))
                     )
                 )

                 // The version is written only after update returns. If update throws, the version
                 // stays as it was and isSynced keeps its previous answer.
                 syncVersion(blockBucketConfig, updateDateTime)
             }
         }.isSuccess
    }

    /**
     * A config whose version is 0 or negative reports false; any positive version, for example an
     * update time stored by syncVersion, reports true.
     */
    fun isSynced(blockContext: Context, blockSessionType: BlockSessionType): Boolean {
        return BucketConfigFactory.retrieve(blockContext = blockContext, blockSessionType = blockSessionType).version > 0
    }

    /**
     * function is not called here; it runs from SynchronizationCallback once retrieveSettings
     * delivers a result, receiving true on success or when no update was needed.
     */
    fun synchronization(blockContext: Context, blockConfig: IBlockConfig, function: (Boolean) -> Unit) {
        val appInteractor = AppInteractor.Settings(blockContext, blockConfig)
        appInteractor.retrieveSettings(
            callback = SynchronizationCallback(
                context = blockContext,
                blockConfig = blockConfig,
                function = function
            )
        )
    }

    /**
     * Implements the function type expected by retrieveSettings, carrying the context and config
     * needed to locate the bucket config when the result arrives.
     */
    private class SynchronizationCallback(
        private val context: Context,
        private val blockConfig: IBlockConfig,
        private val function: (Boolean) -> Unit
    ) : (InteractDataResult<SettingData>) -> Unit {
        /**
         * A result that is neither Success nor Failure reaches no call of function.
         */
        private fun handleResult(result: InteractDataResult<SettingData>) {
            if (result is InteractDataResult.Success) {
                // The bucket config is looked up at callback time by blockConfig.blockSessionType,
                // so the result is written to the config for that session type.
                val bucketConfig = BucketConfigFactory.retrieve(context, blockConfig.blockSessionType)
                // needUpdate compares against the server's updateDateTime; only when it reports
                // true are the settings parsed and stored. result.contract is cast to SettingData
                // at each use.
                val fetched = if (bucketConfig.needUpdate((result.contract as SettingData).updateDateTime)) {
                    requestFetch(
                        bucketConfig,
                        (result.contract as SettingData).settings,
                        (result.contract as SettingData).updateDateTime
                    )
                } else {
                    // An up-to-date config counts as success, so the caller gets true without any
                    // write.
                    true
                }
                // Reports requestFetch's outcome, which is false only if building or storing
                // threw.
                function(fetched)
            } else if (result is InteractDataResult.Failure) {
                 // A failed retrieval skips the bucket config entirely, so stored settings and
                 // version remain as before.
                 function(false)
            }
        }
        /**
         * Delegates so the callback can be passed directly where a plain function of
         * InteractDataResult is expected.
         */
        override fun invoke(result: InteractDataResult<SettingData>) {
            handleResult(result)
        }
    }
    // endregion
}
