/*
 * Shows a news item with no video through the view model's web view. After injection, initData
 * calls openWeb, and initView binds the layout, gives the view model the binding and sets up the
 * toolbar from the included main toolbar. The web view is released in onDestroy. A related-item
 * event received from EventBus while started swaps the model as WEB, reopens the page and reports
 * the click through SdkUtil with the injected channel.
 */
package com.galmelio.feed.ui.activity.newsdetail

import android.databinding.DataBindingUtil
import android.util.Log
import com.galmelio.feed.BuildConfig
import com.galmelio.feed.R
import com.galmelio.feed.common.EventData
import com.galmelio.feed.data.viewmodel.NewsDetailViewModel
import com.galmelio.feed.databinding.ActivityWebNewsDetailBinding
import com.galmelio.feed.util.SdkUtil
import org.greenrobot.eventbus.Subscribe

/**
 * news detail activity for general news types using webview
 */
class WebNewsDetailActivity : BaseNewsDetailActivity() {
    /**
     * tag for logging
     */
    private val tag: String
        get() = WebNewsDetailActivity::class.java.simpleName

    override fun initData() {
        super.initData()
        // This follows super.initData, so viewModel is already injected.
        viewModel.openWeb()
    }

    override fun initView() {
        val binding =
                DataBindingUtil.setContentView<ActivityWebNewsDetailBinding>(this, R.layout.activity_web_news_detail)
        viewModel.setBinding(binding)
        binding.viewModel = viewModel
        binding.executePendingBindings()
        // Unlike the video screen, the list size is not fixed here, so RecyclerView remeasures it
        // when the adapter content changes.
        binding.recyclerView.setHasFixedSize(false)

        // If the included toolbar layout is absent, null is passed and setupToolbar leaves the
        // action bar unchanged.
        setupToolbar(binding.mainToolbar?.toolbar)
        setStatusBarColor(R.color.viewBackground)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.releaseWebView()
    }

    /**
     * handle the click of related items on event bus
     */
    @Subscribe
    fun onItemClickedEvent(eventData: EventData.OnRelatedItemClickedEventData) {
        if (BuildConfig.OUTPUT_LOG == true)
            Log.d(tag, "refresh@WebNewsDetailActivity " + eventData.item)
        // The new item is shown in this same activity instead of a new screen being launched.
        viewModel.replaceModel(eventData.item, NewsDetailViewModel.ViewType.WEB)
                .openWeb()
        SdkUtil.onClickNews(this, "click_related_item", eventData.item, channel)
    }
}
