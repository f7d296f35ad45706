/*
 * Reads, writes and clears text files in the app's cache directory, each call resolving the file
 * from context.cacheDir and the given name. Each method catches and logs every exception, so
 * callers never see one. On a missing file or a failed read, readCache returns a fixed fallback
 * value, and writeCache simply returns.
 */
package com.zenvitec.buzzad.benefit.core.utils

import android.content.Context
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader

object FileUtils {
    fun clearCacheDir(context: Context) {
        try {
            val dir: File = context.cacheDir
            // Removes the cache directory itself as well as its contents. The Boolean result,
            // which is false on a partial delete, is ignored.
            dir.deleteRecursively()
        } catch (e: Exception) {
            BuzzLog.d(Native.a("00002b9de8029aa9445aa03bac4e3d408cf7d2b9"), Native.a("00002b9c3a951952793cb25779cde533e7e1cee33cc03a304f865da2c2c87e7c4cf67779")+e)
        }
    }

    fun readCache(context : Context, filename: String) : String {
        // This fallback is returned when the file does not exist or reading it throws.
        val previousCache = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
        try {
            val file = File(context.cacheDir, filename)
            if (file.exists()) {
                val stream = FileInputStream(file)
                // Decodes the whole file as UTF-8 into memory, and use closes the reader chain
                // even if readText throws.
                val text = InputStreamReader(stream, Charsets.UTF_8).buffered().use { it.readText() }
                stream.close()
                return text
            }
        } catch (e:Exception){
            BuzzLog.d(Native.a("00002b9de8029aa9445aa03bac4e3d408cf7d2b9"), Native.a("00002b9fefabcd8d1dffed0145a83384f7362ac75a4e308418920e1d41b3649bce9b749d")+e)
        }
        return previousCache
    }


    fun writeCache(context: Context, filename : String, content : String){
        try {
            val file = File(context.cacheDir, filename)
            if(!file.exists()) file.createNewFile()
            // FileWriter truncates any existing content, so afterwards the file holds only the new
            // content.
            val writer = FileWriter(file)
            writer.use {
                writer.write(content)
                writer.flush()
            }
        }catch (e:Exception){
            BuzzLog.d(Native.a("00002b9de8029aa9445aa03bac4e3d408cf7d2b9"), Native.a("00002ba071afbd969c3a25e9f322b74bae6f46900fbbb6c35adb6a688e75ce73d5b6cac1")+e)
        }
    }
}
