/*
 * Loads one batch of news for a channel from the Toutiao feed service and appends it to the shared
 * contents list. fetch chains four steps in order: location, device ident, service domains, then
 * the news stream. From the middle steps it keeps only the domain, which it caches in ToutiaoUtil.
 * The ident and domain steps use cached values when they can and otherwise make network calls. The
 * stream is filtered, de-duplicated and converted to NewsDetailModel, and currentTime carries the
 * newest behot_time from one call to the next.
 */
package com.galmelio.feed.data.model.toutiao

import android.content.Context
import android.os.Build
import android.util.Log

import com.galmelio.feed.BuildConfig
import com.galmelio.feed.api.toutiao.ToutiaoAppLogConfigService
import com.galmelio.feed.api.toutiao.ToutiaoDataService
import com.galmelio.feed.api.toutiao.ToutiaoGetDomainsService
import com.galmelio.feed.data.entity.toutiao.ToutiaoAppLogConfigRequestEntity
import com.galmelio.feed.data.model.ChannelModel
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.data.model.NewsListModel
import com.galmelio.feed.util.DeviceIdentUtil
import com.galmelio.feed.util.LocationUtil
import com.galmelio.feed.util.SdkUtil
import com.galmelio.feed.util.SystemUtil
import com.galmelio.feed.util.TimeUtil
import com.galmelio.feed.util.ToutiaoUtil

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ToutiaoNewsListModel(ctx: Context, channel: ChannelModel) : NewsListModel(ctx, channel) {

    /**
     * This starts at the creation time and only grows, because each streamed item raises it to its
     * behot_time, and it is sent as minBehotTime.
     */
    private var currentTime = TimeUtil.getCurrentTimestamp()

    private val tag: String
        get() = ToutiaoNewsListModel::class.java.simpleName

    // Uses the cached ident when available, otherwise requests it from the network
    private fun getDeviceIdentObservable(): Observable<DeviceIdentUtil.Ident> {
        val fromLocal = Observable.create<DeviceIdentUtil.Ident> { emitter ->
            if (DeviceIdentUtil.ident != null) {
                emitter.onNext(DeviceIdentUtil.ident!!)
            } else if (DeviceIdentUtil.loadFromStorage() != null) {
                emitter.onNext(DeviceIdentUtil.ident!!)
            } else {
                // Completing without a value lets concat move on to the network source.
                emitter.onComplete()
            }
        }
        val fromNetwork: Observable<DeviceIdentUtil.Ident> = ToutiaoAppLogConfigService.Factory.create()
            .call(entity = ToutiaoAppLogConfigRequestEntity.create(ctx))
            .subscribeOn(Schedulers.io())
            .doOnError { SdkUtil.onNetworkFailure(ctx, "ToutiaoAppLogConfigService.call", it.message) }
            .map {
                // This combines the local IMEI and Android id with the install_id and device_id
                // from the server, and emits the result of setIdentData.
                return@map DeviceIdentUtil.setIdentData(
                    SystemUtil.getImei(ctx),
                    SystemUtil.getAndroidId(ctx),
                    it.install_id,
                    it.device_id
                )
            }

        // concat subscribes to the network source only when fromLocal completes empty, and
        // firstOrError turns a network failure into an error for fetch.
        return Observable.concat(fromLocal, fromNetwork)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .toObservable()
    }

    // Uses the cached domain when available, otherwise requests it from the network
    private fun getDomainsObservable(): Observable<ToutiaoUtil.Domain> {
        val fromLocal = Observable.create<ToutiaoUtil.Domain> { emitter ->
            if (ToutiaoUtil.domain != null) {
                emitter.onNext(ToutiaoUtil.domain!!)
            } else {
                emitter.onComplete()
            }
        }
        val fromNetwork: Observable<ToutiaoUtil.Domain> = ToutiaoGetDomainsService.Factory.create()
            .getDomains(deviceType = Build.DEVICE, osApi = Build.VERSION.SDK_INT, osVersion = Build.VERSION.RELEASE)
            .subscribeOn(Schedulers.io())
            .doOnError { SdkUtil.onNetworkFailure(ctx, "ToutiaoGetDomainsService.getDomains", it.message) }
            .map {
                // Any status other than "success" fails the whole fetch.
                if (it.message != "success") {
                    throw Exception("@GetDomainsService -> unknown status: " + it.message)
                }

                val mapping = it.data?.mapping ?: throw Exception("@GetDomainsService -> No mapping filed")
                return@map ToutiaoUtil.Domain(mapping.i, mapping.log)
            }

        return Observable.concat(fromLocal, fromNetwork)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .toObservable()
    }

    private fun getStreamObservable(): Observable<List<NewsDetailModel>> {
        return ToutiaoDataService.Factory.create()
            .getStream(minBehotTime = currentTime.toString(), category = channel.keyword)
            .subscribeOn(Schedulers.io())
            .flatMapIterable {
                // An empty batch is an error, so fetch fails instead of emitting an empty list.
                if (it.data.isNullOrEmpty()) {
                    throw IllegalStateException("Data is null or empty")
                }
                if (BuildConfig.OUTPUT_LOG == true) {
                    Log.d(tag, "data source size: " + it.data!!.size)
                }
                it.data!!.toMutableList()
            }
            .filter {
                if (it.title.isEmpty()) {
                    if (BuildConfig.OUTPUT_LOG == true) {
                        Log.d(tag, "Removed: title is empty")
                    }
                    false
                } else if (it.abstract_text.isNullOrEmpty()) {
                    if (BuildConfig.OUTPUT_LOG == true) {
                        Log.d(tag, "Removed: abstract is empty")
                    }
                    false
                } else if (it.title.contains("他们也在用头条")) {
                    if (BuildConfig.OUTPUT_LOG == true) {
                        Log.d(tag, "Removed: AD -> 他们也在用头条")
                    }
                    false
                } else if (it.media_name?.contains("头条问答") == true
                        || it.media_name?.contains("悟空问答") == true) {
                    if (BuildConfig.OUTPUT_LOG == true) {
                        Log.d(tag, "Removed: 悟空问答")
                    }
                    false
                } else if (it.article_type == 1) {
                    if (BuildConfig.OUTPUT_LOG == true) {
                        Log.d(tag, "Removed: article_type is 1")
                    }
                    false
                } else {
                    true
                }
            }
            .distinct { it.item_id }
            .doOnNext {
                // A null behot_time counts as 0. For example, with currentTime 1000 and items at
                // 1200 and 900, it ends at 1200. This runs before the contentExists filter, so
                // items dropped there still advance the time.
                currentTime = Math.max(it.behot_time ?: 0L, currentTime)
            }
            .map { it.toModel(ctx) as NewsDetailModel }
            .filter { !contentExists(it) }
            .toList()
            .doOnError { SdkUtil.onNetworkFailure(ctx, "ToutiaoDataService.getStream", it.message) }
            .toObservable()
    }

    override fun fetch(): Observable<List<NewsDetailModel>> {
        return LocationUtil.getLocationObservable()
            .flatMap { getDeviceIdentObservable() }
            .flatMap { getDomainsObservable() }
            .doOnNext { ToutiaoUtil.domain = it }
            .flatMap { getStreamObservable() }
            .doOnNext { contents.addAll(it) }
    }
}
