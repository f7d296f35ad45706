package com.zenrovel.cashblock.unit.adcash.loader

import android.content.Context
import com.zenrovel.cashblock.business.data.interact.service.advertising.AdvertisingInteractor
import com.zenrovel.cashblock.business.usecase.session.PrismFactory
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType

/**
 * What every ad unit shares: the ADCash session (its app key and the user's age check) and the
 * server's ad unit lookup over it.
 */
open class BaseUnitConfig(context: Context) {
    internal val blockConfig: PrismFactory.BaseSessionStorage = PrismFactory.retrieve(context, BlockSessionType.ADCASH)

    internal val interactor: AdvertisingInteractor.ADUnit by lazy { AdvertisingInteractor.ADUnit(context, blockConfig) }

    internal val ageVerifier: Boolean
        get() = blockConfig.blockUserAgeVerifiedType == AgeVerifiedType.VERIFIED
}
