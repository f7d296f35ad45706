/*
 * Shares one execution of the work among callers whose calls overlap. Each run() subscription
 * checks for a pending AsyncSubject on the single-thread scheduler. If none is pending, it creates
 * one and starts the work. Every subscriber then waits on that subject and receives its one result
 * or error. When the work ends, the field is cleared, so a later call runs the work again. Inner
 * subscriptions stay in the composite disposable until they finish.
 */
package com.zenvitec.lib.config.data.worker

import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.AsyncSubject

internal class ConcurrentOneWorker<T : Any>(
    work: () -> T
) : DefaultWorker<T>(work) {

    companion object {
        private val TAG = Native.a("000037bcd28b60504b260a1c7231065fb9e29a42ed36e558b104d141b438457b0b7ec58e")
    }

    private var worker: AsyncSubject<T>? = null
    private val compositeDisposable = CompositeDisposable()

    override fun run(): Single<T> {
        return Single.create<T> { emitter ->
            if (worker == null) {
                val worker = AsyncSubject.create<T>()

                lateinit var disposable: Disposable
                disposable = Completable.fromCallable {
                    worker.onNext(work.invoke())
                    worker.onComplete()
                }.doFinally {
                    this@ConcurrentOneWorker.worker = null
                }.subscribeOn(Schedulers.single())
                    .subscribe(Action {
                        BuzzLog.d(TAG, Native.a("000037c2db26ddcb1b263ec30e4968e983e2353d1446fbd66c94d73827496d7cf136794a"))
                        compositeDisposable.delete(disposable)
                    }) { e ->
                        BuzzLog.d(TAG, Native.a("000037bd1cfbeebeee6f32949c675076ee905924"))
                        worker.onError(e)
                        compositeDisposable.delete(disposable)
                    }
                compositeDisposable.add(disposable)

                // The check and this assignment both run on the single scheduler's thread. The
                // work is queued behind them on that thread, so it cannot finish before the field
                // is set.
                this.worker = worker
            }

            lateinit var disposable: Disposable
            disposable = worker!!.subscribeOn(Schedulers.single())
                .subscribe({
                    emitter.onSuccess(it)
                    compositeDisposable.delete(disposable)
                }, {
                    // tryOnError drops the error if this caller has already disposed.
                    emitter.tryOnError(it)
                    compositeDisposable.delete(disposable)
                })
            compositeDisposable.add(disposable)
        }.subscribeOn(Schedulers.single())
    }
}
