/*
 * Runs publisher initialization through the publisher data behavior. The PublisherData result goes
 * back through the inherited sendResponse, so the caller's callback receives it wrapped in
 * InteractDataResult.
 */
package com.zenrovel.cashblock.business.data.interact.service.publisher

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.publisher.PublisherDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData

internal object PublisherInteractor {

    class Publisher(
        private val context: Context,
        private val blockConfig: IBlockConfig
    ) : InteractDataContract(context, blockConfig) {

        /**
         * Created lazily from the inherited behaviorContext on the first retrieveInitialize call
         * and kept for the instance's lifetime.
         */
        private val behavior: PublisherDataBehavior.Publisher by lazy {
            PublisherDataBehavior.Publisher(behaviorContext = behaviorContext)
        }

        fun retrieveInitialize(
            publisherID: String,
            publisherAppKey: String,
            publisherAAID: String,
            callback: (InteractDataResult<PublisherData>) -> Unit
        ) {
            // Passes the ID, app key and AAID to the behavior's retrieveInitializer in the same
            // order.
            return behavior.retrieveInitializer(
                publisherID,
                publisherAppKey,
                publisherAAID
            ) {
                sendResponse(result = it, callback = callback)
            }
        }

    }

}
