package com.zenvitec.buzzad.benefit.profile.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zenvitec.buzzad.benefit.profile.di.ProfileModule
import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileViewClosedEvent
import com.zenvitec.buzzad.benefit.profile.presentation.view.ProfileFormDummyActivity
import com.zenvitec.buzzad.benefit.profile.presentation.view.ProfileFormFragment
import io.reactivex.Single

/**
 * Opens the profile form of a unit: from any context through [ProfileFormDummyActivity], or as a
 * sheet over an activity.
 */
class ProfileFormViewManager(private val context: Context, private val unitId: String) {
    /**
     * Hands [onLaunched] the form's close, then opens the form; subscribe within the call so that
     * the close is not missed.
     */
    fun launchProfileForm(onLaunched: (Single<ProfileViewClosedEvent>) -> Unit) {
        val closed = ProfileModule(context.applicationContext, unitId)
            .provideGetProfileViewClosedObservableUsecase()
            .execute()
            .firstOrError()
        onLaunched(closed)
        val intent = Intent(context, ProfileFormDummyActivity::class.java)
            .putExtra(ProfileFormDummyActivity.KEY_UNIT_ID, unitId)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "ProfileFormFragment"

        @JvmStatic
        fun openProfileForm(activity: FragmentActivity, unitId: String) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
            ProfileFormFragment().apply { setUnitId(unitId) }.show(fragmentManager, TAG)
        }
    }
}
