/*
 * Holds one lottery ticket's display state: per-day items plus status flags, and empty() gives a
 * placeholder with id 0 and no items.
 */
package com.zenvitec.buzzad.benefit.pop.potto.model

class Potto(
    val lotteryId: Long,
    val items: MutableList<PottoItem>,
    val failed: Boolean = false,
    val drawable: Boolean = false,
    val win: Boolean = false,
    val complete: Boolean = false,
    val lastDay: Boolean = false,
    val winningNumbers: List<Int>? = null
) {

    /**
     * Counts the items whose number is set, so numbers [3, null, 7] give 2.
     */
    fun drawnNumberSize(): Int = items.count { it.number != null }

    companion object {
        fun empty(): Potto {
            return Potto(0, mutableListOf())
        }
    }
}
