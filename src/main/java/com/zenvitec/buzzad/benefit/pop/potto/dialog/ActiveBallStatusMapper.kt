/*
 * Maps a number to an Active ball status carrying its text, so a null input becomes the string
 * "null"; the lazy instance is shared.
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView

internal class ActiveBallStatusMapper : (Int?) -> PottoBallView.PottoBallStatus {

    companion object {
        val instance: ActiveBallStatusMapper by lazy {
            ActiveBallStatusMapper()
        }
    }

    override fun invoke(integer: Int?): PottoBallView.PottoBallStatus {
        return PottoBallView.PottoBallStatus.Active(integer.toString())
    }
}
