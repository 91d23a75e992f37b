/*
 * Sets the viewModel field of a NewsListFragment. Each injectMembers call requests a value from
 * the provider and writes it through the static injectViewModel, which other code can also call
 * directly.
 */
package com.galmelio.feed.ui.fragment;

import com.galmelio.feed.data.viewmodel.NewsListViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  private final Provider<NewsListViewModel> viewModelProvider;

  public NewsListFragment_MembersInjector(Provider<NewsListViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<NewsListFragment> create(
      Provider<NewsListViewModel> viewModelProvider) {
    return new NewsListFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {
    NewsListFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(NewsListFragment instance, NewsListViewModel viewModel) {
    // This is a direct field write, so NewsListFragment.viewModel must not be private, and the
    // value is stored without a null check.
    instance.viewModel = viewModel;
  }
}
