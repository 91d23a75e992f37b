/*
 * Shows one channel's news list through a data-bound layout whose state belongs to an injected
 * NewsListViewModel. initData injects the view model through a subcomponent, and BaseFragment runs
 * it before initView binds the view model. While started, the fragment listens on the default
 * EventBus for refresh requests naming its channel. Video playback stops when the fragment pauses
 * or when the row holding the playing video is detached.
 */
package com.galmelio.feed.ui.fragment

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.jzvd.JZMediaManager
import cn.jzvd.JZUtils
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerStandard

import com.bluelinelabs.logansquare.LoganSquare
import com.galmelio.feed.R
import com.galmelio.feed.common.EventData
import com.galmelio.feed.data.model.ChannelModel
import com.galmelio.feed.data.viewmodel.NewsListViewModel
import com.galmelio.feed.databinding.FragmentNewsListBinding
import com.galmelio.feed.di.newslist.NewsListModule

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * News list fragment.
 */
class NewsListFragment : LazyLoadFragment() {

    @Inject
    lateinit var viewModel: NewsListViewModel

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so refresh events posted while the fragment
        // is stopped are missed.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        app.component.plus(NewsListModule(this)).inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentNewsListBinding>(inflater, R.layout.fragment_news_list, container, false)
        viewModel.bind(binding)
        binding.executePendingBindings()
        binding.recyclerView.setHasFixedSize(true)
        // When a detached row holds the player whose data source is currently playing, all videos
        // are released. Rows without a player make findViewById return null, so nothing happens
        // for them.
        binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                val player = view.findViewById<JZVideoPlayerStandard>(R.id.player)
                if (player != null && player.dataSourceObjects != null
                    && JZUtils.dataSourceObjectsContainsUri(player.dataSourceObjects, JZMediaManager.getCurrentDataSource())
                ) {
                    JZVideoPlayer.releaseAllVideos()
                }
            }
        })
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        JZVideoPlayer.releaseAllVideos()
    }

    override fun autoRefresh(delay: Long) {
        viewModel.autoRefresh(delay)
    }

    @Subscribe
    fun onRefreshNewsList(eventData: EventData.OnRefreshNewsListEventData) {
        // Every registered news list fragment receives each event, so only the one whose channel
        // name matches refreshes.
        if (viewModel.getChannelName() == eventData.channelName) {
            viewModel.autoRefresh()
        }
    }

    companion object {

        const val BUNDLE_CHANNEL = "bundle_channel"

        /**
         * Throws IllegalStateException on a null channel. Otherwise stores the channel as a
         * LoganSquare JSON string under BUNDLE_CHANNEL in the fragment's arguments.
         */
        fun create(channel: ChannelModel?): NewsListFragment {
            channel ?: throw IllegalStateException("Null channel")
            val fragment = NewsListFragment()
            val args = Bundle()
            args.putString(BUNDLE_CHANNEL, LoganSquare.serialize(channel))
            fragment.arguments = args
            return fragment
        }
    }
}
