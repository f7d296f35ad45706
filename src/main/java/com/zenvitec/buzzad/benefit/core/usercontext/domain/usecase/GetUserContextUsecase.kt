/*
 * Reads the stored point unit on each subscription, not when execute is called, and wraps it in a
 * UserContext.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.PointInfo
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext
import io.reactivex.Single

/** The stored user context; an error while no point info is set. */
class GetUserContextUsecase(private val dataStore: DataStore) {
    fun execute(): Single<UserContext> = Single.fromCallable {
        // A missing key gives null from DataStore.get, and the throw turns that into the Single's
        // error instead of an exception at call time.
        val unit = dataStore.get(UserContextModule.KEY_POINT_UNIT, String::class.java)
            ?: throw IllegalStateException("No point info set")
        UserContext(PointInfo(unit))
    }
}
