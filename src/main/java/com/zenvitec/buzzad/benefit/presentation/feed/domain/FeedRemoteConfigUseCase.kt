package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The feed unit's remote config, loaded off the main thread and handed on on it.
 */
class FeedRemoteConfigUseCase @Inject constructor(private val repository: FeedRemoteConfigRepository) {
    fun load(): Single<FeedRemoteConfig> =
        repository.load().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
