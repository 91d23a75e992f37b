/*
 * Dagger subcomponent for one news list screen; it injects a NewsListFragment using the bindings
 * from NewsListModule.
 */
package com.galmelio.feed.di.newslist

import com.galmelio.feed.di.main.NewsListScope
import com.galmelio.feed.ui.fragment.NewsListFragment
import dagger.Subcomponent

@NewsListScope
@Subcomponent(modules = [NewsListModule::class])
interface NewsListComponent {

  fun inject(fragment: NewsListFragment)
}
