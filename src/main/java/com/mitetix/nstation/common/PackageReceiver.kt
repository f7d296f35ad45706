/*
 * Listens for a package broadcast and checks two things: the action must equal one string from
 * Native.a, and the package name must equal the record's genre. When both match, it sends a single
 * request built from the manager's preferences. The request body carries the record's ordinal
 * together with the user, team, token, session and app mode values. No listener is set, so the
 * reply is not handled.
 */
package com.mitetix.nstation.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.goggles.Native
import com.mitetix.nstation.model.StationRecord
import com.mitetix.nstation.network.RequestConfig

class PackageReceiver(private val eventInfo: StationRecord, private val host: ParticipationManager) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // intent.data must be non-null; for a package URI the scheme-specific part is the package
        // name that gets compared with genre.
        val wanted = intent.data!!.schemeSpecificPart
        val act = Native.a("000076bad4357ba4aae1a9f10eb7256f418c765410bb0b098726f3fb725c63ab5283c2ba549d8d9e36756c59d95afc1704908d2a")
        if (intent.action == act && wanted == eventInfo.genre) {
            val request = RequestConfig(host.prefs)
            val pid = eventInfo.ordinal
            request.url = request.baseUrl + Native.a("000076bba107d53e940c3dbc1200d55ceb3c18f8")
            request.method = Native.a("000062e5d49fe56099aa5f7067bbae5e93888ee4")
            request.listener = null

            val body = request.params
            body[Native.a("0000768fbdd41ce41610fc1638d5376786552f19")] = request.userId
            body[Native.a("0000769021330670c7b30138f8cc6c603dac7fbc")] = request.teamId
            body[Native.a("000076bc2647bc03baa908ba8e8030553c387065")] = pid
            body[Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf")] = request.token
            body[Native.a("00006b1d5ba8458f9418d4c64b4571515c35b112")] = request.sessionKey
            body[Native.a("000061189763cfbc75fa7251ca7507db823e9b74")] = Config2.appMode

            request.dispatch()
        }
    }
}
