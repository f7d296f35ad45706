package com.zenvitec.buzzad.benefit.presentation.article

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor

/**
 * The view an article is shown in: its title and description go into the child views of those ids
 * that the layout has, and a click opens the article through the launcher.
 */
class NativeArticleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var nativeArticle: NativeArticle? = null
    private var launcher: Launcher? = null
    private val clickGuard = MultipleClickGuard()

    init {
        setOnClickListener { clickGuard.tryClick { openArticle() } }
    }

    /** The launcher of the article's page; without one the default launcher opens it. */
    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    fun setNativeArticle(nativeArticle: NativeArticle?) {
        this.nativeArticle = nativeArticle
        findViewById<TextView>(R.id.textTitle)?.text = nativeArticle?.article?.title
        findViewById<TextView>(R.id.textDescription)?.text = nativeArticle?.article?.description
    }

    private fun openArticle() {
        val nativeArticle = nativeArticle ?: return
        val clickUrl = nativeArticle.article.clickUrl ?: return
        val core = BuzzAdBenefitBase.getInstance().core
        val interactor = CampaignInteractor(context, core.campaignEventDispatcher, launcher ?: DefaultLauncher())
        interactor.click(nativeArticle) {
            val userProfile = core.userProfile
            val url = ClickUrlBuilder(clickUrl)
                .packageName(context.packageName)
                .unitDeviceToken(userProfile.userId)
                .deviceId(userProfile.userDeviceId)
                .build()
            interactor.open(url, nativeArticle, null, null)
        }
    }
}
