package com.mitetix.nstation.ui.activity

import com.mitetix.nstation.model.AdImage

/**
 * Element lookups the list screens share.
 */
object ActivityHelper {
    @JvmStatic
    fun getItem(list: List<*>?, index: Int): Any? = list?.getOrNull(index)

    @JvmStatic
    fun <T : Any> itemAt(list: List<T?>?, index: Int): T = list!![index]!!

    @JvmStatic
    fun getImageAt(images: List<AdImage>?, index: Int): AdImage = images!![index]
}
