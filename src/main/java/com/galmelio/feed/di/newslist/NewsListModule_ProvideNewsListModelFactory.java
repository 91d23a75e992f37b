/*
 * Builds a NewsListModel for Dagger. Each get() first pulls a ChannelModel from the injected
 * provider, then hands it to the NewsListModule's provideNewsListModel, so the channel dependency
 * is requested again on every call.
 */
package com.galmelio.feed.di.newslist;

import com.galmelio.feed.data.model.ChannelModel;
import com.galmelio.feed.data.model.NewsListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsListModule_ProvideNewsListModelFactory implements Factory<NewsListModel> {
  private final NewsListModule module;

  /**
   * Source of the ChannelModel argument; get() calls it once per request and holds no value
   * between calls.
   */
  private final Provider<ChannelModel> channelProvider;

  public NewsListModule_ProvideNewsListModelFactory(
      NewsListModule module, Provider<ChannelModel> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  @Override
  public NewsListModel get() {
    return Preconditions.checkNotNull(
        module.provideNewsListModel(channelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsListModel> create(
      NewsListModule module, Provider<ChannelModel> channelProvider) {
    return new NewsListModule_ProvideNewsListModelFactory(module, channelProvider);
  }
}
