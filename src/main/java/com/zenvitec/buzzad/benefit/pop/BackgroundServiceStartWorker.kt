package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

/**
 * Starts the pop service named in its input data, for when the app itself could not start it in
 * the foreground.
 */
class BackgroundServiceStartWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val serviceClassName = inputData.getString(KEY_SERVICE_CLASS_NAME) ?: return Result.failure()
        return try {
            ContextCompat.startForegroundService(applicationContext, Intent().setClassName(applicationContext, serviceClassName))
            Result.success()
        } catch (e: Exception) {
            BuzzLog.e(TAG, e)
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "BackgroundServiceStartWorker"

        /** The key StartServiceUseCase puts the class name under. */
        val KEY_SERVICE_CLASS_NAME: String = Native.a("00002d3b780b407b7f400daf27f23d09f87d1ab32f9cb97f2594e1a937db09e6a62408eb82890cfb3c88c0e5128a1438f44f3d30f74446491da800efd60577cf86355e70997762c8d8df718a00cb058a736a2ee78fc1b4b30735ed2f9053026f10a9e159")
    }
}
