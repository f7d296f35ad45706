/*
 * Sends one HTTP request through HttpURLConnection and returns the response body as text, or the
 * status code as text when it is not 200. sendRequest either folds the parameter map into the
 * query string or, when the method matches one Native.a string, streams the parameters and the
 * files named under one key into the request body. The headers, timeouts and method are all set on
 * the connection before the body is opened or the response code is read, because either of those
 * starts the exchange. Both the outgoing request and the received body are logged through Logger.
 */
package com.mitetix.nstation.network

import com.goggles.Native
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import java.util.Locale

/**
 * Holds no state, so concurrent calls share nothing but Config2 and Logger.
 */
object HttpRequester {

    /**
     * Blocks the calling thread for the whole exchange. Any I/O failure, including a missing
     * upload file, escapes as IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun sendRequest(url: String?, params: MutableMap<String, Any?>?, method: String?): String {
        var connectionUrl = url
        // An exact, case-sensitive comparison, so a method string in any other case takes the
        // query-string path.
        val isPost = method == Native.a("000063e74ee7992709c2a0d65af68aa482253f2b")
        // Key whose value is the list of file paths to upload. It never reaches the query string
        // or the plain text fields.
        val fileKey = Native.a("0000775b1111da154f3d7e08d0b0f24ddba45aa7")

        // Non-POST requests carry the parameters (except the file list) in the query string
        if (!isPost && params != null) {
            val stringBuilder = StringBuilder()
            var needAmp = false
            val iterator = params.entries.iterator()
            while (iterator.hasNext()) {
                val (key, value) = iterator.next()
                // Skipping the file key keeps a list's toString out of the URL.
                if (key != fileKey) {
                    if (needAmp) stringBuilder.append(Native.a("000062e20b22c75792803b96a2d83d4486bc0fbc"))
                    stringBuilder.append(key).append(Native.a("000062e10c7c4e229f76d945cc2d0d2b67057f4f"))
                            .append(URLEncoder.encode(value.toString(), "UTF-8"))
                    // The separator is written before every written pair after the first. For a
                    // map {a=1, b=x y} this gives a=1, then the separator, then b=x+y, because
                    // URLEncoder encodes a space as a plus sign.
                    if (params.size >= 2 && !needAmp) needAmp = true
                }
            }
            // Built from the bare url, so an empty map still leaves a trailing "?". Values are
            // appended URL-encoded through toString, so a null value becomes "null".
            connectionUrl = "$url?$stringBuilder"
        }
        // Logs the final URL, the method and the whole params map before connecting.
        Logger.logInfo(Native.a("0000775fb92f3ba0b460fbfeceb411e4b86a316a"),
            Native.a("0000775c40b7d4a8954f2f3144c0592b0feee8e0be9d74949b356497825a2cbda06ab94a80228941b1b62f72b5eca4829d3cf9fff4faae3966dc28f153ebd2cfea666a2b42a81cf1b77e17d1e09e3646d7de4d8d1e18a38e0cfac00c55ab96241c1138390579a8c1586b87b85e9ce09105b32e81c8d4b826bf752b469f54a40fd24448673f37ac6fe72e412ac5a1ae65502b052c7e5571d25fd67e4de55dca09b574698a")
                + connectionUrl + Native.a("0000775d80a1cf672082c3ebb19a5f302565b08e6daf69cffb8d7d13c4eb55e91433e2cc")
                + method + Native.a("0000775e6804b1ec37ddc7e6ce3a2106882a31c9") + params)

        // The cast fails with ClassCastException for any URL whose scheme does not yield an
        // HttpURLConnection.
        val requestUrl = URL(connectionUrl)
        val connection = requestUrl.openConnection() as HttpURLConnection

        connection.setRequestProperty(Native.a("000063315a9add17707b31ee9cf9a0a50859205e"),
            Native.a("000077614826b35bb45e517de83e4c406ea4ecc37afb81ba42f2396b232373035903097afd58ae81b35540e8a790cc82c39f7019fe4bcac2ac503d5338c307f36da7952acab4a137d418873205ab9d85ef10080a07a0f9685c037e1327db053800c9e7f162e40dca0411b268547a907fdd240bea"))
        connection.setRequestProperty(Native.a("00007762cb175cc0eb2d1a2dcbd7b10f7a74fc66"),
            Native.a("00005f8aafc0100efd784a43db6ce2ac15cdaac6"))

        // The check reads the bare url and not connectionUrl, so text in the appended query string
        // cannot trigger the extra header.
        if (url!!.contains(Native.a("000076ad2a57aebe0d6cbf2a5488153f2ecaa080"))) {
            connection.setRequestProperty(Native.a("00007763f77c2bf568935ff156aa6cae1331f9f47d558d0686ccd2bc9ba85fadd8f7dd23"),
                Config2.extraHeaderValue)
        }
        // Values are in milliseconds: 10 s allowed between reads and 15 s to connect.
        connection.readTimeout = 10000
        connection.connectTimeout = 15000
        // setRequestMethod throws ProtocolException for a method name HttpURLConnection does not
        // support.
        connection.requestMethod = method
        connection.doInput = true
        // POST requests send the parameters and the listed files as a multipart body
        if (method == Native.a("000063e74ee7992709c2a0d65af68aa482253f2b")) {
            var os: OutputStream?
            connection.setRequestProperty(Native.a("000063d7a138a0f108985ffb17473b1526745a81"),
                Native.a("00007764e48663c37b493c12700bfb0f9dae4f5b1c297f422fdd9e95d64c95770a496cab1dd068462eed6e248c7c6fa81caef4e46c4eb8a82b776624b5cfc952e97fd98f"))
            // The content type header is set before connection.outputStream is taken, because
            // headers cannot be added once the stream is open.
            val LINE_FEED: String = Native.a("00007765f79fb3f130587e55c21f24b66920f76a")
            val charSet: String = Native.a("00005e015d1b6f3a577f5245330f13ae261f4959")
            os = connection.outputStream
            // PrintWriter's autoflush acts only on println, printf and format, never on append, so
            // every section below is flushed by hand.
            val writer = PrintWriter(OutputStreamWriter(os, charSet), true)
            // In this branch params must be non-null, or the !! throws before anything is sent.
            for ((key, value) in params!!) {
                // The file list goes as file parts below.
                if (key == fileKey) continue
                writer.append(Native.a("00007766e78365f7b10142339395ae5805bea89e"))
                    .append(LINE_FEED)
                writer.append(StringBuilder(Native.a("000077675cdd768a509956b14a026559948fba3128baf78206fb0f9e517e7662e40adf7e8b04ec8e4574c0691c6fad5f3b914f0c")
                ).append(key).append('"').toString())
                    .append(LINE_FEED)
                // Each text part is its header lines, a blank line, then the value's toString, so
                // a null value is sent as null.
                writer.append(Native.a("0000776855e078dad4b5546c9baad7716932a259236886cb4127e694d8153cc3e3a44557ca22a8ce247bb70f0cdd53183d78646d"))
                    .append(LINE_FEED)
                writer.append(LINE_FEED)
                writer.append(value.toString()).append(LINE_FEED)
                writer.flush()
            }
            // No file entry, or one that is not an ArrayList, sends no file. Elements that are not
            // strings are silently dropped.
            val filePaths: List<String> = (params.get(fileKey) as? ArrayList<*>)?.filterIsInstance<String>() ?: emptyList()
            for (i in filePaths.indices) {
                val binaryFile = File(filePaths[i])
                // Only the last path segment is sent as the file name, e.g. /sdcard/a/pic.jpg
                // gives pic.jpg.
                val fileName = binaryFile.name

                writer.append(Native.a("00007769567bd94bf0a4b57c5ab42191a1af41f4"))
                    .append(Native.a("0000776a85c7a368cb85ff82c3a17508986d7892")).append(LINE_FEED)
                writer.append(StringBuilder(Native.a("0000776b5cdd768a509956b14a026559948fba3128baf78206fb0f9e517e7662e40adf7e7ebd65f861f9d74668ec5af7732f6937e40ab99825e17f25eba8ed2ae833bb8faadaddb0b5f47c1849f0afb5c90fd045")
                ).append(fileName).append(Native.a("00006714ea522b9ab1c7d74d7acd8050572ea2a4"))
                            .toString()).append(LINE_FEED)
                writer.append(Native.a("0000776c6e515bbbb508da3e14b5dafd8052bd43"))
                                .append(URLConnection.guessContentTypeFromName(fileName))
                                .append(LINE_FEED)
                writer.append(Native.a("0000776d8350cf6994d7db0e071c614ac86cda1030c195fb69afbf38af3069352027a2a351cb560e93071e970fa856b5b5ba1c99"))
                                    .append(LINE_FEED)
                                writer.append(LINE_FEED)
                                // This flush must come before the raw bytes. The file content
                                // bypasses the writer and goes straight to os, so unflushed header
                                // text would land after the data.
                                writer.flush()
                                val inputStream = FileInputStream(binaryFile)
                                try {
                                // The file is copied in 8192-byte chunks. A 20000-byte file is
                                // read as 8192, 8192 and 3616 bytes, then -1 ends the loop.
                                val buffer = ByteArray(8192)
                                var bytesRead: Int
                        while (true) {
                            bytesRead = inputStream.read(buffer)
                            if (bytesRead == -1) {
                                break
                                                    }
                                                    os?.write(buffer, 0, bytesRead)
                                                }
                        os?.flush()
                        } finally { inputStream.close() }
                writer.append(LINE_FEED)
                writer.flush()
                    }
            // The closing line reuses the two strings that open each file part, followed by the
            // first string once more.
            writer.append(LINE_FEED).flush()
            writer.append(Native.a("00007769567bd94bf0a4b57c5ab42191a1af41f4"))
                .append(Native.a("0000776a85c7a368cb85ff82c3a17508986d7892"))
                .append(Native.a("00007769567bd94bf0a4b57c5ab42191a1af41f4"))
                .append(LINE_FEED)

            // Closing the writer also closes os and completes the body, which must happen before
            // responseCode is read.
            writer.close()
        }

        // Reading responseCode sends the request and waits for the status line. For a non-body
        // request this is where the connection is actually made.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            // Any status other than 200 returns only its number as text, e.g. 404 gives "404". The
            // body is never read in that case.
            return connection.responseCode.toString().also { connection.disconnect() }
        } else {
            // A missing Content-Type is treated as empty, so it falls through to the default
            // charset branch.
            val contentType: String = connection.contentType ?: ""
            val reader: BufferedReader
            val charsetName: String = Native.a("00005e015d1b6f3a577f5245330f13ae261f4959")

            // If the upper-cased content type names the first charset, the body is decoded with
            // it. Every other content type is decoded with charsetName, the same charset the
            // request body uses.
            if (contentType.uppercase(Locale.getDefault()).contains(Native.a("0000777177f39329bb8026c28196bc2b8ea244c0"))) {
                reader = BufferedReader(InputStreamReader(connection.inputStream, Native.a("0000777177f39329bb8026c28196bc2b8ea244c0")))
            } else if (contentType.uppercase(Locale.getDefault()).contains(charsetName)) {
                reader = BufferedReader(InputStreamReader(connection.inputStream, charsetName))
            } else {
                reader = BufferedReader(InputStreamReader(connection.inputStream, charsetName))
            }

            try {
            val stringBuilder = StringBuilder()
            var line: String?

            while (true) {
                // readLine strips line terminators, so a body of a, newline, b comes back as ab.
                line = reader.readLine()
                if (line != null) {
                    stringBuilder.append(line)
                } else {
                    break
                }
            }
            // Logs the URL together with the full response body.
            Logger.logInfo(Native.a("0000775fb92f3ba0b460fbfeceb411e4b86a316a"),
                               Native.a("0000777236530aebd03e54e9b8d4ed775da8d06e")
                                          + connectionUrl +
                               Native.a("00007773b2875f7118e9d4ec14b286ec022a5880")
                                                  + stringBuilder +
                               Native.a("00007774e89f5b2c6322ecbf683aea5a25b1441d35e18c7edd8ed0b07e385b8c09a1e555cd4efa23db9849bee59fdc7b4b4bd975620d1608661cac077580ab5bb99847dad23fb81a8fa5733ed75e5a11e51a694e0b464bbc42993d8b16dba42b1c42b0c90131893a1176cf79f3018016e7a6e13a48a604dd08467a3d95e7376c0b514ec2ad6fb0ea005ba98b31996d0da9564c2b"))
            return stringBuilder.toString()
            } finally {
                // Runs on success and on exceptions alike, closing the reader and releasing the
                // connection.
                reader.close()
                connection.disconnect()
            }
        }
    }
}
