/*
 * Subcomponent that injects a BaseNewsDetailActivity with NewsDetailModule's bindings and is
 * annotated with NewsDetailScope.
 */
package com.galmelio.feed.di.newsdetail

import com.galmelio.feed.di.main.NewsDetailScope
import com.galmelio.feed.ui.activity.newsdetail.BaseNewsDetailActivity

import dagger.Subcomponent

@NewsDetailScope
@Subcomponent(modules = [(NewsDetailModule::class)])
interface NewsDetailComponent {
    fun inject(activity: BaseNewsDetailActivity)
}
