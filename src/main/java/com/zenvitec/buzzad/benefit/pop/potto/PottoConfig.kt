/*
 * Holds immutable per-unit Potto settings: the unit ID, string resource IDs for the title and two
 * messages, the place-holder class, and a tutorial address. Instances come only from Builder.
 * Builder starts every field except unitId at a default and lets chained setters override them.
 * build then copies the values through the private secondary constructor. As a UnitConfig it
 * supplies no launcher and runs nothing on initialization.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.potto.customization.DefaultPottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.goggles.Native

/**
 * Potto 구성을 담는 클래스. [Builder] 로 생성합니다.
 *
 * @param unitId Potto Unit ID
 * @param titleResId Potto 제목에 사용할 문자열 리소스 ID
 * @param drawOneMoreDescriptionResId 한 번 더 뽑기 안내에 사용할 문자열 리소스 ID
 * @param noticeDescriptionResId 알림 안내에 사용할 문자열 리소스 ID
 * @param placeHolderClass Potto PlaceHolder Class
 * @param tutorialUrl Potto Tutorial Link
 */
class PottoConfig private constructor(
    override val unitId: String,
    val titleResId: Int,
    val drawOneMoreDescriptionResId: Int,
    val noticeDescriptionResId: Int,
    val placeHolderClass: Class<out PottoPlaceHolder>,
    val tutorialUrl: String
) : UnitConfig {

    /**
     * No launcher is supplied for this unit.
     */
    override val launcher: Launcher? = null

    /**
     * No setup runs when the unit is initialized.
     */
    override fun onInitialized(context: Context) {
    }

    /**
     * build goes through here and copies the builder's current values, so later changes to the
     * builder leave an already built config untouched.
     */
    private constructor(builder: Builder) : this(
        unitId = builder.unitId,
        titleResId = builder.titleResId,
        drawOneMoreDescriptionResId = builder.drawOneMoreDescriptionResId,
        noticeDescriptionResId = builder.noticeDescriptionResId,
        placeHolderClass = builder.placeHolderClass,
        tutorialUrl = builder.tutorialUrl
    )

    /**
     * The private setters mean fields change only through the chained methods below, and each of
     * those returns the same builder.
     */
    class Builder(val unitId: String) {
        var titleResId: Int = R.string.pop_potto_title
            private set
        var drawOneMoreDescriptionResId: Int = R.string.pop_potto_toast_draw_one_more
            private set
        var noticeDescriptionResId: Int = R.string.pop_potto_snackbar_success
            private set
        var placeHolderClass: Class<out PottoPlaceHolder> = DefaultPottoPlaceHolder::class.java
            private set
        // The default is computed by Native.a when the builder is created rather than written as a
        // literal.
        var tutorialUrl: String = Native.a("00002ea67198f0bdb16815867f4c5ef5adf5e436174aef2d787747dfbbaa2ca95c8a0292127930d5e80a7b17083d4f76853d8a8c6c366dce5f5c4edc25ce3527973b340e")
            private set

        fun titleResId(titleResId: Int) = apply { this.titleResId = titleResId }
        fun drawOneMoreDescriptionResId(drawOneMoreDescriptionResId: Int) = apply { this.drawOneMoreDescriptionResId = drawOneMoreDescriptionResId }
        fun noticeDescriptionResId(noticeDescriptionResId: Int) = apply { this.noticeDescriptionResId = noticeDescriptionResId }
        fun placeHolderClass(placeHolderClass: Class<out PottoPlaceHolder>) = apply { this.placeHolderClass = placeHolderClass }
        fun tutorialUrl(tutorialUrl: String) = apply { this.tutorialUrl = tutorialUrl }
        // Can be called more than once, and each call yields a separate config holding the values
        // set at that moment.
        fun build() = PottoConfig(this)
    }
}
