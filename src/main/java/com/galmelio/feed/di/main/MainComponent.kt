/*
 * Subcomponent that injects a MainActivity using the bindings in MainModule.
 */
package com.galmelio.feed.di.main

import com.galmelio.feed.ui.activity.MainActivity

import dagger.Subcomponent

@MainScope
@Subcomponent(modules = [(MainModule::class)])
interface MainComponent {
    fun inject(activity: MainActivity)
}
