package com.zenvitec.buzzad.benefit.extauth.presentation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.extauth.databinding.BuzzExtauthComebackDummyActivityBinding

/**
 * The comeback deep link's target: keeps the session the provider's sign-in hands back and returns
 * to the sign-in screen, which finishes the sign-in.
 */
class ExtauthComebackDummyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(BuzzExtauthComebackDummyActivityBinding.inflate(layoutInflater).root)
        intent.data?.getQueryParameter(QUERY_SESSION)?.let { session ->
            ExternalAuthViewManager.component?.externalAuthSessionDatasource()?.cacheSession(session)
        }
        startActivity(
            Intent(this, ExtauthDummyActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(ExtauthDummyActivity.EXTRA_COMEBACK, true)
        )
        finish()
    }

    companion object {
        const val QUERY_SESSION = "session"
    }
}
