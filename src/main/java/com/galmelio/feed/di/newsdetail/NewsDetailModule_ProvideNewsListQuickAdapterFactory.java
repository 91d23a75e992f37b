/*
 * Exposes NewsDetailModule.provideNewsListQuickAdapter as a Factory of adapters typed by
 * ActivityEvent. The module is the only input.
 */
package com.galmelio.feed.di.newsdetail;

import com.galmelio.feed.ui.adapter.NewsListQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailModule_ProvideNewsListQuickAdapterFactory implements Factory<NewsListQuickAdapter<ActivityEvent>> {
  private final NewsDetailModule module;

  public NewsDetailModule_ProvideNewsListQuickAdapterFactory(NewsDetailModule module) {
    this.module = module;
  }

  @Override
  public NewsListQuickAdapter<ActivityEvent> get() {
    // Asks the module again on each call, so any reuse of one adapter depends on the module. A
    // null adapter fails here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideNewsListQuickAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsListQuickAdapter<ActivityEvent>> create(NewsDetailModule module) {
    return new NewsDetailModule_ProvideNewsListQuickAdapterFactory(module);
  }
}
