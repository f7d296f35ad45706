/*
 * Holds one gifticon and defines its sort order: first by state rank, then by date.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain

import com.goggles.Native

internal data class Gifticon(
    val id: String,
    val tagText: String,
    val title: String,
    val date: String,
    val state: State,
) : Comparable<Gifticon> {
    /**
     * The five states; only Published carries data, its image URL.
     */
    sealed class State {
        object Idle : State()
        data class Published(val imageUrl: String) : State()
        object Expired : State()
        object Used : State()
        object Canceled : State()
    }

    // Orders states by their position in this list; only the class of each entry matters.
    private fun compareState(s1: State, s2: State): Int {
        val states = listOf(
            State.Published(
                Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
            ),
            State.Idle,
            State.Used,
            State.Expired,
            State.Canceled,
        )

        // A Published state matches the first list element whatever its URL, so the ranks are
        // Published 0, Idle 1, Used 2, Expired 3 and Canceled 4.
        val index1 = states.indexOfFirst { s1.javaClass == it.javaClass }
        val index2 = states.indexOfFirst { s2.javaClass == it.javaClass }
        // A lower index sorts first; for example, Published (0) against Used (2) gives a negative
        // result.
        return index1.compareTo(index2)
    }

    override fun compareTo(other: Gifticon): Int {
        val comparedByState = compareState(state, other.state)
        if (comparedByState != 0) return comparedByState
        // Dates compare as plain strings, so chronological order holds only if their text sorts
        // that way.
        return date.compareTo(other.date)
    }
}
