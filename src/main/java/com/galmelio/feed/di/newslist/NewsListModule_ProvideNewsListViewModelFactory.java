/*
 * Assembles the NewsListViewModel for Dagger from three providers: the NewsListFragment, the
 * NewsListModel and the FragmentEvent-typed adapter. Each get() pulls all three and feeds them to
 * the NewsListModule's provideNewsListViewModel, so one request also reaches the model and adapter
 * providers.
 */
package com.galmelio.feed.di.newslist;

import com.galmelio.feed.data.model.NewsListModel;
import com.galmelio.feed.data.viewmodel.NewsListViewModel;
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter;
import com.galmelio.feed.ui.fragment.NewsListFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsListModule_ProvideNewsListViewModelFactory
    implements Factory<NewsListViewModel> {
  private final NewsListModule module;

  private final Provider<NewsListFragment> fragmentProvider;

  private final Provider<NewsListModel> modelProvider;

  private final Provider<NewsListQuickAdapter<FragmentEvent>> adapterProvider;

  public NewsListModule_ProvideNewsListViewModelFactory(
      NewsListModule module,
      Provider<NewsListFragment> fragmentProvider,
      Provider<NewsListModel> modelProvider,
      Provider<NewsListQuickAdapter<FragmentEvent>> adapterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.modelProvider = modelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public NewsListViewModel get() {
    // Java evaluates the arguments left to right, so the fragment, model and adapter are requested
    // in that order. A null view model fails checkNotNull with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNewsListViewModel(
            fragmentProvider.get(), modelProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsListViewModel> create(
      NewsListModule module,
      Provider<NewsListFragment> fragmentProvider,
      Provider<NewsListModel> modelProvider,
      Provider<NewsListQuickAdapter<FragmentEvent>> adapterProvider) {
    return new NewsListModule_ProvideNewsListViewModelFactory(
        module, fragmentProvider, modelProvider, adapterProvider);
  }
}
