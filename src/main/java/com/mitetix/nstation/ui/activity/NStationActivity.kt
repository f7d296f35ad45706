package com.mitetix.nstation.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.apk_shield.skdb
import com.mitetix.nstation.R
import com.mitetix.nstation.common.ParticipationManager
import com.mitetix.nstation.ui.fragment.NStationFragment

/**
 * The offerwall's main screen: the campaign list (NStationFragment) under links to the benefits
 * received and the inquiry form.
 */
class NStationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ns_activity_main)
        if (ParticipationManager.instance == null) {
            ParticipationManager.instance = ParticipationManager()
        }
        ParticipationManager.instance!!.init(this)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_ns_title).setText(R.string.ns_offerwall)
        findViewById<View>(R.id.tv_benefits_received).setOnClickListener {
            startActivity(Intent(this, BenefitsReceivedActivity::class.java))
        }
        findViewById<View>(R.id.tv_use_request).setOnClickListener {
            startActivity(Intent(this, RequestActivity::class.java))
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, NStationFragment()).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }
}
