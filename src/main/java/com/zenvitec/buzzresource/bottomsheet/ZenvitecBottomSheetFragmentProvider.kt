package com.zenvitec.buzzresource.bottomsheet

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Gives the fragment that a [ZenvitecBottomSheet] shows. Implementations need a constructor
 * without arguments: the sheet builds them from their class.
 */
interface ZenvitecBottomSheetFragmentProvider {
    fun getFragment(context: Context, bundle: Bundle?): Fragment
}
