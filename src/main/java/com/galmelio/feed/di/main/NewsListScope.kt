/*
 * Runtime-retained Dagger qualifier that is declared for the news list.
 */
package com.galmelio.feed.di.main

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NewsListScope
