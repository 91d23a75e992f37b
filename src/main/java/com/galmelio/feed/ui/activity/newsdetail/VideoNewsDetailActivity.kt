/*
 * Shows a news item that has a video. After injection, initData asks the view model for the video
 * URL, and initView binds the layout and hands the binding to the view model. All JZ players are
 * released on pause and whenever a related item is chosen, and a back press goes to the player
 * before it can close the activity. A related-item event swaps the model as VIDEO, fetches its URL
 * and reports the click through SdkUtil with the injected channel.
 */
package com.galmelio.feed.ui.activity.newsdetail

import android.databinding.DataBindingUtil
import android.util.Log
import cn.jzvd.JZVideoPlayerStandard
import com.galmelio.feed.BuildConfig
import com.galmelio.feed.R
import com.galmelio.feed.common.EventData
import com.galmelio.feed.data.viewmodel.NewsDetailViewModel
import com.galmelio.feed.databinding.ActivityVideoNewsDetailBinding
import com.galmelio.feed.util.SdkUtil
import org.greenrobot.eventbus.Subscribe

/**
 * video news detail activity
 */
class VideoNewsDetailActivity : BaseNewsDetailActivity() {
    /**
     * tag for logging
     */
    private val tag: String
        get() = VideoNewsDetailActivity::class.java.simpleName

    override fun initData() {
        super.initData()
        // super must run first, because viewModel is injected there.
        viewModel.fetchVideoUrl()
    }

    override fun initView() {
        val binding =
                DataBindingUtil.setContentView<ActivityVideoNewsDetailBinding>(this, R.layout.activity_video_news_detail)
        viewModel.setBinding(binding)
        binding.viewModel = viewModel
        binding.executePendingBindings()
        binding.recyclerView.setHasFixedSize(true)

        setupToolbar(binding.toolbar)
        setStatusBarColor(android.R.color.black)
    }

    override fun onPause() {
        super.onPause()
        JZVideoPlayerStandard.releaseAllVideos()
    }

    override fun onBackPressed() {
        // The activity closes only when backPress returns false, that is, when the player did not
        // use the press.
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed()
        }
    }

    /**
     * handle the click of related items on event bus
     */
    @Subscribe
    fun onItemClickedEvent(eventData: EventData.OnRelatedItemClickedEventData) {
        if (BuildConfig.OUTPUT_LOG == true)
            Log.d(tag, "refresh@VideoNewsDetailActivity " + eventData.item)
        // The current playback is stopped before the model is swapped, so the old video does not
        // keep playing behind the new item.
        JZVideoPlayerStandard.releaseAllVideos()
        viewModel.replaceModel(eventData.item, NewsDetailViewModel.ViewType.VIDEO)
                .fetchVideoUrl()
        SdkUtil.onClickNews(this, "click_related_item", eventData.item, channel)
    }
}
