/*
 * Reads a URL list and a start index from the intent that createIntent builds, and shows them in a
 * black ViewPager. The pager's adapter creates one ImageView per page, loads the URL into it
 * through ImageUtils, and removes it again when the pager drops that page. Tapping any page closes
 * the viewer.
 */
package com.torravel.foreign.system.view.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torravel.foreign.other.image.ImageUtils

/**
 * The images at full size, one page each, opened at the tapped one; a tap closes the viewer.
 */
class PhotoViewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the URL extra, the list is empty and the pager has no pages.
        val urls = intent.getStringArrayListExtra(KEY_URLS) ?: arrayListOf()
        val pager = ViewPager(this).apply {
            setBackgroundColor(Color.BLACK)
            adapter = object : PagerAdapter() {
                override fun getCount(): Int = urls.size

                // The page's key object is the ImageView itself, so a view matches only its own
                // page.
                override fun isViewFromObject(view: View, item: Any): Boolean = view === item

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val imageView = ImageView(container.context).apply {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setOnClickListener { finish() }
                    }
                    ImageUtils.displayImage(urls[position], imageView)
                    container.addView(imageView)
                    return imageView
                }

                override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                    // The view returned from instantiateItem is the page object, so removing that
                    // object takes the page off the pager.
                    container.removeView(item as View)
                }
            }
            // This runs after the adapter is set so that the starting page can be chosen; with no
            // index extra, the first image is shown.
            currentItem = intent.getIntExtra(KEY_INDEX, 0)
        }
        setContentView(pager)
    }

    companion object {
        private const val KEY_URLS = "key_urls"
        private const val KEY_INDEX = "key_index"

        /**
         * The views the images were tapped in are not needed to show them here.
         */
        @Suppress("UNUSED_PARAMETER")
        fun createIntent(context: Context, urls: List<String>, imageViews: List<ImageView>, index: Int): Intent =
                Intent(context, PhotoViewActivity::class.java)
                        .putStringArrayListExtra(KEY_URLS, ArrayList(urls))
                        .putExtra(KEY_INDEX, index)
    }
}
