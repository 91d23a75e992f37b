/*
 * View model for a list row that plays a video: title and thumbnail are read straight from the
 * NewsDetailModel, while the playable URL is fetched only when the play button is clicked. The
 * click turns loading on and subscribes to the model's fetch, bound to the lifecycle provider. On
 * the main thread it stores the URL, which notifies bound views, and it clears loading whether the
 * fetch succeeds or fails.
 */
package com.galmelio.feed.data.viewmodel

import android.content.Context
import android.databinding.Bindable
import android.util.Log
import android.view.View

import com.galmelio.feed.BR
import com.galmelio.feed.BuildConfig
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.util.SdkUtil
import com.trello.rxlifecycle2.LifecycleProvider

import io.reactivex.android.schedulers.AndroidSchedulers

class RvItemWithVideoPlayerViewModel<L>(
        private val ctx: Context,
        private val lifecycleProvider: LifecycleProvider<L>,
        val model: NewsDetailModel
) : BaseViewModel() {
    /**
     * Computed again on each read and used only as the log tag.
     */
    private val tag: String
        get() = RvItemWithVideoPlayerViewModel::class.java.simpleName

    /**
     * Read through to the model on every access, and nothing here raises a change for it.
     */
    @get:Bindable
    val title: String
        get() = model.title

    @get:Bindable
    val videoThumbnailUrl: String?
        get() = model.videoThumbnailUrl

    /**
     * Stays null until a fetch succeeds; the setter notifies on every assignment, even when the
     * value is the same.
     */
    @get:Bindable
    var videoUrl: String? = null
        set(value) {
            field = value
            // Raises a change for BR.videoUrl so any layout bound to this view model
            // refreshes when the fetched URL arrives.
            notifyPropertyChanged(BR.videoUrl)
        }

    fun onPlayButtonClicked(view: View) {
        this.setLoading(true)
        // bindToLifecycle ends the subscription with the provider's lifecycle, and observeOn
        // delivers results on the main thread because they update bindable state.
        model.fetchVideoUrl()
                .compose(lifecycleProvider.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Logging happens only when the OUTPUT_LOG build flag is true.
                    if (BuildConfig.OUTPUT_LOG == true) {
                        Log.d(tag, "onSucceeded@fetchVideoUrl: $it")
                    }
                    videoUrl = it
                    this.setLoading(false)
                }, {
                    if (BuildConfig.OUTPUT_LOG == true) {
                        Log.d(tag, "onFailed@fetchVideoUrl: ${it.message}")
                    }
                    // On failure videoUrl keeps its previous value and only the loading flag is
                    // reset.
                    this.setLoading(false)
                })

        // report the video playback to the SDK
        SdkUtil.onPlayVideo(ctx, model, SdkUtil.FromPage.NEWS_LIST)
    }

    override fun showRetryDialog(msg: String, callback: () -> Unit) {
        throw Exception("Not implemented")
    }

    override fun showWarningDialog(msg: String) {
        throw Exception("Not implemented")
    }
}
