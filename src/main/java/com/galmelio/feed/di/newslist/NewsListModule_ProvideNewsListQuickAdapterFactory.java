/*
 * Supplies the NewsListQuickAdapter typed on FragmentEvent by asking the fragment provider for the
 * NewsListFragment and passing it to the NewsListModule's provideNewsListQuickAdapter. No instance
 * is kept here, so each get() call returns whatever the module builds for that request.
 */
package com.galmelio.feed.di.newslist;

import com.galmelio.feed.ui.adapter.NewsListQuickAdapter;
import com.galmelio.feed.ui.fragment.NewsListFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsListModule_ProvideNewsListQuickAdapterFactory
    implements Factory<NewsListQuickAdapter<FragmentEvent>> {
  private final NewsListModule module;

  private final Provider<NewsListFragment> fragmentProvider;

  public NewsListModule_ProvideNewsListQuickAdapterFactory(
      NewsListModule module, Provider<NewsListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NewsListQuickAdapter<FragmentEvent> get() {
    // The fragment is fetched before the module is called, and a null adapter becomes a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideNewsListQuickAdapter(fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsListQuickAdapter<FragmentEvent>> create(
      NewsListModule module, Provider<NewsListFragment> fragmentProvider) {
    return new NewsListModule_ProvideNewsListQuickAdapterFactory(module, fragmentProvider);
  }
}
