package com.galmelio.feed.di.main

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * A custom @Qualifier to name the scope of the main subcomponent.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainScope
