package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

/**
 * Keeps the app's push service (PushConfig.pushServiceClass) running while push is enabled: starts
 * and stops it, and a periodic work starts it again when the system has stopped it. Without a
 * service class there is nothing to do.
 */
class PushServiceUseCase(private val pushServiceClass: Class<out Service>?) {
    fun isServiceStartNeeded(context: Context): Boolean = pushServiceClass != null && !isServiceRunning(context)

    fun startService(context: Context) {
        pushServiceClass?.let { ContextCompat.startForegroundService(context, Intent(context, it)) }
    }

    fun stopService(context: Context) {
        pushServiceClass?.let { context.stopService(Intent(context, it)) }
    }

    fun enqueueServiceUpdateWork(context: Context) {
        val serviceClass = pushServiceClass ?: return
        val request = PeriodicWorkRequest.Builder(ServiceUpdateWorker::class.java, 15, TimeUnit.MINUTES)
            .setInputData(Data.Builder().putString(KEY_SERVICE_CLASS, serviceClass.name).build())
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(SERVICE_UPDATE_WORK, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    fun cancelServiceUpdateWork(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(SERVICE_UPDATE_WORK)
    }

    @Suppress("DEPRECATION") // still lists the app's own services
    private fun isServiceRunning(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Int.MAX_VALUE)
            .any { it.service.className == pushServiceClass?.name }

    /** Starts the service named in its input again if it is not running. */
    class ServiceUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            val serviceClass = Class.forName(inputData.getString(KEY_SERVICE_CLASS)!!).asSubclass(Service::class.java)
            val useCase = PushServiceUseCase(serviceClass)
            if (useCase.isServiceStartNeeded(applicationContext)) {
                useCase.startService(applicationContext)
            }
            return Result.success()
        }
    }

    private companion object {
        const val SERVICE_UPDATE_WORK = "zenvitec_push_service_update"
        const val KEY_SERVICE_CLASS = "service_class"
    }
}
