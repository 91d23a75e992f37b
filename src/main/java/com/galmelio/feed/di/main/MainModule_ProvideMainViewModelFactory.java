/*
 * Builds a MainViewModel from an activity provider and a model provider through
 * MainModule.provideMainViewModel, behind Dagger's Factory interface. The module and both
 * providers are fixed at construction, and create simply calls the constructor.
 */
package com.galmelio.feed.di.main;

import com.galmelio.feed.data.model.MainModel;
import com.galmelio.feed.data.viewmodel.MainViewModel;
import com.galmelio.feed.ui.activity.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainViewModelFactory implements Factory<MainViewModel> {
  private final MainModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideMainViewModelFactory(MainModule module,
      Provider<MainActivity> activityProvider, Provider<MainModel> modelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainViewModel get() {
    // Resolves the activity provider first and the model provider second on every call, then
    // null-checks the module's result. Nothing is cached, so each get asks both providers again.
    return Preconditions.checkNotNull(module.provideMainViewModel(activityProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainViewModel> create(MainModule module,
      Provider<MainActivity> activityProvider, Provider<MainModel> modelProvider) {
    return new MainModule_ProvideMainViewModelFactory(module, activityProvider, modelProvider);
  }
}
