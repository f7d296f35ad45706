/*
 * Shows a fragment chosen at run time. startActivity puts a provider class name and a bundle into
 * the intent, and onCreate builds that provider by reflection to get the fragment. The sheet
 * starts expanded with a hideable behaviour, and hiding it finishes the activity.
 */
package com.zenvitec.buzzresource.bottomsheet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvitec.buzzresource.R

/**
 * An activity shown as a sheet over the previous screen: an optional header above a fragment.
 * Dragging the sheet down, a tap above it or back closes it.
 */
open class ZenvitecBottomSheet : AppCompatActivity() {

    /**
     * Set in onCreate; a header call made before that throws UninitializedPropertyAccessException.
     */
    private lateinit var headerContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zenvitec_bottom_sheet)
        headerContainer = ActivityCompat.requireViewById(this, R.id.zenvitecBottomSheetHeader)
        ActivityCompat.requireViewById<View>(this, R.id.zenvitecBottomSheetOutside).setOnClickListener { finish() }

        val sheet = ActivityCompat.requireViewById<View>(this, R.id.zenvitecBottomSheet)
        // Attached in code through the sheet's layout params; with skipCollapsed and isHideable,
        // dragging down goes straight from expanded to hidden.
        val behavior = BottomSheetBehavior<View>().apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Hidden is the only state that ends the activity; a drag that settles back to
                    // expanded leaves it open.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) finish()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior

        refreshBottomSheetContainer()
    }

    /**
     * The fragment that the sheet shows: by default the one of the provider it was started with.
     */
    open fun getFragment(): Fragment {
        // Throws if the extra is missing or names no loadable class, and newInstance needs an
        // accessible constructor with no arguments.
        val providerClass = Class.forName(intent.getStringExtra(EXTRA_PROVIDER_CLASS)!!)
        val provider = providerClass.getDeclaredConstructor().newInstance() as ZenvitecBottomSheetFragmentProvider
        return provider.getFragment(this, intent.getBundleExtra(EXTRA_BUNDLE))
    }

    /**
     * Shows [getFragment]'s fragment, unless it is shown already.
     */
    fun refreshBottomSheetContainer() {
        val fragment = getFragment()
        // The identity check skips work only when an overriding getFragment returns the fragment
        // already shown; the default getFragment builds a new one every time.
        if (supportFragmentManager.findFragmentById(R.id.zenvitecBottomSheetContainer) === fragment) return
        // commitNow applies the replace before returning, and it throws once the activity's state
        // has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.zenvitecBottomSheetContainer, fragment)
            .commitNow()
    }

    fun setHeaderView(view: View) {
        // Adding the current header again does nothing. Otherwise the view first leaves any old
        // parent, because a view that already has a parent can't be added.
        if (view.parent === headerContainer) return
        (view.parent as? ViewGroup)?.removeView(view)
        headerContainer.removeAllViews()
        headerContainer.addView(view)
    }

    fun clearHeaderView() {
        headerContainer.removeAllViews()
    }

    /**
     * Closes the sheet past any finish() of a subclass, for when it could not be set up.
     */
    fun forceFinish() {
        super.finish()
    }

    companion object {
        private const val EXTRA_PROVIDER_CLASS = "com.zenvitec.buzzresource.bottomsheet.PROVIDER_CLASS"
        private const val EXTRA_BUNDLE = "com.zenvitec.buzzresource.bottomsheet.BUNDLE"

        @JvmStatic
        fun startActivity(context: Context, providerClass: Class<out ZenvitecBottomSheetFragmentProvider>, bundle: Bundle?) {
            val intent = Intent(context, ZenvitecBottomSheet::class.java)
                .putExtra(EXTRA_PROVIDER_CLASS, providerClass.name)
                .putExtra(EXTRA_BUNDLE, bundle)
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
