/*
 * Callable wrapper that reports whether auto refresh is on by returning
 * RemoteConfigRepository.isAutoRefreshEnabled() as is.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import io.reactivex.Single

internal class IsAutoRefreshEnabledOnUseCase(private val remoteConfigRepository: RemoteConfigRepository) {
    operator fun invoke(): Single<Boolean> = remoteConfigRepository.isAutoRefreshEnabled()
}
