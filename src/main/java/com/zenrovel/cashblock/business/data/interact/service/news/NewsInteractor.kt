/*
 * Exposes a paged news-list request and relays the news behavior's result to the caller through
 * the inherited sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.news

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.news.NewsBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.news.entity.NewsMainData

internal object NewsInteractor {

    class News(
        blockContext: Context,
        val blockConfig: IBlockConfig,
    ) : InteractDataContract(blockContext, blockConfig) {

        private val behavior: NewsBehavior.News by lazy {
            NewsBehavior.News(
                behaviorContext = behaviorContext
            )
        }

        /**
         * Reorders the arguments for the behavior, which takes limit, lastID, adid, androidId.
         * With no lastID the behavior gets null, and limit defaults to 50. Because adid has no
         * default, a caller who wants to skip limit has to use named arguments.
         */
        fun retrieveList(
            limit: Int = 50,
            adid: String,
            androidId : String,
            lastID: String? = null,
            callback: (InteractDataResult<List<NewsMainData>>) -> Unit
        ) {
            return behavior.retrieveList(limit, lastID, adid, androidId) {
                sendResponse(result = it, callback = callback)
            }
        }


    }

}
