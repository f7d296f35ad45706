/*
 * Opens the feed on start: onCreate builds a default BuzzAdFeed, shows it from this activity, logs
 * any exception, and then finishes. onResume calls skdb.dela().
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.apk_shield.skdb
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class FeedDeepLinkActivity : AppCompatActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            BuzzAdFeed.Builder()
                .build()
                .apply {
                    show(this@FeedDeepLinkActivity)
                }
        } catch (e: Exception) {
            BuzzLog.e(Native.a("000049e24584bcf7ea82f5ed606aaed207e2e57253c2a004f513ffe2ff99fe4e0104b0d4"), Native.a("000049e30d1c74a36b14721ce5ce26d32812d95f7c386c9d6edf0855a7925c79f27216fc"))
        } finally {
            // Runs in finally, so the activity closes whether showing succeeds or throws.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }
}
