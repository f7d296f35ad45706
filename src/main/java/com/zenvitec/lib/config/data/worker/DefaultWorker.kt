/*
 * Invokes the work as soon as run() is called, not on subscription.
 */
package com.zenvitec.lib.config.data.worker

import io.reactivex.Single

internal open class DefaultWorker<T>(
    protected val work: () -> T
) {
    open fun run(): Single<T> {
        return Single.just(work.invoke())
    }
}
