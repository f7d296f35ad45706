/*
 * Hosts the gifticon list: onCreate inflates the layout, wires the toolbar's icon to finish, and
 * places a GifticonListFragment into the container. The companion builds or launches the intent
 * that opens it.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.apk_shield.skdb
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityGifticonListBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.goggles.Native

class GifticonListActivity : DestroyableAppCompatActivity() {
  private lateinit var binding: BstActivityGifticonListBinding

  override val buzzBoosterActivityTag: BuzzBoosterActivityTag
    get() = BuzzBoosterActivityTag.GIFTICON_LIST

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = BstActivityGifticonListBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setupToolbar()

    val gifticonListTag = Native.a("0000273d1f18a5e81ca808cb2003cc1c79a88fb96021b74aac2a9475f58b9b148758b5a8")
    // After recreation the fragment manager may already hold the list fragment under this tag;
    // reusing it avoids building a second instance.
    val gifticonListFragment =
      supportFragmentManager.findFragmentByTag(gifticonListTag) ?: GifticonListFragment()

    // Replacing under the same tag keeps the lookup above working next time; commit runs the
    // transaction asynchronously.
    supportFragmentManager.beginTransaction()
      .replace(R.id.containerView, gifticonListFragment, gifticonListTag)
      .commit()
  }

  override fun onResume() {
    super.onResume()
    skdb.dela()
  }

  private fun setupToolbar() {
    binding.toolbar.setTitle(com.zenvitec.booster.R.string.bst_gifticon_title)
    binding.toolbar.setIconOnClickListener {
      finish()
    }
  }

  companion object {
    @JvmStatic
    fun makeStartActivityIntent(context: Context): Intent {
      return Intent(context, GifticonListActivity::class.java)
    }

    @JvmStatic
    fun startActivity(context: Context) {
      context.startActivity(makeStartActivityIntent(context))
    }
  }
}
