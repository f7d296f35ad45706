/*
 * Replaces any error with a Single of true, ignoring the Throwable itself.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import io.reactivex.Single
import io.reactivex.SingleSource

private object ErrorToTrueSingle: (Throwable)->SingleSource<Boolean> {
    override fun invoke(error: Throwable) = Single.just(true)
}
