/*
 * Data-binding adapters let layout XML attributes drive several views: Glide image loading,
 * attaching a news list adapter, video player setup and autoplay, HTML rendering in a WebView, and
 * starting or stopping a frame animation. Each one is a static method in the companion object. The
 * binding library calls it when the bound attribute values are applied.
 */
package com.galmelio.feed.common

import android.databinding.BindingAdapter
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.webkit.WebView
import android.widget.ImageView
import cn.jzvd.JZVideoPlayerStandard
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galmelio.feed.BuildConfig
import com.galmelio.feed.R
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter
import com.galmelio.feed.util.GlideApp

class BindingAdapters{
    companion object {
        @BindingAdapter("thumbnilUrl")
        @JvmStatic
        fun setVideoPlayerThumbnail(player: JZVideoPlayerStandard, url: String) {
            // Glide's automatic disk strategy lets the same thumbnail be served from its disk
            // cache when the view is bound again.
            GlideApp.with(player.context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(player.thumbImageView)
        }

         @BindingAdapter("adapter")
        @JvmStatic
        fun bindAdapterForRecyclerView(view: RecyclerView, adapter: NewsListQuickAdapter<Any?>) {
            view.adapter = adapter
            // The adapter inflates the empty-list layout against this recycler view and shows it
            // while it holds no items.
            adapter.setEmptyView(R.layout.view_empty_news_list, view)
        }

        /**
         * The annotation lists all three attributes without requireAll = false, so this adapter
         * runs only when a view sets imageUrl, placeholder and error together.
         */
        @BindingAdapter("imageUrl", "placeholder", "error")
        @JvmStatic
        fun loadImage(view: ImageView, url: String, placeholderIcon: Drawable, errorIcon: Drawable) {
            GlideApp.with(view.context)
                    .load(url)
                    .placeholder(placeholderIcon)
                    .error(errorIcon)
                    .fitCenter()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(view)
        }

        ///
        /// Set url for videoPlayer.
        /// Clicks startButton when autoPlay is set.
        ///
        @BindingAdapter("onVideoUrlLoaded", "autoPlay", "windowMode")
        @JvmStatic
        fun onVideoUrlLoaded(view: JZVideoPlayerStandard, url: String?, autoPlay: Boolean, windowMode: Int) {
            val TAG = "NewsListQuickAdapter.ViewHolder"
            // The url is logged only when the build flag OUTPUT_LOG is true.
            if (BuildConfig.OUTPUT_LOG == true) Log.d(TAG, "url: $url")

            // A null or empty url leaves the player untouched, so autoPlay has no effect until a
            // real url is bound.
            if (!url.isNullOrEmpty()) {
                view.setUp(url, windowMode, "")
                if (autoPlay) {
                    // Autoplay works by simulating a tap on the player's start button, so it
                    // follows the same path as a user starting playback.
                    view.startButton.performClick()
                }
            }
        }

        @BindingAdapter("html")
        @JvmStatic
        fun setUrlAndHtmlForWebView(view: WebView, html: String?) {
            // Null or empty html skips loading, and the WebView keeps whatever it showed before.
            if (!html.isNullOrEmpty()) {
                view.loadDataWithBaseURL(null, html, "text/html;charset=UTF-8", null, null)
            }
        }

        @BindingAdapter("playing")
        @JvmStatic
        fun playAnimation(view: ImageView, isPlaying: Boolean) {
            // The image's drawable must be an AnimationDrawable, or this cast throws.
            val animationDrawable = view.drawable as AnimationDrawable
            if (isPlaying) {
                animationDrawable.start()
            } else {
                animationDrawable.stop()
            }
        }
    }
}
