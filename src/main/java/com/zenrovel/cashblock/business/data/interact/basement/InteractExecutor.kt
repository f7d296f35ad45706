/*
 * Passes queue cancellation, either for all queues or for one tagged queue, straight to
 * BehaviorExecutor with the same context and tag, and adds no logic of its own.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor

object InteractExecutor {

    fun cancelToAllQueue(context: Context) {
        BehaviorExecutor.cancelToAllQueue(context)
    }

    fun cancelToQueue(context: Context, tag: String) {
        BehaviorExecutor.cancelToQueue(context, tag)
    }

}
