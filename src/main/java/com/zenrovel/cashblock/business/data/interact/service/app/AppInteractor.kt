/*
 * Provides two thin front ends over the app data behaviors: one posts event logs and one fetches
 * settings, and each takes the caller's Context and IBlockConfig for InteractDataContract. Each
 * class builds its AppDataBehavior counterpart lazily from the inherited behaviorContext and
 * forwards calls to it.
 */
package com.zenrovel.cashblock.business.data.interact.service.app

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.app.AppDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.app.entity.SettingData

internal object AppInteractor {

    internal class App(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        /**
         * Built on first use, so the contract's behaviorContext is ready before the behavior is
         * made.
         */
        private val behavior: AppDataBehavior.App by lazy { AppDataBehavior.App(behaviorContext) }

        /**
         * Gives no callback; eventParam may be null and is passed through as is.
         */
        fun postEventLog(eventKey: String, eventParam: HashMap<String, Any>? = null) = behavior.postEventLog.invoke(eventKey, eventParam)
    }

    internal class Settings(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        private val behavior: AppDataBehavior.Settings by lazy { AppDataBehavior.Settings(behaviorContext) }

        /**
         * A null keys list is passed straight to the behavior, and every result goes through
         * sendResponse before reaching the caller's callback.
         */
        fun retrieveSettings(keys: List<String>? = null, callback: (InteractDataResult<SettingData>) -> Unit) = behavior.retrieveSetting.invoke(keys) { result -> sendResponse(result, callback) }
    }
}
