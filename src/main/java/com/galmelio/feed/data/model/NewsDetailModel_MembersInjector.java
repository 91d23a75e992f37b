/*
 * Dagger members injector that fills the ctx field of a NewsDetailModel: injectMembers takes a new
 * value from the Context provider on each call, while injectCtx assigns a given Context directly.
 */
package com.galmelio.feed.data.model;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailModel_MembersInjector implements MembersInjector<NewsDetailModel> {
  private final Provider<Context> ctxProvider;

  public NewsDetailModel_MembersInjector(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  public static MembersInjector<NewsDetailModel> create(Provider<Context> ctxProvider) {
    return new NewsDetailModel_MembersInjector(ctxProvider);
  }

  @Override
  public void injectMembers(NewsDetailModel instance) {
    injectCtx(instance, ctxProvider.get());
  }

  public static void injectCtx(NewsDetailModel instance, Context ctx) {
    instance.ctx = ctx;
  }
}
