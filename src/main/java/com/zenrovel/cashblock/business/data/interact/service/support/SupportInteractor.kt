/*
 * Provides three independent interactors for support features: contact rewards, notices and popup
 * notices. Each is its own InteractDataContract subclass with a lazily created SupportDataBehavior
 * counterpart built from behaviorContext. Each call passes the caller's arguments to the behavior,
 * then hands the BehaviorResult and the caller's callback to sendResponse. The constructor
 * parameters are passed only to the base class and are not kept as properties. None of the three
 * classes shares state with another.
 */
package com.zenrovel.cashblock.business.data.interact.service.support

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.SupportDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData

internal object SupportInteractor {

    /**
     * Handles contact-reward support: submitting a contact reward request, reading the required
     * message for an advertisement, and listing contact rewards.
     */
    internal class Contact(blockContext: Context, blockConfig: IBlockConfig) :
        InteractDataContract(blockContext, blockConfig) {

        /**
         * Built on first use from behaviorContext and reused by all three Contact methods.
         */
        private val behavior by lazy {
            SupportDataBehavior.Contact(behaviorContext)
        }

        /**
         * Only advertiseId and deviceAdid are required, and every other field defaults to null, so
         * callers can name only the fields they fill in. The arguments are passed to
         * behavior.postContactReward by position, so their order must match its parameter list.
         * Swapping two String? parameters would still compile but would send the wrong values.
         */
        fun postContactReward(
            contactId: String? = null,
            advertiseId: String,
            title: String? = null,
            contents: String? = null,
            state: Int? = null,
            resultMsgType: Int? = null,
            deviceId: String? = null,
            deviceAdid: String,
            phone: String? = null,
            userName: String? = null,
            result: (InteractDataResult<Unit>) -> Unit
        ) {
            fun resultBehavior(v: BehaviorResult<Unit>) = sendResponse(v, result)
            behavior.postContactReward(
                contactId,
                advertiseId,
                title,
                contents,
                state,
                resultMsgType,
                deviceId,
                deviceAdid,
                phone,
                userName,
            ) { resultBehavior(it) }
        }

        /**
         * Despite its name, this is backed by the behavior's retrieveContactRequireMessage and
         * keyed only by advertiseId.
         */
        fun retrieveContactRewardInfo(
            advertiseId: String,
            result: (InteractDataResult<RewardContactRequireMessageData>) -> Unit
        ) {
            fun resultBehavior(v: BehaviorResult<RewardContactRequireMessageData>) = sendResponse(v, result)
            behavior.retrieveContactRequireMessage(advertiseId) { resultBehavior(it) }
        }

        fun retrieveContactRewardList(result: (InteractDataResult<List<RewardContactRewardData>>) -> Unit) {
            fun resultBehavior(v: BehaviorResult<List<RewardContactRewardData>>) = sendResponse(v, result)
            behavior.retrieveContactRewardList { resultBehavior(it) }
        }
    }

    /**
     * Fetches notices, one at a time or as a list, through its own SupportDataBehavior.Notice.
     */
    internal class Notice(blockContext: Context, blockConfig: IBlockConfig) :
        InteractDataContract(blockContext, blockConfig) {

        private val behavior by lazy {
            SupportDataBehavior.Notice(behaviorContext)
        }

        fun retrieveNotice(noticeId: String, result: (InteractDataResult<NoticeData>) -> Unit) {
            fun resultBehavior(v: BehaviorResult<NoticeData>) = sendResponse(v, result)
            behavior.retrieveNotice(noticeId) { resultBehavior(it) }
        }

        /**
         * With no arguments the call asks for offset 0 and limit 50. Both values go to the
         * behavior unchanged with no range check, so a zero or negative value reaches it as given.
         */
        fun retrieveNoticeList(
            offset: Int = 0,
            limit: Int = 50,
            result: (InteractDataResult<List<NoticeData>>) -> Unit
        ) {
            fun resultBehavior(v: BehaviorResult<List<NoticeData>>) = sendResponse(v, result)
            behavior.retrieveNoticeList(offset, limit) { resultBehavior(it) }
        }
    }

    /**
     * Retrieves the popup notices list with a single request that takes no arguments.
     */
    internal class Popups(blockContext: Context, blockConfig: IBlockConfig) :
        InteractDataContract(blockContext, blockConfig) {

        private val behavior by lazy {
            SupportDataBehavior.Popups(behaviorContext)
        }

        fun retrievePopups(result: (InteractDataResult<List<PopupNoticeData>>) -> Unit) {
            fun resultBehavior(v: BehaviorResult<List<PopupNoticeData>>) = sendResponse(v, result)
            behavior.retrievePopups { resultBehavior(it) }
        }
    }

}
