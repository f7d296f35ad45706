/*
 * Holds the ADCash unit's shared log, created only on first use.
 */
package com.zenrovel.cashblock.unit.adcash

import com.zenrovel.cashblock.library.pixel.Pixelog

internal object ADCashSettings {
    val pixel: Pixelog by lazy {
        Pixelog("CashBlock.ADCash")
    }
}
