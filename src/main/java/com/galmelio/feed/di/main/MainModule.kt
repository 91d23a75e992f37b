/*
 * Builds the main screen's objects from one MainActivity: the activity itself, a MainModel made
 * from it, and a MainViewModel made from both. None of these providers is scoped, so each request
 * builds a new model and view model.
 */
package com.galmelio.feed.di.main

import com.galmelio.feed.data.model.MainModel
import com.galmelio.feed.data.viewmodel.MainViewModel
import com.galmelio.feed.ui.activity.MainActivity

import dagger.Module
import dagger.Provides

@Module
class MainModule(val activity: MainActivity) {
    @Provides
    fun provideActivity(): MainActivity = activity

    @Provides
    fun provideMainViewModel(activity: MainActivity, model: MainModel): MainViewModel {
        return MainViewModel(activity, model)
    }

    @Provides
    fun provideMainModel(): MainModel {
        return MainModel(activity)
    }
}
