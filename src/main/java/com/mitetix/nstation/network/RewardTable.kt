package com.mitetix.nstation.network

import com.goggles.Native
import com.mitetix.nstation.R

/**
 * Messages (string resource ids) for the error codes the server answers a participation with.
 * ParticipationManager shows these seven codes in a dialog.
 */
class RewardTable : HashMap<String, Int>() {
    init {
        for (code in arrayOf(
            Native.a("000076ea027a39f0327166793f1839e7a48f6f4c"),
            Native.a("000076eb58ac247552a41017ef7e58acbdcc73af"),
            Native.a("000076ec7ce5c1971f1cf41820567b02479b4426"),
            Native.a("000076ed057b527382487aedb7d948d38acdbe90"),
            Native.a("000076ee8a1c0069f91b1bd5fc311a9dce6428d7"),
            Native.a("000076ef46a7b105259c8cb0ec2ca40ad5579de1"),
            Native.a("000076f057554c30efd7bcd6fe8a4e338643b62a")
        )) {
            put(code, R.string.ns_participation_unavailable)
        }
    }
}
