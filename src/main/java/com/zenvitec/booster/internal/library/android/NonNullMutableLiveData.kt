/*
 * A `MutableLiveData` seeded with a non-null default, so `getValue` returns `T` and throws rather
 * than returning null.
 */
package com.zenvitec.booster.internal.library.android

import androidx.lifecycle.MutableLiveData

class NonNullMutableLiveData<T : Any>(defaultValue: T) : MutableLiveData<T>() {

    init {
        value = defaultValue
    }

    override fun getValue(): T {
        return super.getValue()!!
    }
}
