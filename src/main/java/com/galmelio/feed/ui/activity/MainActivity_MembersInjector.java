package com.galmelio.feed.ui.activity;

import com.galmelio.feed.data.viewmodel.MainViewModel;

/**
 * Sets MainActivity's viewModel field; the field is assigned directly, so it must stay non-private.
 */
public final class MainActivity_MembersInjector {
  private MainActivity_MembersInjector() {
  }

  /**
   * This is a plain field assignment, so viewModel must stay visible to this package, and null is
   * stored as given.
   */
  public static void injectViewModel(MainActivity instance, MainViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
