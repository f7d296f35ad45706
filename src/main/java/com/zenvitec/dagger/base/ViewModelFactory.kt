/*
 * Looks up the requested class in the injected map and returns a fresh get() from its Provider; a
 * class with no binding throws IllegalArgumentException.
 */
package com.zenvitec.dagger.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates each ViewModel from the provider bound to its class.
 */
class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = viewModels[modelClass]
            ?: throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        // The cast is unchecked, so it relies on each map key matching the type its provider
        // makes.
        return provider.get() as T
    }
}
