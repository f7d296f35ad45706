/*
 * Maps a number to a Disabled ball status carrying its text, so a null input becomes the string
 * "null"; the lazy instance is shared.
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView

internal class DisabledBallStatusMapper: (Int?) -> PottoBallView.PottoBallStatus {

    companion object {
        val instance: DisabledBallStatusMapper by lazy {
            DisabledBallStatusMapper()
        }
    }

    override fun invoke(integer: Int?): PottoBallView.PottoBallStatus {
        return PottoBallView.PottoBallStatus.Disabled(integer.toString())
    }
}
