/*
 * Polls the server once per second for up to six seconds after an event is joined, sending
 * startPlayback on each tick and passing every reply to handleResponse. The running timer is held
 * in host.timer, which handleResponse and onFinish cancel and clear. A failed request, or a result
 * code of 3 or 4, therefore stops polling early.
 */
package com.mitetix.nstation.common

import android.os.CountDownTimer
import com.goggles.Native
import com.mitetix.nstation.R
import com.mitetix.nstation.network.RequestConfig
import org.json.JSONObject

class ParticipationTimer(
    private val host: ParticipationManager,
    private val eventId: Int,
    private val category: Int,
    private val step: Int,
) : CountDownTimer(6000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val request = RequestConfig(host.prefs)
        request.startPlayback(eventId) { ok, body ->
            handleResponse(host, eventId, category, step, ok, body)
        }
    }

    override fun onFinish() {
        host.timer!!.cancel()
        host.timer = null
    }

    companion object {
        @JvmStatic
        fun handleResponse(
            host: ParticipationManager,
            eventId: Int,
            category: Int,
            step: Int,
            ok: Boolean,
            body: Any,
        ) {
            val tag = Native.a("000076bfaf0ff89c95fed7e30c04f7d417a22fc406ac4fe21e751a3c894168461f2f7954")
            if (!ok) {
                Logger.logDebug(tag, Native.a("000076c0bf36117d9baf0961309b56a6ccf9532c4a818630af2334f4914770dab1fa06e7") + body)
                host.timer?.let {
                    it.cancel()
                    host.timer = null
                }
                return
            }

            try {
                val obj = JSONObject(body.toString())
                val code = obj.optInt(Native.a("000061e61074d8744aa35775a16fa57ac295f415"))
                val message = obj.optString(Native.a("000076c1069f1db93ea0a2b295fa8011060c1f2f"))

                // Codes 3 and 4 both end the participation: the event is removed from
                // joinedCampaigns. For category 2, step 1 reports the message to the cache and
                // step 2 shows a dialog; any other category shows a notice in the web view. Every
                // other code leaves the timer polling.
                if (code == 3 || code == 4) {
                    host.joinedCampaigns.remove(eventId)
                    if (category == 2) {
                        when (step) {
                            1 -> host.cache?.onParticipationComplete(eventId, message)
                            2 -> host.showMessageDialog(R.string.ns_participation_complete)
                        }
                    } else {
                        val msg = host.context!!.getString(R.string.ns_user_has_already_participated_check_event_page)
                        host.showInWebView(msg)
                    }

                    host.timer?.let {
                        it.cancel()
                        host.timer = null
                    }
                }
            } catch (e: Exception) {
                // A body that is not valid JSON is only logged, and the timer keeps running.
                Logger.logException(tag, Native.a("000076c39fc1f1a67272b938b0bbd1b9effb3ffe"), e)
            }
        }
    }
}
