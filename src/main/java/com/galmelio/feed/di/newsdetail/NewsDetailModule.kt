/*
 * Builds the news detail screen's objects from the launching activity's intent: an article model
 * parsed from a JSON extra, a related-items adapter, and a view model that ties them together.
 * Which model class is provided depends on the data provider setting, read each time the model is
 * requested. The adapter's type always comes from the lazily parsed base model, whichever provider
 * is set.
 */
package com.galmelio.feed.di.newsdetail

import com.bluelinelabs.logansquare.LoganSquare
import com.galmelio.feed.data.model.MainModel
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.data.model.toutiao.ToutiaoNewsDetailModel
import com.galmelio.feed.data.viewmodel.NewsDetailViewModel
import com.galmelio.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter
import com.galmelio.feed.util.SettingUtil
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class NewsDetailModule(var activity: BaseNewsDetailActivity) {
    /**
     * Parsed once on first use and then reused by both the YNET branch and the adapter provider;
     * ctx is set to the activity after parsing.
     */
    val model: NewsDetailModel by lazy {
        // The intent must carry a JSON string under BUNDLE_MODEL, or parsing cannot produce a
        // model.
        val jsonStr = activity.intent.getStringExtra(BaseNewsDetailActivity.BUNDLE_MODEL)
        LoganSquare.parse(jsonStr, NewsDetailModel::class.java)
                .also { it.ctx = activity }
    }

    @Provides
    fun provideActivity(): BaseNewsDetailActivity {
        return activity
    }

    /**
     * All three arguments come from the other providers in this module.
     */
    @Provides
    fun provideNewsDetailViewModel(activity: BaseNewsDetailActivity,
                                   model: NewsDetailModel,
                                   adapter: NewsListQuickAdapter<ActivityEvent>): NewsDetailViewModel {
        return NewsDetailViewModel(activity, model, adapter)
    }

    @Provides
    fun provideNewsDetailModel(): NewsDetailModel {
        // Decides which provider to use
        when (SettingUtil.dataProvider) {
            // YNET returns the cached lazy model, so repeated requests share one instance.
            MainModel.DataProvider.YNET -> return createNewsDetailModel()
            // TOUTIAO parses the same extra again into the subclass, which gives a new object on
            // each call, separate from the lazy model.
            MainModel.DataProvider.TOUTIAO -> return createToutiaoNewsDetailModel()
            // A null setting matches neither branch and falls through to the exception below.
            null -> {}
        }

        throw IllegalStateException("Unknown data provider")
    }

    private fun createNewsDetailModel() : NewsDetailModel {
        return model
    }

    private fun createToutiaoNewsDetailModel() : ToutiaoNewsDetailModel {
        val jsonStr = activity.intent.getStringExtra(BaseNewsDetailActivity.BUNDLE_MODEL)
        return LoganSquare.parse(jsonStr, ToutiaoNewsDetailModel::class.java)
                .also { it.ctx = activity }
    }

    @Provides
    fun provideNewsListQuickAdapter(): NewsListQuickAdapter<ActivityEvent> {
        // hasVideo true selects RELATED_VIDEO and false selects RELATED_NEWS; reading model here
        // runs the lazy parse if it has not run yet.
        val adapterType = if (model.hasVideo) {
            NewsListQuickAdapter.AdapterType.RELATED_VIDEO
        } else {
            NewsListQuickAdapter.AdapterType.RELATED_NEWS
        }

        return NewsListQuickAdapter(activity,
                activity,
                adapterType)
    }

    @Provides
    fun provideChannel(): String {
        // The channel extra must be present, because the nullable platform value returned as a
        // non-null String fails Kotlin's null check.
        return activity.intent.getStringExtra(BaseNewsDetailActivity.BUNDLE_CHANNEL)
    }
}
