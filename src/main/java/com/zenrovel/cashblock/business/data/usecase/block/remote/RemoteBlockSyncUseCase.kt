/*
 * Fetches settings through AppInteractor.Settings and, when BlockRemoteSetting reports that an
 * update is needed, turns the returned JSON into a BlockSettingEntity and stores it with a
 * version. synchronization is the entry point: it checks the response's updateDateTime with
 * needUpdate, and if needed, requestFetch builds the entity from three top-level objects using the
 * make* builders. Each builder falls back to a default value field by field when an object or key
 * is missing. The only shared state is the lazily created blockRemoteSetting: syncVersion writes
 * its version only after update returns, and isSynced reads it.
 */
package com.zenrovel.cashblock.business.data.usecase.block.remote

import android.content.Context
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.business.data.interact.service.app.AppInteractor
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.model.remote.entity.BlockSettingEntity
import com.zenrovel.cashblock.domain.model.remote.entity.item.AdsProviderKey
import com.zenrovel.cashblock.domain.model.remote.entity.item.AppInfoSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.BannerViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.CashBoxSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.ConfigViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.HeaderViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.MissionSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.NotificationSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.OfferwallSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RewardBannerSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RouletteSetting
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder
import com.goggles.Native
import org.json.JSONObject

/**
 * The constructor is private, so instances come only through the companion, which is given the
 * constructor reference and a Context.
 */
internal class RemoteBlockSyncUseCase private constructor(
    private val context: Context
) {

    private val sourceName = Native.a("00001a4772a04448e00e6a764948a35551ec8c82d033fe8912b9d7fd6a6ea1ae8b75acfa")

    // region [ Instance ]

    companion object : SingletonContextHolder<RemoteBlockSyncUseCase>(::RemoteBlockSyncUseCase)

    // endregion

    private val blockRemoteSetting: BlockRemoteSetting by lazy {
        // Created on first access, which is the first read of isSynced or the first sync result
        // that reaches needUpdate.
        BlockRemoteSetting.instance(context)
    }

    // region [ → Creator ] [ Build settings from JSON ] =========================================================

    private fun makeAdsProviderKey(item: JSONObject?): AdsProviderKey {

        // A null object returns an AdsProviderKey built entirely from its defaults.
        if (item == null) {
            return AdsProviderKey()
        }

        // The nested object can be absent. Then the safe calls give null and every id becomes 0.
        // If the object is present but a key is missing, toIntValue's own default of 0 gives the
        // same result.
        val mezzoMedia = item.toJSONObjectValue(Native.a("00001a4890850945215b5cf7e40353a4cc74a071"))
        return AdsProviderKey(
            mezzomediaKey = AdsProviderKey.MezzoMedia(
                unitIdForRoulette = mezzoMedia?.toIntValue(Native.a("00001a4952b0b8623d6bd5f8e3bdeb0057864fbd"), 0) ?: 0,
                unitIdForOfferwall = mezzoMedia?.toIntValue(Native.a("00001a4a90a974bf3014708f925ac35037138294"), 0) ?: 0,
                appIdForOfferwall = mezzoMedia?.toIntValue(Native.a("00001a4bb23d109b523df4ab5d8bd8e47e848ae8"), 0) ?: 0
            )
        )

    }

    private fun makeAppInfoSetting(item: JSONObject?): AppInfoSetting {

        // Every field has two fallbacks to the same default value: the toStringValue or
        // toBooleanValue default covers a missing key, and the elvis covers a null item. For
        // example, if item is null, appName is default.appName.
        val default = AppInfoSetting()
        return AppInfoSetting(
            appName = item?.toStringValue(Native.a("00001a4c1f368b87d2f1d55b9a315188f86eea1e"), default.appName) ?: default.appName,
            appStoreUrl = item?.toStringValue(Native.a("00001a4d84c036e2797595d98fd5db8e877d6322"), default.appStoreUrl) ?: default.appStoreUrl,
            allowAgeVerification = item?.toBooleanValue(Native.a("00001a4ede9dd79e43e4a764a32e14f8294f106aeb927d17025a9d4018f83a4cf7a830fb"), default.allowAgeVerification) ?: default.allowAgeVerification
        )

    }

    private fun makeBannerViewItem(item: JSONObject?): BannerViewSetting {

        if (item == null) {
            return BannerViewSetting()
        }

        // The top and bottom banners are read from separate nested objects, but both use the same
        // visibleKey and landingKey. Either object can be missing on its own.
        val topItem = item.toJSONObjectValue(Native.a("00001a4fea0f7d8c87cd8bb201de0c5b66d43341e5abbc7c19332b693b06bef086e17f4f"))
        val bottomItem = item.toJSONObjectValue(Native.a("00001a50bb8a4ab87ae89cd49ee223a0cb9bc99b06fe499d8dbdbd53a3b6e71a8f23458e"))

        val visibleKey = Native.a("00001a512151c8f7655584b3d11fa53b78d0d957")
        val landingKey = Native.a("00001a52397204acd8863c8bfe54e59c4a932ae7")
        // This is the same Native.a string used as the fallback text in makeCashBoxItem and
        // makeMissionItem.
        val emptyValue = Native.a("0000023dbb72edb2f80e7773fba1739f56798b74")

        // A missing top object gives isVisible false and landingUrl emptyValue. The bottom banner
        // below follows the same rule independently.
        val aboveTopItem = BannerViewSetting.BannerProperty(
            isVisible = topItem?.toBooleanValue(visibleKey, false) ?: false,
            landingUrl = topItem?.toStringValue(landingKey, emptyValue) ?: emptyValue
        )
        val belowTopItem = BannerViewSetting.BannerProperty(
            isVisible = bottomItem?.toBooleanValue(visibleKey, false) ?: false,
            landingUrl = bottomItem?.toStringValue(landingKey, emptyValue) ?: emptyValue
        )
        return BannerViewSetting(
            top = aboveTopItem,
            bottom = belowTopItem
        )

    }

    private fun makeCashBoxItem(item: JSONObject?): CashBoxSetting {

        val emptyValue = Native.a("0000023dbb72edb2f80e7773fba1739f56798b74")
        // toStringValue is called here without a default argument. emptyValue replaces only a null
        // result, which includes the case where item itself is null.
        return CashBoxSetting(
            titleMemo = item?.toStringValue(Native.a("00001a53443056b4812527fd94caf0d0c818e2ee")) ?: emptyValue,
            bigText = item?.toStringValue(Native.a("00001a5495ef9c4058bc7e9bd168defab9841010")) ?: emptyValue,
            smallText = item?.toStringValue(Native.a("00001a55cdab040c6053bb52a3c5d1247d2f747c")) ?: emptyValue
        )

    }

    private fun makeConfigViewSetting(item: JSONObject?): ConfigViewSetting {

        val default = ConfigViewSetting()
        return ConfigViewSetting(
            allowNotice = item?.toBooleanValue(Native.a("00001a563e462483bc717fe6d6f66c780702df09"), default.allowNotice) ?: default.allowNotice,
            allowContact = item?.toBooleanValue(Native.a("00001a57a5ba0969c55c572922d08ee2c1b8f905"), default.allowContact) ?: default.allowContact,
            allowInquiry = item?.toBooleanValue(Native.a("00001a584edf181700fb77279cb687356430e21d"), default.allowInquiry) ?: default.allowInquiry,
            allowTerms = item?.toBooleanValue(Native.a("00001a59bd7d5adbf9faef71ed8f2014b6beb554"), default.allowTerms) ?: default.allowTerms,
            allowPersonalTerms = item?.toBooleanValue(Native.a("00001a5ab1a4650b696881ab6239c974f11ca77c7651a3ef18b7752b0a2443b7a0761aef"), default.allowPersonalTerms) ?: default.allowPersonalTerms,
            allowVersion = item?.toBooleanValue(Native.a("00001a5b7a527d04814162b0e731047c0b2ef3a9"), default.allowVersion) ?: default.allowVersion,
            allowAlliance = item?.toBooleanValue(Native.a("00001a5c6362922d6a575e2cc7c3dd9a14b748da"), default.allowAlliance) ?: default.allowAlliance,
            allowItemRecovery = item?.toBooleanValue(Native.a("00001a5df84527f1ebe1eaa36136f212981c1d7bc93b9dd8b882b7306b43518b95333214"), default.allowItemRecovery) ?: default.allowItemRecovery
        )

    }

    private fun makeHeaderViewSetting(item: JSONObject?): HeaderViewSetting {

        val default = HeaderViewSetting()
        // closeType falls back to the literal 0, not to default.closeType. A null item or a
        // missing key passes 0 to CloseType.from, and the other three flags use the default
        // instance.
        return HeaderViewSetting(
            closeType = HeaderViewSetting.CloseType.from(item?.toIntValue(Native.a("00001a5ec4763b3e6f66d4d6c28095cd7c1400d7fb35117d5c9fc2c43e3124499fb151a9"), 0) ?: 0),
            allowMenuHelp = item?.toBooleanValue(Native.a("00001a5fb41fd6e8541c9c62ad03a24c225e680c"), default.allowMenuHelp) ?: default.allowMenuHelp,
            allowMenuSupport = item?.toBooleanValue(Native.a("00001a6058e0ef05b59573771f64003840d7d042900042d0f361eee615a2c8deda189be9"), default.allowMenuSupport) ?: default.allowMenuSupport,
            allowMenuMore = item?.toBooleanValue(Native.a("00001a61b73652152da6605682dedda867e987d0"), default.allowMenuMore) ?: default.allowMenuMore
        )

    }

    private fun makeMissionItem(item: JSONObject?): MissionSetting {

        // A null item or a null lookup gives the shared empty fallback string as the image URL.
        return MissionSetting(
            specialUnlockImageUrl = item?.toStringValue(Native.a("00001a62af10b5d698f037e130e3068c2af7e724")) ?: Native.a("0000023dbb72edb2f80e7773fba1739f56798b74")
        )

    }

    private fun makeNotificationItem(item: JSONObject?): NotificationSetting {

        val default = NotificationSetting()
        // Both counters are Ints taken through toIntValue. A missing key or a null item keeps the
        // value from NotificationSetting().
        return NotificationSetting(
            inducePeriodSec = item?.toIntValue(Native.a("00001a63ff39805236b6e81464785c0e7ac16517"), default.inducePeriodSec) ?: default.inducePeriodSec,
            induceTicketCount = item?.toIntValue(Native.a("00001a649175f5cb28a6a44b787cd9f730058825ade8c95966e49ab7f7efbd8ece8dd2cf"), default.induceTicketCount) ?: default.induceTicketCount
        )

    }

    private fun makeOfferwallSetting(item: JSONObject?): OfferwallSetting {

        val default = OfferwallSetting()
        // Name fields fall back to OfferwallSetting() values. The three nested builders receive
        // null when item is null or a sub-object is absent, and then return their own defaults, so
        // the result always has every sub-setting filled in.
        return OfferwallSetting(
            name = item?.toStringValue(Native.a("00000862849eafd5b797f61c6385c8d83909a9bc"), default.name) ?: default.name,
            pointName = item?.toStringValue(Native.a("0000198453f0da0622597e7bfc2167ab8bc6f66e"), default.pointName) ?: default.pointName,
            pointImageUrl = item?.toStringValue(Native.a("000019855367990fb3da3c67d17d935989fb6c98"), default.pointImageUrl) ?: default.pointImageUrl,
            headerViewSetting = makeHeaderViewSetting(item?.toJSONObjectValue(Native.a("00001a65e928d408bed9af81a8ed20314f89eec0"))),
            configViewSetting = makeConfigViewSetting(item?.toJSONObjectValue(Native.a("00001a6607db583311ed4548eb6ecf553e144ffd"))),
            bannerViewSetting = makeBannerViewItem(item?.toJSONObjectValue(Native.a("00001a67888803bed641fd15b53aad94c1056157")))
        )

    }

    private fun makeRewardBannerItem(item: JSONObject?): RewardBannerSetting {

        val default = RewardBannerSetting()
        // The two provider objects are read with the same four keys defined below. Each provider
        // falls back separately to its own member of the default RewardBannerSetting.
        val manPlusItem = item?.toJSONObjectValue(Native.a("00001a68c940c3f4bddc6aea2eadfa63dc69addf"))
        val quantumbitItem = item?.toJSONObjectValue(Native.a("00001a69026e477078e48cd04cc4898c5b865f03"))

        val rewardKey = Native.a("00001969b7617c37d3866096493beadf035a1518")
        // This is the same Native.a string as visibleKey in makeBannerViewItem.
        val allowAdKey = Native.a("00001a512151c8f7655584b3d11fa53b78d0d957")
        val rewardDelayKey = Native.a("00001a6ab72b4fde7cb5727984fdc321562439b9cb268ac0a5f877c9d3ad5bafc6f7bf15")
        val rewardFrequencyKey = Native.a("00001a6b96d09fdcd7e23740a16d23a429104fdf548ebe3ad876a41a5ca25a85f2f6c68e")

        // reward, rewardDelayMillis and rewardFrequencyMillis are read as Ints, and allowAd is
        // read as a Boolean. A missing manPlusItem gives default.manPlus for every field.
        val manPlus = RewardBannerSetting.ManPlus(
            reward = manPlusItem?.toIntValue(rewardKey, default.manPlus.reward) ?: default.manPlus.reward,
            allowAd = manPlusItem?.toBooleanValue(allowAdKey, default.manPlus.allowAd) ?: default.manPlus.allowAd,
            rewardDelayMillis = manPlusItem?.toIntValue(rewardDelayKey, default.manPlus.rewardDelayMillis) ?: default.manPlus.rewardDelayMillis,
            rewardFrequencyMillis = manPlusItem?.toIntValue(rewardFrequencyKey, default.manPlus.rewardFrequencyMillis) ?: default.manPlus.rewardFrequencyMillis
        )
        // Same mapping as manPlus, but the fallbacks come from default.quantumbit.
        val quantumbit = RewardBannerSetting.Quantumbit(
            reward = quantumbitItem?.toIntValue(rewardKey, default.quantumbit.reward) ?: default.quantumbit.reward,
            allowAd = quantumbitItem?.toBooleanValue(allowAdKey, default.quantumbit.allowAd) ?: default.quantumbit.allowAd,
            rewardDelayMillis = quantumbitItem?.toIntValue(rewardDelayKey, default.quantumbit.rewardDelayMillis) ?: default.quantumbit.rewardDelayMillis,
            rewardFrequencyMillis = quantumbitItem?.toIntValue(rewardFrequencyKey, default.quantumbit.rewardFrequencyMillis) ?: default.quantumbit.rewardFrequencyMillis
        )

        return RewardBannerSetting(
            manPlus = manPlus,
            quantumbit = quantumbit
        )
    }

    private fun makeRouletteSettings(item: JSONObject?): RouletteSetting {

        val default = RouletteSetting()
        // Builds the roulette setting from scalar fields plus nine nested builders. The header,
        // config, banner and offerwall sub-objects use the same key strings as in
        // makeOfferwallSetting. So the roulette carries its own offerwall setting, separate from
        // the top-level one built in requestFetch.
        return RouletteSetting(
            name = item?.toStringValue(Native.a("00000862849eafd5b797f61c6385c8d83909a9bc"), default.name) ?: default.name,
            campaign = item?.toStringValue(Native.a("00001a6cb084e9faff9c33224b09cd2e4014dca1"), default.campaign) ?: default.campaign,
            pointName = item?.toStringValue(Native.a("0000198453f0da0622597e7bfc2167ab8bc6f66e"), default.pointName) ?: default.pointName,
            tooltipMessage = item?.toStringValue(Native.a("00001a6d3a5435d2eb6645eb6d790a19c82c7d6d"), default.tooltipMessage) ?: default.tooltipMessage,
            allowTicketBox = item?.toBooleanValue(Native.a("00001a6e4a564b15fd3d495b98a873d28e37b3a0"), default.allowTicketBox) ?: default.allowTicketBox,
            allowOfferwall = item?.toBooleanValue(Native.a("00001a6fcd16ae87c7e86a1a6ed60454d32d594d"), default.allowOfferwall) ?: default.allowOfferwall,
            allowChannelTalk = item?.toBooleanValue(Native.a("00001a703a7c54622eea7c25612d59b038c2a33c616765c2728b1f87e0ae37c606c9188c"), default.allowChannelTalk) ?: default.allowChannelTalk,
            cashBoxSetting = makeCashBoxItem(item?.toJSONObjectValue(Native.a("00001a712e0292784505eafc3a04bad212e3b993"))),
            missionSetting = makeMissionItem(item?.toJSONObjectValue(Native.a("00001a7263c01bb421d7237fe6db98a196cef682"))),
            adsProviderKey = makeAdsProviderKey(item?.toJSONObjectValue(Native.a("00001a738568a7f04d4bb4a1d77de7d4d628d367"))),
            headerViewSetting = makeHeaderViewSetting(item?.toJSONObjectValue(Native.a("00001a65e928d408bed9af81a8ed20314f89eec0"))),
            configViewSetting = makeConfigViewSetting(item?.toJSONObjectValue(Native.a("00001a6607db583311ed4548eb6ecf553e144ffd"))),
            bannerViewSetting = makeBannerViewItem(item?.toJSONObjectValue(Native.a("00001a67888803bed641fd15b53aad94c1056157"))),
            notification = makeNotificationItem(item?.toJSONObjectValue(Native.a("0000085d07522fb7909acaf5e5ce97c6f7eb57e9"))),
            rewardBannerSetting = makeRewardBannerItem(item?.toJSONObjectValue(Native.a("00001a74036b27248e4a8a22fffa094ef8a5e00a"))),
            offerwallSetting = makeOfferwallSetting(item?.toJSONObjectValue(Native.a("00001a2156f92b6b854f92c3bc8e724bc52b95cd")))
        )

    }

    // endregion

    private fun requestFetch(response: JSONObject?, updateDateTime: Long) = runCatching {

        // A null response leaves runCatching early. The result is still success, but nothing is
        // stored and the version is not written.
        if (null == response) {
            return@runCatching
        }
        // The entity is built from three top-level objects. If any builder or update throws,
        // runCatching turns this into false and syncVersion is skipped.
        blockRemoteSetting.update(
            BlockSettingEntity(
                appInfo = makeAppInfoSetting(item = response.toJSONObjectValue(Native.a("00001a7590a13f2e463b7133da5ec2de34285410"))),
                roulette = makeRouletteSettings(item = response.toJSONObjectValue(Native.a("00001a1ffdf0bfc3152c6ee0fd754439f94a1954"))),
                offerwall = makeOfferwallSetting(item = response.toJSONObjectValue(Native.a("00001a2156f92b6b854f92c3bc8e724bc52b95cd")))
            )
        )
        // The version is written only after update has returned. That order keeps isSynced from
        // reporting true before the settings themselves are stored.
        syncVersion(updateDateTime)

    }.isSuccess

    /**
     * The given version is stored together with a fixed sdkCode.
     */
    private fun syncVersion(version: Long) {
        blockRemoteSetting.updateVersion(
            version = version,
            sdkCode = 230809
        )
    }

    /**
     * True only once a positive version has been stored. A stored version of 0 or less counts as
     * not synced.
     */
    val isSynced: Boolean
        get() = blockRemoteSetting.version > 0

    /**
     * b is called from inside the retrieveSettings callback, once for each result that callback
     * delivers. It gets true when stored data is current or was just written, and false otherwise.
     */
    fun synchronization(blockConfig: IBlockConfig, b: (isSuccess: Boolean) -> Unit) {

        AppInteractor.Settings(context, blockConfig).retrieveSettings { result: InteractDataResult<SettingData> ->
            when (result) {
                is InteractDataResult.Success -> {
                    // needUpdate compares the response's updateDateTime with the stored state.
                    // False means no parsing, and the sync still reports true.
                    val isSuccess = when (blockRemoteSetting.needUpdate(updateDateTime = result.contract.updateDateTime)) {
                        // The same updateDateTime becomes the stored version. For example, with
                        // updateDateTime 5 and needUpdate true, the entity is stored, then version
                        // 5 is written, and isSynced turns true.
                        true -> requestFetch(result.contract.settings, result.contract.updateDateTime)
                        else -> true
                    }
                    b(isSuccess)
                }

                is InteractDataResult.Failure -> {
                    // On a failed fetch, stored settings and version are left unchanged and the
                    // caller gets false.
                    b(false)
                }
            }
        }

    }

}
