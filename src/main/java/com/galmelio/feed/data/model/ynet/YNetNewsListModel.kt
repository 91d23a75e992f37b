/*
 * Fetches a YNet channel's articles page by page through YNetDataService and appends new ones to
 * the inherited contents list. fetch resets PageController. Each resubscription of the deferred
 * request asks the controller for a page, then deduplicates and filters the result. It reports the
 * count back so the controller can pick the next page, and repeats until enough new items arrive
 * or the attempts run out.
 */
package com.galmelio.feed.data.model.ynet

import android.content.Context
import android.util.Log

import com.galmelio.feed.BuildConfig
import com.galmelio.feed.api.ynet.YNetDataService
import com.galmelio.feed.common.C
import com.galmelio.feed.data.model.ChannelModel
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.data.model.NewsListModel

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class YNetNewsListModel(ctx: Context, channel: ChannelModel) : NewsListModel(ctx, channel) {

    /**
     * Page size sent with every request; PageController also treats a page that yields this many
     * new items as full.
     */
    private val num = 25
    /**
     * fetch stops repeating once at least this many new items were added.
     */
    private val minItems = 10
    private val maxRetryTimes = C.MAX_RETRY_TIMES
    private val pageController = PageController(this)

    private val tag: String
        get() = YNetNewsListModel::class.java.simpleName

    private fun getChannelId(): Int {
        return try {
            // A non-numeric keyword is logged when OUTPUT_LOG is on and yields -1 as the channel
            // id.
            channel.keyword.toInt()
        } catch (e: Exception) {
            if (BuildConfig.OUTPUT_LOG == true) {
                Log.d(tag, e.message)
            }
            -1
        }
    }

    override fun fetch(): Observable<List<NewsDetailModel>> {

        var times = 0
        var numFetched = 0

        // Runs before the deferred request so that the first request of every fetch asks for page
        // 1.
        pageController.begin()

        // defer rebuilds the request on each resubscription from repeatUntil, so times counts
        // requests and each one asks for a freshly computed page.
        return Observable.defer {
            times++
            YNetDataService
                    .Factory
                    .create()
                    .call(getChannelId(), pageController.getNextPage(), num)
        }.subscribeOn(Schedulers.io())
                .flatMapSingle {
                    val articles = it.articles
                    // A null or empty page throws, which ends the whole stream with an error
                    // instead of repeating.
                    if (articles.isNullOrEmpty()) {
                        throw IllegalStateException("Articles is null or empty")
                    } else {
                        // Drops repeated titles within the page and items that contentExists
                        // reports as already stored, so the size passed to onFetched counts only
                        // new items.
                        Observable
                                .fromIterable(articles)
                                .distinct { it.title }
                                .map { it.toModel(ctx) }
                                .filter { !contentExists(it) }
                                .toList()
                    }
                }
                .doOnNext {
                    pageController.onFetched(it.size)
                    contents.addAll(it)
                    numFetched += it.size
                    if (BuildConfig.OUTPUT_LOG == true) {
                        Log.d(tag, "times: $times size: $numFetched")
                    }
                }
                .repeatUntil {
                    if (BuildConfig.OUTPUT_LOG == true) {
                        Log.d(tag, "repeatUntil: $numFetched")
                    }

                    // keep requesting until enough new items arrived or the retries are used up
                    if (numFetched < minItems && times <= maxRetryTimes) {
                        false
                    } else {
                        true
                    }
                }
    }

    // Decides which page to request next: the first page on every fetch, then
    // following pages while they are full, otherwise continues from the tail.
    class PageController(var model: YNetNewsListModel) {
        private var headFetched = false
        private var headHasMoreData = false
        private var tailPage = 0
        private var lastPageFetched = 0

        fun begin() {
            headFetched = false
        }

        fun onFetched(num: Int) {
            // A page below tailPage is a head page and keeps the head going only if it brought a
            // full page of new items; a tail fetch advances tailPage instead.
            if (lastPageFetched < tailPage) {
                headHasMoreData = num >= model.num
            } else {
                tailPage += 1
            }
        }

        fun getNextPage(): Int {
            if (!headFetched) {
                headFetched = true
                lastPageFetched = 1
            } else if (headHasMoreData) {
                lastPageFetched += 1
            } else {
                // Example: 60 stored items give 60 / 25 + 1 = 3, which raises tailPage to 3 if it
                // was lower; tailPage never decreases here.
                val page = model.contents.size / model.num + 1
                if (tailPage < page) {
                    tailPage = page
                }

                lastPageFetched = tailPage
            }

            return lastPageFetched
        }
    }
}
