/*
 * Holds shared constants. Each string is produced by Native.a from a fixed hex argument when the
 * companion first loads, and a plain integer gives the config version.
 */
package kr.co.dorlaro.coviad

import com.goggles.Native

internal class Constants {
    companion object {
        @JvmField
        val COVI_VAST_CONFIG_PROD_URL = Native.a("000032efdb46d69c72993d44844f1b52871bf05ef157684888ed2fd971885b574f9af7c10f1e7d456e6bdbd50ba947fe717a15f6")
        @JvmField
        val COVI_VAST_PROD_URL = Native.a("000032f1bd573d48b175c4aebd2d915a5aedf74f53a7874b06c24db35d42f73a12b9e758149944ec1fec5ed277887aa860d63977")
        @JvmField
        val COVI_VAST_DEV_URL = Native.a("000032f084b56705bdac662389913d6404d5079ce83f22dbd546c3080dc6bed5c4117f19b178ea5bd620baca2c1c248efc0314969fce1c3ce28800edfe1ba5f4c5073725")
        @JvmField
        val COVI_VAST_CONFIG_DEV_URL = Native.a("000032ee84b56705bdac662389913d6404d5079ce83f22dbd546c3080dc6bed5c4117f198c661d4450edebd11c9efa4bc4ac5e671d7b10a9060d6fe47496cc2263e34864")
        @JvmField
        val IAB_PARTNER_NAME = Native.a("000032f218f432215bbb348b150014d822c4955c")
        /**
         * Being const, this value is inlined at each use when compiled, unlike the fields above.
         */
        const val COVI_VAST_CONFIG_VERSION = 2
    }
}
