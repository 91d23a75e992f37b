/*
 * Wires the app's three screen-level subcomponents to their screens. Each plus call wraps the
 * given module in a private inner component. That component's inject method builds a view model
 * from the module's provider methods and hands it to the screen through the screen's members
 * injector. The root component keeps no state, and inject(App) sets nothing. Every provider result
 * goes through Preconditions.checkNotNull, so a provider that returns null fails injection with a
 * NullPointerException instead of leaving a null field. No provider result is cached here; each
 * inject call asks the module again.
 */
package com.galmelio.feed.di.app;

import com.galmelio.feed.App;
import com.galmelio.feed.di.main.MainComponent;
import com.galmelio.feed.di.main.MainModule;
import com.galmelio.feed.di.newsdetail.NewsDetailComponent;
import com.galmelio.feed.di.newsdetail.NewsDetailModule;
import com.galmelio.feed.di.newslist.NewsListComponent;
import com.galmelio.feed.di.newslist.NewsListModule;
import com.galmelio.feed.ui.activity.MainActivity;
import com.galmelio.feed.ui.activity.MainActivity_MembersInjector;
import com.galmelio.feed.ui.activity.newsdetail.BaseNewsDetailActivity;
import com.galmelio.feed.ui.activity.newsdetail.BaseNewsDetailActivity_MembersInjector;
import com.galmelio.feed.ui.fragment.NewsListFragment;
import com.galmelio.feed.ui.fragment.NewsListFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private DaggerAppComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for builder().build(). The builder carries no settings, so both paths yield an
   * equivalent component.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(App app) {
  }

  @Override
  public MainComponent plus(MainModule mainModule) {
    return new MainComponentImpl(mainModule);
  }

  @Override
  public NewsListComponent plus(NewsListModule newsListModule) {
    return new NewsListComponentImpl(newsListModule);
  }

  @Override
  public NewsDetailComponent plus(NewsDetailModule newsDetailModule) {
    return new NewsDetailComponentImpl(newsDetailModule);
  }

  public static final class Builder {
    private Builder() {
    }

    public AppComponent build() {
      return new DaggerAppComponent(this);
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  private final class MainComponentImpl implements MainComponent {
    private final MainModule mainModule;

    private MainComponentImpl(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Evaluates provideActivity, then provideMainModel, each null-checked. It passes both to
     * provideMainViewModel and stores the checked result on the activity. The same instance is
     * returned for chaining.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModel(
          instance,
          Preconditions.checkNotNull(
              mainModule.provideMainViewModel(
                  Preconditions.checkNotNull(
                      mainModule.provideActivity(),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(
                      mainModule.provideMainModel(),
                      "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  private final class NewsListComponentImpl implements NewsListComponent {
    private final NewsListModule newsListModule;

    private NewsListComponentImpl(NewsListModule newsListModule) {
      this.newsListModule = Preconditions.checkNotNull(newsListModule);
    }

    @Override
    public void inject(NewsListFragment newsListFragment) {
      injectNewsListFragment(newsListFragment);
    }

    /**
     * provideChannelModel feeds provideNewsListModel. provideFragment is called twice, once as the
     * view model's first argument and once for the adapter, so both receive whatever each separate
     * call returns.
     */
    private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
      NewsListFragment_MembersInjector.injectViewModel(
          instance,
          Preconditions.checkNotNull(
              newsListModule.provideNewsListViewModel(
                  Preconditions.checkNotNull(
                      newsListModule.provideFragment(),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(
                      newsListModule.provideNewsListModel(
                          Preconditions.checkNotNull(
                              newsListModule.provideChannelModel(),
                              "Cannot return null from a non-@Nullable @Provides method")),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(
                      newsListModule.provideNewsListQuickAdapter(
                          Preconditions.checkNotNull(
                              newsListModule.provideFragment(),
                              "Cannot return null from a non-@Nullable @Provides method")),
                      "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  private final class NewsDetailComponentImpl implements NewsDetailComponent {
    private final NewsDetailModule newsDetailModule;

    private NewsDetailComponentImpl(NewsDetailModule newsDetailModule) {
      this.newsDetailModule = Preconditions.checkNotNull(newsDetailModule);
    }

    @Override
    public void inject(BaseNewsDetailActivity newsDetailActivity) {
      injectBaseNewsDetailActivity(newsDetailActivity);
    }

    /**
     * The view model is built from the activity, the detail model and the adapter, and it is
     * injected before the channel. When provideNewsDetailViewModel runs, this method has not yet
     * set the activity's channel field.
     */
    private BaseNewsDetailActivity injectBaseNewsDetailActivity(BaseNewsDetailActivity instance) {
      BaseNewsDetailActivity_MembersInjector.injectViewModel(
          instance,
          Preconditions.checkNotNull(
              newsDetailModule.provideNewsDetailViewModel(
                  Preconditions.checkNotNull(
                      newsDetailModule.provideActivity(),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(
                      newsDetailModule.provideNewsDetailModel(),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  Preconditions.checkNotNull(
                      newsDetailModule.provideNewsListQuickAdapter(),
                      "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      BaseNewsDetailActivity_MembersInjector.injectChannel(
          instance,
          Preconditions.checkNotNull(
              newsDetailModule.provideChannel(),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }
}
