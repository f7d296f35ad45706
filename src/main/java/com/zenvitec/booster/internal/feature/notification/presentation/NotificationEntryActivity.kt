package com.zenvitec.booster.internal.feature.notification.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource
import com.goggles.Native
import javax.inject.Inject

/**
 * Base of the booster's screens. A screen that a notification opens can start before the host app
 * has set its user again; the user stored at the last setUser is then set before the screen is
 * built.
 */
abstract class NotificationEntryActivity : AppCompatActivity() {
    @Inject
    internal lateinit var localUserDataSource: LocalUserDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getBooleanExtra(Native.a("000025cf64e399d334679d01b2e2c0b51c83bf0f66e1fc206e69dcaace406bdc94ddbdf4"), false) &&
            BuzzBooster.user == null
        ) {
            BuzzBooster.getBuzzBoosterComponent().inject(this)
            BuzzBooster.setUser(localUserDataSource.getUser())
        }
        super.onCreate(savedInstanceState)
    }
}
