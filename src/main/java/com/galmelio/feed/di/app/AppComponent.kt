/*
 * Root Dagger component with singleton scope, built from AppModule; it injects the App and,
 * through its plus operators, creates the main, news list and news detail subcomponents, each from
 * its own module instance.
 */
package com.galmelio.feed.di.app

import com.galmelio.feed.App
import com.galmelio.feed.di.main.MainComponent
import com.galmelio.feed.di.main.MainModule
import com.galmelio.feed.di.newsdetail.NewsDetailComponent
import com.galmelio.feed.di.newsdetail.NewsDetailModule
import com.galmelio.feed.di.newslist.NewsListComponent
import com.galmelio.feed.di.newslist.NewsListModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AppModule::class))
interface AppComponent {
    infix fun inject(app: App)

    /**
     * As an infix operator this lets callers write component plus MainModule(activity) and get a
     * child that also sees AppModule's bindings.
     */
    infix operator fun plus(mainModule: MainModule) : MainComponent

    infix operator fun plus(newsListModule: NewsListModule) : NewsListComponent

    infix operator fun plus(newsDetailModule: NewsDetailModule) : NewsDetailComponent
}
