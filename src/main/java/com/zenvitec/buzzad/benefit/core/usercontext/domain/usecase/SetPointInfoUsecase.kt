/*
 * Stores the point info's unit string under the shared key that GetUserContextUsecase reads; a
 * later call overwrites it.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.PointInfo

class SetPointInfoUsecase(private val dataStore: DataStore) {
    fun execute(pointInfo: PointInfo) {
        dataStore.set(UserContextModule.KEY_POINT_UNIT, pointInfo.unit)
    }
}
