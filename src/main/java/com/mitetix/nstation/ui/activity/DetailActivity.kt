package com.mitetix.nstation.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.apk_shield.skdb
import com.bumptech.glide.Glide
import com.mitetix.nstation.R
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.ParticipationManager
import com.mitetix.nstation.model.StationRecord
import java.text.DecimalFormat

/**
 * A campaign's detail: its image, reward and description; the button joins it through the
 * participation flow.
 */
class DetailActivity : AppCompatActivity() {

    lateinit var campaign: StationRecord

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ns_activity_detail)
        campaign = intent.getSerializableExtra(Config2.EXTRA_CAMPAIGN) as StationRecord
        if (ParticipationManager.instance == null) {
            ParticipationManager.instance = ParticipationManager()
        }
        val manager = ParticipationManager.instance!!
        manager.init(this)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_ns_title).text = campaign.title
        Glide.with(this).load(campaign.tags?.firstOrNull()?.imageUrl).into(findViewById<ImageView>(R.id.iv_detail_image))
        findViewById<TextView>(R.id.tv_detail_point).text =
            getString(R.string.ns_detail_point, DecimalFormat("#,##0.##").format(campaign.point), campaign.unit ?: "")
        findViewById<TextView>(R.id.tv_detail_description).text =
            HtmlCompat.fromHtml(campaign.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        val join = findViewById<TextView>(R.id.tv_detail_join)
        if (!campaign.buttonText.isNullOrEmpty()) join.text = campaign.buttonText
        join.setOnClickListener { manager.participate(campaign) }
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }
}
