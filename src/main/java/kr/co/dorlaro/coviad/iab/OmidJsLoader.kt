/*
 * Reads the bundled raw resource R.raw.omsdk_v1 into a UTF-8 string for AdSessionUtil, and turns
 * an IOException into an UnsupportedOperationException.
 */
package kr.co.dorlaro.coviad.iab

import android.content.Context

import com.goggles.Native

import java.io.IOException

import kr.co.dorlaro.coviad.R

object OmidJsLoader {

    fun getOmidJs(context: Context): String {

        val res = context.resources

        return try {

            // The buffer is sized by available() and filled by one read, and the string holds only
            // the len bytes that read returned.
            res.openRawResource(R.raw.omsdk_v1).use {
                val buf = ByteArray(it.available())
                val len = it.read(buf)

                String(buf, 0, len, Charsets.UTF_8)
            }

        } catch (e: IOException) {

            throw UnsupportedOperationException(Native.a("000033771de91e053e05f762ecdefc9b4d085a356d6323ca92cac73a698b814063dbc095"), e)

        }

    }

}
