/*
 * Exposes MainModule.provideMainModel through Dagger's Factory interface. Each get call asks the
 * module again and rejects a null result with a NullPointerException, and create is a static
 * shorthand for the constructor.
 */
package com.galmelio.feed.di.main;

import com.galmelio.feed.data.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainModelFactory implements Factory<MainModel> {
  private final MainModule module;

  public MainModule_ProvideMainModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainModel get() {
    return Preconditions.checkNotNull(module.provideMainModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainModel> create(MainModule module) {
    return new MainModule_ProvideMainModelFactory(module);
  }
}
