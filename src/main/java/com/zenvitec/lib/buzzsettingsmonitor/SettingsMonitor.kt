/*
 * Polls a condition supplied by a subclass every 200 ms on the main thread. Once hasSet returns
 * true, it brings the app back by starting an activity that carries result extras. The activity is
 * held only weakly; once it has been collected, each poll completes without effect. run starts the
 * polling, and hasSet is the only method a subclass must supply.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class SettingsMonitor(activity: Activity,
                               private val postActivityClass: Class<*>?,
                               private val requestCode: Int) {
    /**
     * Held weakly so that up to a minute of polling does not keep a finished activity alive.
     */
    private val wrActivity = WeakReference(activity)

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * With no postActivityClass, the activity's own launch intent is reused and its flags and
     * extras are changed. CLEAR_TOP with REORDER_TO_FRONT brings an existing instance forward. The
     * two extras let the receiver recognize the return and match requestCode.
     */
    private fun startActivity(activity: Activity) {
        val intent = postActivityClass?.let { Intent(activity, it) } ?: activity.intent
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra(KEY_SETTINGS_RESULT, true)
        intent.putExtra(KEY_SETTINGS_REQUEST_CODE, requestCode)
        activity.startActivity(intent)
    }

    abstract fun hasSet(activity: Activity): Boolean

    /**
     * Ticks start after 200 ms and repeat every 200 ms, and take caps them at 300, about 60 s.
     * isSet is shared by takeWhile and the inner observable, both on the main thread. After a
     * successful check the next tick ends the stream, so startActivity runs once per run call.
     */
    fun run() {
        var isSet = false
        compositeDisposable.add(Observable.interval(DEFAULT_TRY_PERIOD_MILLIS, DEFAULT_TRY_PERIOD_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .take(MAX_TRY_COUNT)
                .takeWhile {
                    !isSet
                }
                .flatMap {
                    // hasSet runs on the main thread because observeOn comes before flatMap. The
                    // inner observable emits true only on success and completes in every case, so
                    // a tick without success emits nothing.
                    Observable.create<Boolean> { emitter ->
                        wrActivity.get()?.let {
                            if (hasSet(it)) {
                                isSet = true
                                startActivity(it)
                                if (!emitter.isDisposed) {
                                    emitter.onNext(isSet)
                                }
                            }
                        }
                        if (!emitter.isDisposed) {
                            emitter.onComplete()
                        }
                    }
                }
                .subscribe({

                }) {
                    // Emitted values are ignored, and only errors are logged.
                    BuzzLog.e(TAG, it)
                })
    }

    companion object {
        private val TAG = Native.a("00004f807e556756334306b4690d4f38eb6168d1")
        private val DEFAULT_TRY_PERIOD_MILLIS = 200L
        private val MAX_TRY_COUNT = 300L// stop it after 60 seconds
        @JvmField
        val KEY_SETTINGS_REQUEST_CODE = Native.a("00004f7e14cd7af6b2fd4bce9c6c05db4b2ddc58e37a3b8ff2c5c210268ffd572a1ca7443e35e86c0cd3402ec488244b75d068d2c0c7004b88018af23953dce1618286861243a409e8a5f2532b424cab69abd7aa")
        @JvmField
        val KEY_SETTINGS_RESULT = Native.a("00004f7f14cd7af6b2fd4bce9c6c05db4b2ddc58e37a3b8ff2c5c210268ffd572a1ca7443e35e86c0cd3402ec488244b75d068d2c0c7004b88018af23953dce1618286864d213d7c60c3ca588ee91f04bef7cdb3")
    }
}
