/*
 * Supplies a ChannelModel to Dagger by handing each get() call to the NewsListModule's
 * provideChannelModel method and rejecting a null result.
 */
package com.galmelio.feed.di.newslist;

import com.galmelio.feed.data.model.ChannelModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsListModule_ProvideChannelModelFactory implements Factory<ChannelModel> {
  private final NewsListModule module;

  public NewsListModule_ProvideChannelModelFactory(NewsListModule module) {
    this.module = module;
  }

  @Override
  public ChannelModel get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideChannelModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChannelModel> create(NewsListModule module) {
    return new NewsListModule_ProvideChannelModelFactory(module);
  }
}
