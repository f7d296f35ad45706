/*
 * Builds the three user-context use cases on one shared DataStore, so the point info one of them
 * sets is what the others read and delete.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.di

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase

/**
 * The user-context use cases, on one data store.
 */
class UserContextModule(dataStore: DataStore) {
    val getUserContextUsecase = GetUserContextUsecase(dataStore)
    val setPointInfoUsecase = SetPointInfoUsecase(dataStore)
    val clearUserContextUsecase = ClearUserContextUsecase(dataStore)

    companion object {
        // The single key under which the point unit string is stored; all three use cases use it.
        const val KEY_POINT_UNIT = "user_context_point_unit"
    }
}
