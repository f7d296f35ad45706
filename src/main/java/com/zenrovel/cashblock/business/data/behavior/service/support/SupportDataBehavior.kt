/*
 * Groups the support request objects into three holders, Contact, Notice and Popups. Each holder
 * takes one BehaviorContext and passes it unchanged to every request object it creates. Each
 * request object is built lazily on first access and then reused for the life of its holder.
 * Callers read a request through a holder property and then invoke it.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact.PostContactReward
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact.RetrieveContactRequireMessage
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact.RetrieveContactRewardList
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice.RetrieveNotice
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice.RetrieveNoticeList
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.popup.RetrievePopups

internal object SupportDataBehavior {

    /**
     * Holder for the three contact-related requests. Its constructor is internal, so only code in
     * this module can create one.
     */
    class Contact internal constructor(private val behaviorContext: BehaviorContext) {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still share a single
         * request instance.
         */
        val retrieveContactRequireMessage by lazy {
            RetrieveContactRequireMessage(
                behaviorContext = behaviorContext,
            )
        }

        val retrieveContactRewardList by lazy {
            RetrieveContactRewardList(
                behaviorContext = behaviorContext,
            )
        }

        val postContactReward by lazy {
            PostContactReward(
                behaviorContext = behaviorContext,
            )
        }
    }

    /**
     * Holder for the notice list and single-notice requests. It uses the same lazy, shared-context
     * pattern as Contact.
     */
    class Notice internal constructor(private val behaviorContext: BehaviorContext) {

        val retrieveNoticeList by lazy {
            RetrieveNoticeList(
                behaviorContext = behaviorContext,
            )
        }

        val retrieveNotice by lazy {
            RetrieveNotice(
                behaviorContext = behaviorContext,
            )
        }
    }

    class Popups internal constructor(private val behaviorContext: BehaviorContext) {

        val retrievePopups by lazy {
            RetrievePopups(
                behaviorContext = behaviorContext,
            )
        }
    }
}
