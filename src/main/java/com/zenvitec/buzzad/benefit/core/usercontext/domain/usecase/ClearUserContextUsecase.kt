/*
 * Deletes the stored point unit, so a later GetUserContextUsecase call fails until the unit is set
 * again.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule

class ClearUserContextUsecase(private val dataStore: DataStore) {
    fun execute() {
        dataStore.delete(UserContextModule.KEY_POINT_UNIT)
    }
}
