/*
 * Exposes typed, read-only views over the block configuration held by BlockRemoteSetting. Every
 * getter reads through to the repository on each access, so values follow its latest update and
 * nothing is cached here. The three view-property methods share one selection rule. The offerwall
 * service uses the top-level offerwall settings. The roulette service uses the roulette settings,
 * except when the product is OFFERWALL, which selects the offerwall nested under roulette.
 */
package com.zenrovel.cashblock.business.data.usecase.block.remote

import android.content.Context
import com.zenrovel.cashblock.domain.basement.block.BlockProductType
import com.zenrovel.cashblock.domain.basement.block.BlockServiceType
import com.zenrovel.cashblock.domain.model.remote.entity.item.BannerViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.ConfigViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.HeaderViewSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.OfferwallSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RouletteSetting
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder

class BlockRemoteProperty private constructor(
    context: Context
) {
    companion object : SingletonContextHolder<BlockRemoteProperty>(::BlockRemoteProperty)

    /**
     * Resolved lazily from the constructor context on the first property access.
     */
    private val repository: BlockRemoteSetting by lazy { BlockRemoteSetting.instance(context) }

    val appAllowAgeVerification: Boolean
        get() = repository.blockRemoteSetting.appInfoSetting.allowAgeVerification

    val appName: String
        get() = repository.blockRemoteSetting.appInfoSetting.appName

    val appStoreUrl: String
        get() = repository.blockRemoteSetting.appInfoSetting.appStoreUrl

    /**
     * For example, product OFFERWALL with service ROULETTE returns roulette.offerwall.bannerView.
     * No product with service ROULETTE returns roulette.bannerView. Product ROULETTE with service
     * OFFERWALL returns offerwall.bannerView, because that service ignores the product type.
     */
    fun getBannerViewProperty(
        blockProductType: BlockProductType? = null,
        blockServiceType: BlockServiceType
    ): BannerViewSetting {
        return when (blockServiceType) {
            BlockServiceType.ROULETTE -> {
                // without a product-specific setting, the roulette's own setting applies
                blockProductType?.let {
                    // The when is used as an expression with no else branch, so adding a product
                    // type breaks compilation here until the new type is mapped.
                    when (it) {
                        BlockProductType.ROULETTE -> roulette.bannerView
                        BlockProductType.OFFERWALL -> roulette.offerwall.bannerView
                    }
                } ?: roulette.bannerView
            }

            BlockServiceType.OFFERWALL -> offerwall.bannerView
        }
    }

    /**
     * Applies the same service and product selection as getBannerViewProperty, to the config view
     * settings.
     */
    fun getConfigViewProperty(
        blockProductType: BlockProductType? = null,
        blockServiceType: BlockServiceType
    ): ConfigViewSetting {
        return when (blockServiceType) {
            BlockServiceType.ROULETTE -> {
                blockProductType?.let {
                    when (it) {
                        BlockProductType.ROULETTE -> roulette.configView
                        BlockProductType.OFFERWALL -> roulette.offerwall.configView
                    }
                } ?: roulette.configView
            }

            BlockServiceType.OFFERWALL -> offerwall.configView
        }
    }

    /**
     * Applies the same service and product selection as getBannerViewProperty, to the header view
     * settings.
     */
    fun getHeaderViewProperty(
        blockProductType: BlockProductType? = null,
        blockServiceType: BlockServiceType
    ): HeaderViewSetting {
        return when (blockServiceType) {
            BlockServiceType.ROULETTE -> {
                blockProductType?.let {
                    when (it) {
                        BlockProductType.ROULETTE -> roulette.headerView
                        BlockProductType.OFFERWALL -> roulette.offerwall.headerView
                    }
                } ?: roulette.headerView
            }

            BlockServiceType.OFFERWALL -> offerwall.headerView
        }
    }

    /**
     * Read fresh on each access, so this returns the entity most recently stored by
     * BlockRemoteSetting.update.
     */
    val offerwall: OfferwallSetting
        get() = repository.blockRemoteSetting.offerwallSetting

    val roulette: RouletteSetting
        get() = repository.blockRemoteSetting.rouletteSetting
}
