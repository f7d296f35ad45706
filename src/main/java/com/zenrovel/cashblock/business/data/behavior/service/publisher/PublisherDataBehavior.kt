/*
 * Groups the publisher network calls behind a Publisher holder, which builds its
 * RetrieveInitializer from the shared BehaviorContext on first access and then reuses it.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.publisher.contract.RetrieveInitializer

internal object PublisherDataBehavior {

    class Publisher(private val behaviorContext: BehaviorContext) {

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads still create only
         * one RetrieveInitializer for this holder.
         */
        val retrieveInitializer: RetrieveInitializer by lazy { RetrieveInitializer(behaviorContext) }
    }
}
