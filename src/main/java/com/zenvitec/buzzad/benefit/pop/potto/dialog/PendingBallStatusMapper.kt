/*
 * Always returns Pending and ignores the number; the private constructor makes the lazy instance
 * the only object.
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView

internal class PendingBallStatusMapper private constructor(): (Int?) -> PottoBallView.PottoBallStatus {
    override fun invoke(integer: Int?): PottoBallView.PottoBallStatus {
        return PottoBallView.PottoBallStatus.Pending
    }

    companion object {
        val instance: PendingBallStatusMapper by lazy {
            PendingBallStatusMapper()
        }
    }
}
