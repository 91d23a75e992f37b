/*
 * Exposes the channel string from NewsDetailModule.provideChannel as a Factory. Each get call asks
 * the module again, and a null channel fails with a NullPointerException.
 */
package com.galmelio.feed.di.newsdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailModule_ProvideChannelFactory implements Factory<String> {
  private final NewsDetailModule module;

  public NewsDetailModule_ProvideChannelFactory(NewsDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideChannel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NewsDetailModule module) {
    return new NewsDetailModule_ProvideChannelFactory(module);
  }
}
