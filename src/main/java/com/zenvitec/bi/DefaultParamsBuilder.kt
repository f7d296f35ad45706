/*
 * Gives a version string decoded through Native.a, and builds parameters holding the device SDK
 * level and model.
 */
package com.zenvitec.bi

import android.os.Build
import com.goggles.Native

class DefaultParamsBuilder : ParamsBuilder {
    override val version: String
        get() = Native.a("000020feacaf9406060504b57fc3fca3c6f61715")

    override fun build(): Map<String, Any> {
        // linkedMapOf keeps insertion order, so the SDK level entry comes before the model entry.
        return linkedMapOf<String, Any>(
            Native.a("000020fd596c2d4be95c04977384ecbae0235fad") to Build.VERSION.SDK_INT.toString(),
            Native.a("0000193a6d74ac7a8a403d4c5b361c5e8466dd01") to Build.MODEL,
        )
    }
}
