/*
 * Drives the main screen: it binds the layout, builds a pager adapter whose pages come from the
 * model's channel list, and loads server params for that list. fetchParams gets a location, asks
 * the model for params by province and retries with growing delays. On success it stores the
 * result, then refreshes the adapter and tab strip on the main thread. bind must run before
 * fetchParams or currentChannel, because both read the lateinit binding. The running fetch is kept
 * in paramsFetch so that cancelFetchParams can dispose it.
 */
package com.galmelio.feed.data.viewmodel

import android.content.res.Resources
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentPagerAdapter
import android.util.Log

import com.galmelio.feed.BuildConfig
import com.galmelio.feed.R
import com.galmelio.feed.common.C
import com.galmelio.feed.common.EventData
import com.galmelio.feed.data.model.ChannelModel
import com.galmelio.feed.data.model.MainModel
import com.galmelio.feed.databinding.ActivityMainBinding
import com.galmelio.feed.ui.activity.MainActivity
import com.galmelio.feed.ui.fragment.NewsListFragment
import com.galmelio.feed.util.LocationUtil
import com.galmelio.feed.util.SdkUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import kotlin.math.pow

import org.greenrobot.eventbus.EventBus

/**
 * Main activity view model.
 */
class MainViewModel(var activity: MainActivity, var model: MainModel) :
        BaseViewModel() {

    lateinit var binding: ActivityMainBinding

    /**
     * Created on first use. While model.channels is null the count is 0, so the pager shows no
     * pages until params arrive and notifyDataSetChanged runs.
     */
    val adapter by lazy {
        object : FragmentPagerAdapter(activity.supportFragmentManager) {
            override fun getItem(position: Int) = NewsListFragment.create(model.channels?.get(position))

            override fun getCount() = model.channels?.size ?: 0

            override fun getPageTitle(position: Int) = model.channels?.get(position)?.title ?: ""
        }
    }

    val tag: String
        get() = MainViewModel::class.java.simpleName

    val resources: Resources
        get() = activity.resources

    /** The running params fetch with its retries, disposed when the activity is destroyed. */
    private var paramsFetch: Disposable? = null

    fun bind(binding: ActivityMainBinding) {
        this.binding = binding

        binding.viewModel = this
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        // The listener receives the clicked tab index. Channels or the title being null throws
        // here instead of posting an event with an empty title.
        binding.tabLayout.setOnTabClickListener {
            val channelTitle = model.channels?.get(it)?.title ?: throw IllegalStateException("Null tab title!")


            EventBus.getDefault().post(EventData.OnRefreshNewsListEventData(channelTitle))
            SdkUtil.onClickChannel(activity, channelTitle)
        }
    }

    /** Get current channel model */
    val currentChannel: ChannelModel?
        get() = model.channels?.get(binding.viewPager.currentItem)

    /** Fetch network server params */
    fun fetchParams() {

        setLoading(true)

        // Each failure is paired with one of the values 1..4: the first three start a retry and the
        // fourth is rethrown into the error handler.
        paramsFetch = LocationUtil.getLocationObservable()
                .flatMap { model.fetchParams(it.province!!) }
                .retryWhen { errors ->
                    errors.zipWith(Observable.range(1, C.MAX_RETRY_TIMES + 1), BiFunction<Throwable, Int, Int> { e, times -> if (times > C.MAX_RETRY_TIMES) throw e else times })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                // Runs once for each retry that is about to start, on the main
                                // thread because of the observeOn above, so touching resources and
                                // views is allowed.
                                val warningMessage = resources.getString(R.string.network_warning)
                                showWarningDialog(warningMessage)
                            }
                            .flatMap {
                                if (BuildConfig.OUTPUT_LOG == true)
                                    Log.d(tag, "Retry fetch main model times $it")
                                // Retry n waits 5^n seconds: the first retry waits 5 s, the second
                                // 25 s, the third 125 s.
                                Observable.timer(5.0.pow(it.toDouble()).toLong(), TimeUnit.SECONDS)
                            }
                }
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The params are stored before the adapter is notified, so getCount and
                    // getItem read the new channels. Calling setViewPager again rebuilds the tabs
                    // from the updated adapter.
                    model.setParams(it)
                    adapter.notifyDataSetChanged()
                    binding.tabLayout.setViewPager(binding.viewPager)
                    setLoading(false)
                    SdkUtil.onFetchClientParams(activity, it)
                }, {
                    // Runs only once the retries are used up. The retry action restarts the whole
                    // chain from the location lookup and replaces paramsFetch.
                    val errorMessage = resources.getString(R.string.fetch_main_model_failed)
                    showRetryDialog(errorMessage) {
                        fetchParams()
                    }
                    setLoading(false)
                })
    }

    /** Stops a params fetch that is still running, so nothing touches the destroyed activity. */
    fun cancelFetchParams() {
        // Does nothing if fetchParams never ran.
        paramsFetch?.dispose()
    }

    /**
     * The indefinite length keeps the message on screen until the user taps retry.
     */
    override fun showRetryDialog(msg: String, callback: () -> Unit) {
        Snackbar.make(binding.viewPagerLayout, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry) { callback() }
                .show()
    }

    /**
     * Warnings close on their own after the long duration and offer no action.
     */
    override fun showWarningDialog(msg: String) {
        Snackbar.make(binding.viewPagerLayout, msg, Snackbar.LENGTH_LONG)
                .show()
    }

}
