/*
 * Drives a news list screen: bind wires a pull-to-refresh layout and a load-more adapter so that
 * each gesture calls fetch with HEAD or TAIL. fetch reads items from the model on the main thread,
 * retries failures with growing delays, collects every emitted batch and, only on completion,
 * inserts the batch at the top or appends it at the bottom. finishLoading then closes the
 * indicator that matches the position and clears the loading flag. bind must run before any other
 * call, because the layout, list and binding fields are set only there.
 */
package com.galmelio.feed.data.viewmodel

import android.support.design.widget.Snackbar
import android.support.v7.widget.RecyclerView
import android.util.Log
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galmelio.feed.BuildConfig
import com.galmelio.feed.R
import com.galmelio.feed.common.C
import com.galmelio.feed.data.model.NewsListModel
import com.galmelio.feed.databinding.FragmentNewsListBinding
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter
import com.galmelio.feed.ui.fragment.NewsListFragment
import com.galmelio.feed.ui.view.RefreshHeaderView
import com.galmelio.feed.util.SdkUtil
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Works on the given fragment, model and adapter; the adapter's type also decides how model items
 * become list items.
 */
class NewsListViewModel(
        var fragment: NewsListFragment,
        var model: NewsListModel,
        var adapter: NewsListQuickAdapter<FragmentEvent>
) : BaseViewModel() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var easyRefreshLayout: EasyRefreshLayout
    private lateinit var binding: FragmentNewsListBinding

    val tag
        get() = NewsListViewModel::class.java.simpleName

    /**
     * Adapter index of the reading-here marker from the last top refresh, or null when none is
     * shown; insertData removes the marker at this index before adding a new one.
     */
    private var readingHerePosition: Int? = null
    /**
     * Last position passed to fetch, used as the default when finishLoading is called without a
     * position.
     */
    private var fetchPosition: FetchPosition = FetchPosition.HEAD

    fun getChannelName(): String = model.channel.title

    fun getResources() = fragment.resources

    fun bind(binding: FragmentNewsListBinding) {
        this.binding = binding
        binding.viewModel = this
        easyRefreshLayout = binding.easylayout
        // The layout's own load-more is off; bottom loading comes from the adapter listener set at
        // the end of this method.
        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE)
        easyRefreshLayout.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onLoadMore() {
                fetch(FetchPosition.TAIL)
            }

            override fun onRefreshing() {
                fetch(FetchPosition.HEAD)
            }
        })
        // The !! throws if the fragment is not attached to an activity when bind runs.
        easyRefreshLayout.setRefreshHeadView(RefreshHeaderView(fragment.activity!!))

        recyclerView = binding.recyclerView

        adapter.disableLoadMoreIfNotFullPage(recyclerView)
        adapter.setOnLoadMoreListener({ fetch(FetchPosition.TAIL) }, recyclerView)
    }

    /**
     * 自动更新
     * @param delay 延迟后执行
     */
    fun autoRefresh(delay: Long = 100) {
        // Skipped while a load is flagged, so repeated calls do not stack refreshes.
        if (!isLoading()) {
            setLoading(true)
            easyRefreshLayout.autoRefresh(delay)
        }
    }

    /**
     * 获取新闻数据
     * @param pos 是下拉还是上拉或者首次上载　请检查FetchPosition枚举
     */
    fun fetch(pos: FetchPosition = FetchPosition.HEAD) {
        setLoading(true)
        fetchPosition = pos
        // Every emitted batch is gathered here and reaches the adapter only when the stream
        // completes, so a failed fetch adds nothing to the list.
        val fetchedData: MutableList<NewsListQuickAdapter.ListItem> = ArrayList()
        if (pos == FetchPosition.HEAD) {
            // Blocks bottom loading while a top refresh runs; finishLoading turns it back on for
            // HEAD.
            adapter.setEnableLoadMore(false)
        }
        model.fetch()
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen { errors ->
                    if (BuildConfig.OUTPUT_LOG) Log.d(tag, "retryWhen@NewsListViewModel")
                    // Pairs each error with a count from 1 to 4 and rethrows the fourth, so
                    // retrying stops after three attempts and the fourth error reaches onError.
                    errors.zipWith(Observable.range(1, C.MAX_RETRY_TIMES + 1),
                            BiFunction<Throwable, Int, Int> { e, i -> if (i > C.MAX_RETRY_TIMES) throw e else i })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                // Shown once for each failed attempt that will be retried.
                                showWarningDialog(getResources().getString(R.string.network_warning))
                            }
                            .flatMap {
                                if (BuildConfig.OUTPUT_LOG) Log.d(tag, "Retry fetch main model times $it")
                                // Waits 5 to the power of the attempt number, in seconds, before
                                // resubscribing: 5 s after the first error, 25 s after the second,
                                // 125 s after the third.
                                Observable.timer(
                                        Math.pow(5.0, it.toDouble()).toLong(),
                                        TimeUnit.SECONDS)
                            }
                }.map {
                    it.map {
                        NewsListQuickAdapter.ListItem.from(it, adapter.type)
                    }
                }
                .compose(fragment.bindToLifecycle())
                .subscribe(
                        {
                            if (BuildConfig.OUTPUT_LOG) Log.d(tag, "onSucceeded@NewsListViewModel: ${it.size}")
                            fetchedData.addAll(it)
                        },
                        {
                            if (BuildConfig.OUTPUT_LOG) Log.d(tag, "onFailed@NewsListViewModel: ${it.message}")
                            showRetryDialog(getResources().getString(R.string.fetch_news_list_failed)) {
                                fetch(pos)
                            }
                            // A TAIL fetch marks the adapter's load-more as failed; a HEAD fetch
                            // only ends the refresh animation.
                            finishLoading(false, pos)
                        },
                        {
                            if (BuildConfig.OUTPUT_LOG) Log.d(tag, "onComplete@NewsListViewModel: number fetched:${fetchedData.size}")
                            // Reads pos rather than the field, so a later fetch call started
                            // before this one completes does not decide where these items go.
                            when (pos) {
                                FetchPosition.HEAD -> insertData(fetchedData)
                                FetchPosition.TAIL -> appendData(fetchedData)
                                else -> {
                                    /* NOTHING HAPPEN HERE*/
                                }
                            }
                            finishLoading(true, pos)
                        }

                )
        // Reported as soon as the fetch starts, before any result arrives.
        SdkUtil.onFetchEvent(fragment.context!!, pos, model.channel.title)
    }

    /**
     * 特殊状况，插入位置Flag到列表
     */
    private fun insertData(data: List<NewsListQuickAdapter.ListItem>) {
        if (readingHerePosition != null) {// 上一次的标签还存在干掉它..
            adapter.remove(readingHerePosition!!)
            readingHerePosition = null
        }
        if (!adapter.data.isEmpty()) { // 首次启动程序的话就不用插入相应的位置Flag了
            // The marker goes right after the new items: with 5 new items they take indexes 0 to 4
            // and the marker takes index 5. That index stays valid because TAIL fetches only
            // append below it.
            readingHerePosition = data.size
            val itemsWithReadingHere = ArrayList(data)
            itemsWithReadingHere.add(NewsListQuickAdapter.ListItem.createReadingHereIndicator(getChannelName()))
            adapter.addData(0, itemsWithReadingHere)
        } else {
            adapter.addData(0, data)
        }
        // Jumps to the top so the newly inserted items are visible.
        recyclerView.scrollToPosition(0)
    }

    /**
     * 正常追加在尾部
     */
    private fun appendData(data: List<NewsListQuickAdapter.ListItem>) {
        adapter.addData(data)
    }

    /**
     * 结束
     */
    internal fun finishLoading(succeeded: Boolean? = null, pos: FetchPosition = fetchPosition) {
        // pos defaults to the last fetch position when a caller passes none.
        when (pos) {
            FetchPosition.HEAD -> {
                adapter.setEnableLoadMore(true)
                easyRefreshLayout.refreshComplete()
            }
            FetchPosition.TAIL -> {
                // A null result counts as failure, the same as false.
                if (succeeded == true) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreFail()
                }
            }
            else -> {
                /* NOTHING HAPPEN HERE*/
            }
        }
        setLoading(false)
    }

    override fun showRetryDialog(msg: String, callback: () -> Unit) {
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry) {
                    callback()
                }.show()
    }

    /**
     * 警告类型觉得显示也不用用户去点击
     */
    override fun showWarningDialog(msg: String) {
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Tells fetch and finishLoading whether items go to the top or the bottom, and which loading
     * indicator to close.
     */
    enum class FetchPosition {
        /**
         * Fetch data to the top of the list (Pull to refresh)
         */
        HEAD,
        /**
         * Fetch data to the end of the list (Pull to load more)
         */
        TAIL
    }

}
