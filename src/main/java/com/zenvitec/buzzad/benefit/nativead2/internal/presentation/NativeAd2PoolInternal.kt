/*
 * One ad service per unit backs every key, and getNativeAd and refreshNativeAd go straight to it.
 * Each key gets its own NativeAd2ViewModel, made on first use by bind or an add-listener call, and
 * bind passes that view model this pool and its key. Remove and unbind calls only touch keys that
 * already have a view model, so they never create one. dispose tears down every view model and
 * then the service, after which the pool holds no keys.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2EventListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener
import com.zenvitec.buzzad.benefit.nativead2.internal.application.GetNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.IsAutoRefreshEnabledOnUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.RefreshNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.data.repository.NativeAdRepositoryImpl
import com.zenvitec.buzzad.benefit.nativead2.internal.data.service.NativeAdServiceImpl
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single

/**
 * One unit's ads and the view model of each key that a binder shows.
 */
internal class NativeAd2PoolInternal(unitId: String) {
    private val nativeAdService = NativeAdServiceImpl(NativeAdRepositoryImpl(unitId))
    private val getNativeAdUseCase = GetNativeAdUseCase(nativeAdService)
    private val refreshNativeAdUseCase = RefreshNativeAdUseCase(nativeAdService)
    private val isAutoRefreshEnabledOnUseCase = IsAutoRefreshEnabledOnUseCase(NativeRemoteConfig(unitId))

    private val viewModels = HashMap<Int, NativeAd2ViewModel>()

    /**
     * This counts keys that have a view model, including keys whose binder has since unbound,
     * because unbind leaves the entry in place.
     */
    val viewModelsSize: Int
        get() = viewModels.size

    /**
     * Calls the use case anew on each read.
     */
    val isAutoRefreshEnabled: Single<Boolean>
        get() = isAutoRefreshEnabledOnUseCase()

    fun getNativeAd(adKey: Int): Single<NativeAd> = getNativeAdUseCase(adKey)

    fun refreshNativeAd(adKey: Int): Single<NativeAd> = refreshNativeAdUseCase(adKey)

    private fun viewModel(adKey: Int): NativeAd2ViewModel = viewModels.getOrPut(adKey) { NativeAd2ViewModel() }

    fun addNativeAd2EventListener(adKey: Int, listener: NativeAd2EventListener) {
        viewModel(adKey).addNativeAd2EventListener(listener)
    }

    fun addNativeAd2StateChangedListener(adKey: Int, listener: NativeAd2StateChangedListener) {
        viewModel(adKey).addNativeAd2StateChangedListener(listener)
    }

    fun removeNativeAd2EventListener(adKey: Int, listener: NativeAd2EventListener) {
        viewModels[adKey]?.removeNativeAd2EventListener(listener)
    }

    fun removeNativeAd2StateChangedListener(adKey: Int, listener: NativeAd2StateChangedListener) {
        viewModels[adKey]?.removeNativeAd2StateChangedListener(listener)
    }

    fun bind(adKey: Int, components: NativeAd2ViewComponents) {
        viewModel(adKey).bind(this, adKey, components)
    }

    fun unbind(adKey: Int, components: NativeAd2ViewComponents) {
        viewModels[adKey]?.unbindView(components)
    }

    /**
     * A binder that changes pools takes its view model (and the listeners on it) along, from the
     * key it had in this pool to the key it uses in the new pool.
     */
    fun moveViewModelsTo(fromKey: Int, adKey: Int, pool: NativeAd2PoolInternal) {
        // With no view model under fromKey nothing happens. Otherwise the view model leaves this
        // pool and takes adKey in the target pool, replacing whatever was there.
        viewModels.remove(fromKey)?.let { pool.viewModels[adKey] = it }
    }

    /**
     * View models are disposed before the service and the map is cleared, so a later bind starts a
     * fresh view model for its key.
     */
    fun dispose() {
        viewModels.values.forEach { it.dispose() }
        viewModels.clear()
        nativeAdService.dispose()
    }
}
