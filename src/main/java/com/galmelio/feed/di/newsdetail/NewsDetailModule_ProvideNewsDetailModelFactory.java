/*
 * Exposes NewsDetailModule.provideNewsDetailModel as a Factory. Each get call asks the module
 * again, and a null model fails with a NullPointerException. create is a static shorthand for the
 * constructor.
 */
package com.galmelio.feed.di.newsdetail;

import com.galmelio.feed.data.model.NewsDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailModule_ProvideNewsDetailModelFactory implements Factory<NewsDetailModel> {
  private final NewsDetailModule module;

  public NewsDetailModule_ProvideNewsDetailModelFactory(NewsDetailModule module) {
    this.module = module;
  }

  @Override
  public NewsDetailModel get() {
    return Preconditions.checkNotNull(module.provideNewsDetailModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsDetailModel> create(NewsDetailModule module) {
    return new NewsDetailModule_ProvideNewsDetailModelFactory(module);
  }
}
