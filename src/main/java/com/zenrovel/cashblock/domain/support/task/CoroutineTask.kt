/*
 * Runs one piece of work off the main thread and delivers its result back on the main thread. Each
 * execute launches a coroutine in a shared scope that calls onPreExecute, runs doInBackground on
 * the IO dispatcher, waits for it, then passes its result to onPostExecute.
 */
package com.zenrovel.cashblock.domain.support.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class CoroutineTask<Params, Result> {
    /**
     * Holds only the most recent execute's job, so cancel stops just that run and leaves earlier
     * ones going.
     */
    private var job: Job? = null
    /**
     * SupervisorJob keeps one run's failure from cancelling the other runs in this scope; after
     * cancelAll, new launches are cancelled before they start.
     */
    private val coroutineScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    fun cancel() {
        job?.apply {
            if (isActive) {
                cancel()
            }
        }
    }

    fun cancelAll() {
        if (coroutineScope.isActive) {
            coroutineScope.cancel()
        }
    }

    protected open fun onPreExecute() {
    }

    fun execute(vararg params: Params) {
        job = coroutineScope.launch {
            onPreExecute()
            // If doInBackground throws, await rethrows it here and onPostExecute is skipped.
            onPostExecute(async(Dispatchers.IO) {
                doInBackground(*params)
            }.await())
        }
    }

    protected abstract fun doInBackground(vararg params: Params): Result

    protected open fun onPostExecute(o: Result) {
    }

}
