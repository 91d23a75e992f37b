/*
 * Builds a NewsDetailViewModel through NewsDetailModule.provideNewsDetailViewModel from three
 * providers: the detail activity, the detail model, and a list adapter typed by ActivityEvent. The
 * module and providers are fixed at construction, and create simply calls the constructor.
 */
package com.galmelio.feed.di.newsdetail;

import com.galmelio.feed.data.model.NewsDetailModel;
import com.galmelio.feed.data.viewmodel.NewsDetailViewModel;
import com.galmelio.feed.ui.activity.newsdetail.BaseNewsDetailActivity;
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsDetailModule_ProvideNewsDetailViewModelFactory implements Factory<NewsDetailViewModel> {
  private final NewsDetailModule module;

  private final Provider<BaseNewsDetailActivity> activityProvider;

  private final Provider<NewsDetailModel> modelProvider;

  private final Provider<NewsListQuickAdapter<ActivityEvent>> adapterProvider;

  public NewsDetailModule_ProvideNewsDetailViewModelFactory(NewsDetailModule module,
      Provider<BaseNewsDetailActivity> activityProvider, Provider<NewsDetailModel> modelProvider,
      Provider<NewsListQuickAdapter<ActivityEvent>> adapterProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public NewsDetailViewModel get() {
    // Gets the activity, model and adapter in that order, each from its own provider on every
    // call, and null-checks only the module's result. A provider that returns null passes that
    // null straight to the module.
    return Preconditions.checkNotNull(module.provideNewsDetailViewModel(activityProvider.get(), modelProvider.get(), adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsDetailViewModel> create(NewsDetailModule module,
      Provider<BaseNewsDetailActivity> activityProvider, Provider<NewsDetailModel> modelProvider,
      Provider<NewsListQuickAdapter<ActivityEvent>> adapterProvider) {
    return new NewsDetailModule_ProvideNewsDetailViewModelFactory(module, activityProvider, modelProvider, adapterProvider);
  }
}
