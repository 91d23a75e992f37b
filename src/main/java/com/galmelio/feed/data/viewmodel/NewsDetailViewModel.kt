/*
 * Drives a news detail screen that shows an article either as a WebView placed as the list
 * adapter's header or as a video, with related items appended below. openWeb either loads the
 * article URL directly or fetches the HTML through the model and loads it with a stylesheet link.
 * When the page finishes, or on a polling tick, it asks the page for its height, and the page
 * answers through the JavaScript callback resize, which sizes the WebView. Related items are
 * fetched after the HTML or video URL arrives and are held back until the page finishes loading.
 * setBinding must run before any retry or warning Snackbar is shown, and releaseWebView ends the
 * WebView and the polling.
 */
package com.galmelio.feed.data.viewmodel

import android.annotation.SuppressLint
import android.content.res.Resources
import android.databinding.Bindable
import android.databinding.ViewDataBinding
import android.support.design.widget.Snackbar
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.galmelio.feed.BR
import com.galmelio.feed.BuildConfig
import com.galmelio.feed.R
import com.galmelio.feed.common.C
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter
import com.galmelio.feed.util.SdkUtil
import com.galmelio.feed.util.SettingUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * The class itself is handed to page JavaScript under the name "ViewModel", which is why
 * JavaScript is enabled on the WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
class NewsDetailViewModel(
        private var activity: BaseNewsDetailActivity,
        var model: NewsDetailModel,
        val adapter: NewsListQuickAdapter<ActivityEvent>)
    : BaseViewModel() {

    /**
     * Last height the page reported, in CSS pixels, so resize can skip relayout when nothing
     * changed; replaceModel sets it back to 0 through resize(0f).
     */
    private var currentHtmlHeight: Float = 0f
    private val tag get() = NewsDetailViewModel::class.java.simpleName
    internal val resources: Resources get() = activity.resources

    /**
     * Read by both Snackbar methods through binding.root, so a failing or retrying fetch before
     * setBinding throws an UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewDataBinding

    /**
     * Set when fetchVideoUrl succeeds, and set back to null by replaceModel for VIDEO.
     */
    var videoUrl: String? = null
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.videoUrl)
        }

    var isLoadingHtml: Boolean = false
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.loadingHtml)
        }

    var isLoadingVideoUrl: Boolean = false
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.loadingVideoUrl)
        }

    var isLoadingRelated: Boolean = false
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.loadingRelated)
        }

    /**
     * Not bindable. openUrl and webViewLoadData set it to true, and onPageFinished clears it; it
     * gates both the resize polling and whether related items are added now or later.
     */
    var isLoadingWebView = false
    /**
     * Holds related items that arrived while the page was still loading; onPageFinished adds them
     * once and then nulls this field.
     */
    private var relatedItems: List<NewsListQuickAdapter.ListItem>? = null

    private val urlAboutBlank = "about:blank"
    /**
     * Base URL for injected HTML, so the relative href "android.css" in cssLinkHtml resolves
     * against the app's asset folder.
     */
    private val urlLoadData = "file:///android_asset/"
    private val cssLinkHtml = "<link rel=\"stylesheet\" type=\"text/css\" href=\"android.css\" />"

    val title @Bindable get() = model.title
    val source @Bindable get() = model.source
    val videoWatchCount @Bindable get() = model.videoWatchCount
    val videoThumbnailUrl @Bindable get() = model.videoThumbnailUrl

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun setBinding(binding: ViewDataBinding) {
        this.binding = binding
    }

    /**
     * Created on first access, and that first access also adds it as the adapter's header view, so
     * any method touching webView puts it on screen.
     */
    private val webView by lazy {
        WebView(activity).apply {
            with(settings) {
                defaultTextEncodingName = "UTF-8"
                javaScriptEnabled = true
                builtInZoomControls = false
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
            }

            isHorizontalScrollBarEnabled = false

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    if (BuildConfig.OUTPUT_LOG) Log.d(this@NewsDetailViewModel.tag, "onPageFinished: url is $url")

                    // Height is requested before pending related items are added, so the header is
                    // sized when the list grows.
                    webViewResize()

                    relatedItems?.let {
                        addRelatedItems(it)
                        relatedItems = null
                    }

                    isLoadingWebView = false
                }

                // Every link is loaded inside this same WebView rather than handed to another app.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    view.loadUrl(request.url.toString())
                    return true
                }

                // Back goes back in page history while there is one; returning false otherwise
                // lets the key reach the activity as usual.
                override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
                    return if (event.keyCode == KeyEvent.KEYCODE_BACK && view.canGoBack()) {
                        view.goBack()
                        true
                    } else false
                }
            }

            // Exposes this object's @JavascriptInterface methods, here only resize, to page
            // scripts as window.ViewModel.
            addJavascriptInterface(this@NewsDetailViewModel, "ViewModel")

            adapter.addHeaderView(this)
        }
    }

    fun openWeb() {
        // A null additionParams or a null flag counts as false, which loads model.url directly.
        if (SettingUtil.additionParams?.load_html_manually ?: false) {
            fetchHtml()
        } else {
            openUrl()
        }
    }

    private fun openUrl() {
        isLoadingWebView = true
        webView.loadUrl(model.url)

        // The first tick comes after 1 second, then one every 2 seconds. This tracks height growth
        // after onPageFinished, such as late images, and it stops only when releaseWebView clears
        // compositeDisposable.
        compositeDisposable.add(Observable
                .interval(1, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!isLoadingWebView) webViewResize()
                })
    }

    /**
     * Each failure is paired with an index from range(1, MAX_RETRY_TIMES + 1). An index within
     * bounds shows a warning, waits, and resubscribes, and the index past the bound rethrows. A
     * retry from the dialog starts a new subscription, so the count restarts.
     */
    internal fun fetchHtml() {
        isLoadingHtml = true

        // The fourth error is rethrown by the zip and reaches the failure branch.
        model.fetchHtml()
                .compose(activity.bindToLifecycle())
                .retryWhen { errors ->
                    // Up to 3 retries, waiting 5^n seconds before the n-th one
                    errors
                            .zipWith(Observable.range(1, C.MAX_RETRY_TIMES + 1), BiFunction<Throwable, Int, Int> { e, i -> if (i > C.MAX_RETRY_TIMES) throw e else i })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { showWarningDialog(resources.getString(R.string.network_warning)) }
                            .flatMap {
                                if (BuildConfig.OUTPUT_LOG) Log.d(tag, "fetchHtml retry times: $it")
                                // The timer's single emission after 5^n seconds triggers the
                                // resubscription. With n = 2, 5.0.pow(2.0) = 25.0 gives 25
                                // seconds.
                                Observable.timer(5.0.pow(it.toDouble()).toLong(), TimeUnit.SECONDS)
                            }
                }
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { htmlTxt ->
                            if (BuildConfig.OUTPUT_LOG) Log.d(tag, "onSucceeded@fetchHtml")

                            // isLoadingHtml clears once the data is handed to the WebView, while
                            // isLoadingWebView stays true until onPageFinished.
                            webViewLoadData(htmlTxt)
                            isLoadingHtml = false

                            if (SettingUtil.additionParams?.load_related_news ?: false) fetchRelated()
                        },
                        {
                            if (BuildConfig.OUTPUT_LOG) Log.d(tag, "onFailed@fetchHtml")

                            // An indefinite Snackbar whose action calls fetchHtml again.
                            showRetryDialog(resources.getString(R.string.fetch_news_detail_failed),
                                    { fetchHtml() })

                            isLoadingHtml = false
                        })
    }

    /**
     * Uses the same retry and backoff scheme as fetchHtml, with a warning Snackbar before each
     * wait; on success it publishes videoUrl.
     */
    fun fetchVideoUrl() {
        isLoadingVideoUrl = true

        model.fetchVideoUrl()
                .retryWhen { error ->
                    error
                            .zipWith(Observable.range(1, C.MAX_RETRY_TIMES + 1), BiFunction<Throwable, Int, Int> { e, i -> if (i > C.MAX_RETRY_TIMES) throw e else i })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { showWarningDialog(resources.getString(R.string.network_warning)) }
                            .flatMap {
                                if (BuildConfig.OUTPUT_LOG) Log.d(tag, "Retry fetch main model times $it")
                                // Same backoff as fetchHtml: 5, 25 and 125 seconds, then failure.
                                Observable.timer(5.0.pow(it.toDouble()).toLong(), TimeUnit.SECONDS)
                            }
                }
                .firstOrError()
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (BuildConfig.OUTPUT_LOG) Log.d(tag, "onSucceeded@fetchVideoUrl: $it")

                            videoUrl = it
                            isLoadingVideoUrl = false

                            // Videos use their own flag, load_related_videos, separate from
                            // load_related_news for articles.
                            if (SettingUtil.additionParams?.load_related_videos ?: false) fetchRelated()
                        },
                        {
                            if (BuildConfig.OUTPUT_LOG) Log.d(tag, "onFailed@fetchVideoUrl: ${it.message}")

                            showRetryDialog(resources.getString(R.string.fetch_video_url_failed),
                                    { fetchVideoUrl() })

                            isLoadingVideoUrl = false
                        })
    }

    /**
     * Unlike the other fetches, retries here show no warning, and the final failure only logs and
     * clears isLoadingRelated, with no retry dialog. Each result is turned into a ListItem using
     * the adapter's type.
     */
    private fun fetchRelated() {
        isLoadingRelated = true

        model.fetchRelated()
                .retryWhen { error ->
                    error
                            .zipWith(Observable.range(1, C.MAX_RETRY_TIMES + 1), BiFunction<Throwable, Int, Int> { e, i -> if (i > C.MAX_RETRY_TIMES) throw e else i })
                            .flatMap {
                                if (BuildConfig.OUTPUT_LOG) Log.d(tag, "Retry fetch main model times $it")
                                Observable.timer(5.0.pow(it.toDouble()).toLong(), TimeUnit.SECONDS)
                            }
                }
                .firstOrError()
                .map { it.map { NewsListQuickAdapter.ListItem.from(it, adapter.type) } }
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (BuildConfig.OUTPUT_LOG) Log.d(tag, "Number related news: ${it.size}")

                            // Items arriving while the page still loads are added in onPageFinished
                            if (!isLoadingWebView) addRelatedItems(it) else relatedItems = it

                            isLoadingRelated = false
                        },
                        {
                            if (BuildConfig.OUTPUT_LOG) Log.d(tag, "Cant load related news: $it")

                            isLoadingRelated = false
                        })
    }

    /**
     * The stylesheet link is simply prepended to the fetched HTML, so the page applies android.css
     * from assets; isLoadingWebView stays true until onPageFinished.
     */
    private fun webViewLoadData(data: String) {
        isLoadingWebView = true

        webView.loadDataWithBaseURL(
                urlLoadData,
                cssLinkHtml + data,
                "text/html;charset=UTF-8",
                null, null
        )
    }

    // The page reports its height back through resize()
    internal fun webViewResize() {
        // Loading a javascript: URL runs the script in the current page, which calls resize with
        // document.body.scrollHeight in CSS pixels.
        webView.loadUrl("javascript:ViewModel.resize(document.body.scrollHeight);")
    }

    /**
     * A null list adds nothing. A non-null list, even an empty one, adds a related-news header
     * item followed by the items.
     */
    internal fun addRelatedItems(items: List<NewsListQuickAdapter.ListItem>?) {
        items?.let {
            adapter.addData(NewsListQuickAdapter.ListItem.createRelatedNewsHeader())
            adapter.addData(it)
        }
    }

    /**
     * Clears the list first. For WEB it blanks the page and calls resize(0f), which sizes the view
     * to the screen height; for VIDEO it drops the old URL. It returns this so calls can be
     * chained.
     */
    fun replaceModel(model: NewsDetailModel, viewType: ViewType): NewsDetailViewModel {
        adapter.data.clear()
        adapter.notifyDataSetChanged()

        when(viewType) {
            ViewType.WEB -> {
                webView.loadUrl(urlAboutBlank)
                resize(0f)
            }
            ViewType.VIDEO -> {
                videoUrl = null
            }
        }
        notifyPropertyChanged(BR._all)

        this.model = model

        return this
    }

    /**
     * The header count is above zero once the lazy webView has been created, so the WebView is
     * destroyed only if it exists. Fetch subscriptions are bound to the activity lifecycle, not to
     * compositeDisposable.
     */
    fun releaseWebView() {
        if (adapter.headerLayoutCount > 0) {
            adapter.removeAllHeaderView()

            webView.stopLoading()
            webView.removeAllViews()
            webView.destroy()
        }

        compositeDisposable.clear()
    }

    fun onPlayButtonClicked(view: View) {
        // A fetch already in flight is not started twice, but SdkUtil.onPlayVideo runs on every
        // click.
        if (!isLoadingVideoUrl) fetchVideoUrl()

        SdkUtil.onPlayVideo(activity, model, SdkUtil.FromPage.NEWS_DETAIL)
    }

    /**
     * Called from page JavaScript on a WebView thread, so the layout change is posted to the main
     * thread. With a height of 800 and a density of 2.5, the view becomes 2000 px tall; 0 means
     * full screen height.
     */
    @JavascriptInterface
    fun resize(height: Float) {
        if (BuildConfig.OUTPUT_LOG) Log.d(tag, "HTML height: $height / Current height: $currentHtmlHeight")

        if (currentHtmlHeight != height)
            Observable.just(height)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        activity.resources.displayMetrics.let {
                            val newHeight = if (height == 0f) it.heightPixels
                            else (it.density * height).toInt()

                            webView.layoutParams = LinearLayout.LayoutParams(
                                    it.widthPixels,
                                    newHeight
                            )

                            currentHtmlHeight = height
                        }
                    }
    }

    /**
     * LENGTH_INDEFINITE keeps the message up until the user acts or it is dismissed.
     */
    override fun showRetryDialog(msg: String, callback: () -> Unit) {
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, { callback() })
                .show()
    }

    override fun showWarningDialog(msg: String) {
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Chooses what replaceModel resets: the WebView page and its height, or the video URL.
     */
    enum class ViewType { WEB, VIDEO }
}
