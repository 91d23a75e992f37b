/*
 * Provides the App as a singleton, and its application context without a scope.
 */
package com.galmelio.feed.di.app

import com.galmelio.feed.App

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(val app: App) {
    @Provides
    @Singleton
    fun provideApp() = app

    @Provides
    fun provideContext() = app.applicationContext
}
