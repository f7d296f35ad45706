/*
 * Builds an impression URL by swapping a session id placeholder for the URL-encoded BiSession id.
 * A caller creates a Builder with the raw URL, may attach a BiSessionProvider, and then calls
 * build(). The placeholder and the log tag are constants in the companion object.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ImpressionUrlBuilder {
    /**
     * Constructor for ImpressionUrlBuilder.Builder.
     *
     * @param url An Impression URL
     */
    class Builder(val url: String) {
        /**
         * Stays null until biSessionProvider() is called, and with no provider build() returns the
         * URL untouched.
         */
        private var sessionProvider: BiSessionProvider? = null

        /**
         * An Impression URL Builder
         *
         * @param biSessionProvider for BiSession Id
         */
        fun biSessionProvider(biSessionProvider: BiSessionProvider?): Builder {
            this.sessionProvider = biSessionProvider
            return this
        }

        /**
         * Replaces the session id placeholder in the URL with the encoded BiSession id, if one is available.
         *
         * @return the resulting URL
         */
        fun build(): String {
            // The placeholder is replaced only when the provider returns an id that is neither
            // null nor empty. Matching ignores case, and every occurrence is replaced.
            if (sessionProvider?.getBiSessionId()?.isNotEmpty() == true) {
                return url.replace(
                    KEY_SESSION_ID,
                    encodeValue(sessionProvider?.getBiSessionId(), KEY_SESSION_ID), true
                )
            } else {
                return url
            }
        }


        /**
         * URL-encodes value. On null input or an encoding failure it returns fallBackValue, which
         * build() passes as the placeholder itself, so the URL keeps its placeholder instead of
         * losing it.
         */
        private fun encodeValue(value: String?, fallBackValue: String): String {
            if (value == null) {
                return fallBackValue
            }

            var valueStr = fallBackValue

            try {
                valueStr = URLEncoder.encode(value, Native.a("000029b84fdb3418121f1a2cce209476fee33753"))
            } catch (e: UnsupportedEncodingException) {
                BuzzLog.e(
                    TAG,
                    Native.a("000029b9d9ea1b8c90ac22eea04245ab50a9b245ff66332c5573aa19c4d4c8b0288edb52") + value,
                    e
                )
            }

            return valueStr
        }
    }

    companion object {
        @JvmField
        val TAG = Native.a("000029c863355697d7d847234dd33ff48fded39032ea66113c3cd236eac53b649e6591b7")
        @JvmField
        val KEY_SESSION_ID = Native.a("000029c32edfb3df7b86e7515cdac16dfef028db")
    }
}
