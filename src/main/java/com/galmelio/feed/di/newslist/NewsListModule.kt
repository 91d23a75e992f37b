/*
 * Supplies the dependencies for one news list fragment. The channel is parsed once, lazily, from
 * the fragment's arguments. That channel then drives both the data model and the adapter layout.
 * The model is picked from the current SettingUtil.dataProvider, and the adapter's layout type is
 * picked from the channel title. NewsListViewModel is built from the fragment, that model and that
 * adapter, so the channel must be readable from the arguments whenever any of these is provided.
 */
package com.galmelio.feed.di.newslist

import com.bluelinelabs.logansquare.LoganSquare
import com.galmelio.feed.common.C
import com.galmelio.feed.data.model.ChannelModel
import com.galmelio.feed.data.model.MainModel
import com.galmelio.feed.data.model.NewsListModel
import com.galmelio.feed.data.model.toutiao.ToutiaoNewsListModel
import com.galmelio.feed.data.model.ynet.YNetNewsListModel
import com.galmelio.feed.data.viewmodel.NewsListViewModel
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter
import com.galmelio.feed.ui.fragment.NewsListFragment
import com.galmelio.feed.util.SettingUtil
import com.trello.rxlifecycle2.android.FragmentEvent
import dagger.Module
import dagger.Provides

@Module
class NewsListModule(
  var fragment: NewsListFragment
) {

  /**
   * Parsed once on first use; the channel JSON must be in the fragment arguments under
   * BUNDLE_CHANNEL before injection.
   */
  val channelModel: ChannelModel by lazy {
    val jsonData = fragment.arguments.getString(NewsListFragment.BUNDLE_CHANNEL)
    LoganSquare.parse(jsonData, ChannelModel::class.java)
  }

  @Provides
  fun provideFragment(): NewsListFragment {
    return fragment
  }

  /**
   * There is no scope annotation, so Dagger calls this again for each request of a
   * NewsListViewModel and builds a new one each time.
   */
  @Provides
  fun provideNewsListViewModel(
      fragment: NewsListFragment,
      model: NewsListModel,
      adapter: NewsListQuickAdapter<FragmentEvent>
  ): NewsListViewModel {
    return NewsListViewModel(fragment, model, adapter)
  }

  @Provides
  fun provideNewsListModel(channel: ChannelModel): NewsListModel = when (SettingUtil.dataProvider) {
    MainModel.DataProvider.YNET -> createYNetNewsListModel(channel)
    MainModel.DataProvider.TOUTIAO -> createToutiaoNewsListModel(channel)
    else -> throw IllegalStateException("Unknown data provider! channel: $channel data provider: ${SettingUtil.dataProvider}")
  }

  private fun createYNetNewsListModel(channel: ChannelModel): YNetNewsListModel {
    return YNetNewsListModel(fragment.context, channel)
  }

  private fun createToutiaoNewsListModel(channel: ChannelModel): ToutiaoNewsListModel {
    return ToutiaoNewsListModel(fragment.context, channel)
  }

  @Provides
  fun provideChannelModel(): ChannelModel {
    // This returns the same lazily parsed instance each time, so the model and the adapter both
    // see one ChannelModel object.
    return channelModel
  }

  @Provides
  fun provideNewsListQuickAdapter(fragment: NewsListFragment): NewsListQuickAdapter<FragmentEvent> {
    // The adapter type is chosen by exact match on the channel title; only C.VIDEO_CHANNEL_TITLE selects
    // the video layout.
    val type = if (channelModel.title == C.VIDEO_CHANNEL_TITLE) NewsListQuickAdapter.AdapterType.VIDEO else NewsListQuickAdapter.AdapterType.NEWS
    return NewsListQuickAdapter(
        fragment.context,
        fragment,
        type
    )
  }
}
