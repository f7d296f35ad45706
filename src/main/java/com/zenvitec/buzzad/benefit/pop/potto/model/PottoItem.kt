/*
 * One ticket slot: a number that stays null until drawn, a day label, and a drawable flag.
 */
package com.zenvitec.buzzad.benefit.pop.potto.model

data class PottoItem(
    val number: Int?,
    val date: String,
    val drawable: Boolean
)
