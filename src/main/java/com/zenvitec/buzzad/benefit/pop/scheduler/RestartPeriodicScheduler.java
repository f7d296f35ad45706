/*
 * Keeps a periodic background job that restarts the pop service through WorkManager. start
 * enqueues one unique job every 15 minutes and stop cancels it by the same name. Each run of the
 * nested worker calls StartServiceUseCase with the application context.
 */
package com.zenvitec.buzzad.benefit.pop.scheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenvitec.buzzad.benefit.pop.restart.StartServiceUseCase;
import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;

import java.util.concurrent.TimeUnit;

public class RestartPeriodicScheduler implements Scheduler {
	@Override
	public void start(Context context) {
		BuzzLog.d(Native.a("00002f3d7acaeb54838069b35b7765810a0a1d60dc05c0cedc046b2af031eb40a08645f5"), Native.a("00002f3eb06fa074847f18dc2c62f1727887ae96"));
		// 15 minutes is the shortest repeat interval WorkManager accepts for periodic work.
		PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(RestartPeriodicSchedulerWorker.class, 15, TimeUnit.MINUTES)
				.build();
		// The worker's class name is the unique work name, so start and stop address the same job.
		// KEEP leaves a job that is already scheduled alone, so calling start again does not reset
		// its timing.
		WorkManager.getInstance(context).enqueueUniquePeriodicWork(
				RestartPeriodicSchedulerWorker.class.getCanonicalName(),
				ExistingPeriodicWorkPolicy.KEEP,
				periodicWorkRequest
		);
	}

	@Override
	public void stop(Context context) {
		BuzzLog.d(Native.a("00002f3d7acaeb54838069b35b7765810a0a1d60dc05c0cedc046b2af031eb40a08645f5"), Native.a("00002f3fc0afdf0d32699e8cea38a932df695033"));
		WorkManager.getInstance(context).cancelUniqueWork(RestartPeriodicSchedulerWorker.class.getCanonicalName());
	}

	/**
	 * Static nested class, so WorkManager can build it by reflection with only a context and
	 * parameters.
	 */
	public static class RestartPeriodicSchedulerWorker extends Worker {
		public static final String TAG = Native.a("00002f3bae468f96cc375aa6c35959555879cdca617e82b0d3121648943181b0c7db901b");
		public RestartPeriodicSchedulerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@NonNull
		@Override
		public Result doWork() {
			BuzzLog.d(TAG, Native.a("00002f3cac85d6a6242c2ac00cdeb60efb33f366"));
			// The use case's outcome isn't checked; every run reports success, and the job stays
			// scheduled for its next period.
			new StartServiceUseCase().execute(getApplicationContext(), true);
			return Result.success();
		}
	}
}
