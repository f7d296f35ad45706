/*
 * OkHttp callback that ignores failures and only closes each response, releasing it without
 * reading the body.
 */
package kr.co.dorlaro.coviad.view

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class OnClickCtaButtonCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
        //            No Op
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}
