/*
 * Full-screen activity that shows one gifticon image: startActivity packs the URL into a nested
 * Bundle, and onCreate, after injection and layout inflation, reads it back and hands it to the
 * injected image loader. Tapping the close text or anywhere on the root view finishes it.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.apk_shield.skdb
import com.zenvitec.booster.databinding.BstActivityGifticonBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.goggles.Native
import javax.inject.Inject

internal class GifticonActivity : DestroyableAppCompatActivity() {
  private lateinit var binding: BstActivityGifticonBinding

  @Inject
  lateinit var imageLoader: ImageLoader

  override val buzzBoosterActivityTag: BuzzBoosterActivityTag
    get() = BuzzBoosterActivityTag.GIFTICON

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs first so imageLoader is set before loadImage reads it; reading the lateinit
    // field uninjected would throw.
    BuzzBooster.getBuzzBoosterComponent()
      .inject(this)
    super.onCreate(savedInstanceState)

    binding = BstActivityGifticonBinding.inflate(layoutInflater)
    setContentView(binding.root)

    loadImage()
    setClickListeners()
  }

  override fun onResume() {
    super.onResume()
    skdb.dela()
  }

  private fun setClickListeners() {
    binding.closeTextView.setOnClickListener {
      finish()
    }
    binding.root.setOnClickListener {
      finish()
    }
  }

  private fun loadImage() {
    // Clips the image to the container's outline so it follows the container's shape.
    binding.imageViewContainer.clipToOutline = true

    // Safe calls yield a null URL when the extra or key is missing; the loader receives that null
    // as is.
    val imageUrl = intent?.getBundleExtra(Native.a("0000273b2a8e9593046fb367025167704545ea18f63962e7a5b82568ae243097aa99d680"))
      ?.getString(Native.a("0000273af0f3cb6ee6d94f93f64c3d27a9500d15"))
    imageLoader.loadImageIntoAmbiguousSizeImage(binding.imageView, imageUrl)
  }

  companion object {
    @JvmField
    val TAG: String = Native.a("0000273ce41800331b2572a4e1de6aedaca88552961127450efd9c39eaadbb44edb75f05")

    @JvmStatic
    fun startActivity(context: Context, imageUrl: String) {
      val intent = Intent(context, GifticonActivity::class.java)
      val bundle = Bundle().apply {
        // Keys must match those read in loadImage, or the image URL is lost.
        putString(Native.a("0000273af0f3cb6ee6d94f93f64c3d27a9500d15"), imageUrl)
      }
      intent.putExtra(Native.a("0000273b2a8e9593046fb367025167704545ea18f63962e7a5b82568ae243097aa99d680"), bundle)
      context.startActivity(intent)
    }
  }
}
