/*
 * Runtime-retained Dagger qualifier that is placed on the news detail subcomponent.
 */
package com.galmelio.feed.di.main

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NewsDetailScope
