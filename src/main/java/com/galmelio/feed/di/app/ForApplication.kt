/*
 * Runtime-retained Dagger qualifier that marks bindings carrying it apart from others.
 */
package com.galmelio.feed.di.app

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication
