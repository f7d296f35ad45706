/*
 * Returns a new Pixelog on each call, constructed with a fixed argument taken from Native.a.
 */
package com.zenrovel.cashblock.business.usecase.remoteconfig

import com.zenrovel.cashblock.library.pixel.Pixelog
import com.goggles.Native

internal object PixelogFactory : () -> Pixelog {
    override fun invoke(): Pixelog {
        return Pixelog(Native.a("00001a4d75d75aaab89e5dd31e359b3320cb78be1564fc2a50cece4566b1c834de60f73b"))
    }
}
