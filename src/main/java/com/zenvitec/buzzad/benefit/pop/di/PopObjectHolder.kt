package com.zenvitec.buzzad.benefit.pop.di

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * What the last preload found for each pop unit, for the preview and the screen that opens it.
 */
class PopObjectHolder {
    class PopObject(val nativeAd: NativeAd?, val nativeArticle: NativeArticle?)

    private val popObjects = HashMap<String, PopObject>()

    /** Replaces what the unit held before. */
    @Synchronized
    fun set(unitId: String, nativeAd: NativeAd?, nativeArticle: NativeArticle?) {
        popObjects[unitId] = PopObject(nativeAd, nativeArticle)
    }

    @Synchronized
    fun get(unitId: String?): PopObject? = popObjects[unitId]
}
