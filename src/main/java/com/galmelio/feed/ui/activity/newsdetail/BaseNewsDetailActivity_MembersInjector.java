/*
 * Fills the viewModel and channel fields of a BaseNewsDetailActivity from two providers.
 * injectMembers asks each provider for a value, the view model first and the channel second, and
 * writes each through a static inject method. Either inject method can also be called on its own
 * to set just one field.
 */
package com.galmelio.feed.ui.activity.newsdetail;

import com.galmelio.feed.data.viewmodel.NewsDetailViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNewsDetailActivity_MembersInjector
    implements MembersInjector<BaseNewsDetailActivity> {
  private final Provider<NewsDetailViewModel> viewModelProvider;

  private final Provider<String> channelProvider;

  public BaseNewsDetailActivity_MembersInjector(
      Provider<NewsDetailViewModel> viewModelProvider, Provider<String> channelProvider) {
    this.viewModelProvider = viewModelProvider;
    this.channelProvider = channelProvider;
  }

  public static MembersInjector<BaseNewsDetailActivity> create(
      Provider<NewsDetailViewModel> viewModelProvider, Provider<String> channelProvider) {
    return new BaseNewsDetailActivity_MembersInjector(viewModelProvider, channelProvider);
  }

  @Override
  public void injectMembers(BaseNewsDetailActivity instance) {
    BaseNewsDetailActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    // Neither value is null-checked before it is assigned.
    BaseNewsDetailActivity_MembersInjector.injectChannel(instance, channelProvider.get());
  }

  public static void injectViewModel(
      BaseNewsDetailActivity instance, NewsDetailViewModel viewModel) {
    // The field is assigned directly, so viewModel and channel in BaseNewsDetailActivity must stay
    // visible to this package.
    instance.viewModel = viewModel;
  }

  public static void injectChannel(BaseNewsDetailActivity instance, String channel) {
    instance.channel = channel;
  }
}
