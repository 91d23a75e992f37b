/*
 * Holds the client params (data provider, channel list and extra settings) and loads them,
 * preferring a locally stored copy over a server request. Constructing a MainModel registers a
 * LoganSquare converter for DataProvider, which the Params mapper then uses for the provider
 * field. fetchParams yields a single Params or an error. setParams copies an already loaded Params
 * into this model's fields.
 */
package com.galmelio.feed.data.model

import android.content.Context

import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.typeconverters.EnumValueTypeConverter
import com.galmelio.feed.api.ClientParamsServices
import com.galmelio.feed.data.entity.ClientParamsResponseEntity
import com.galmelio.feed.util.SdkUtil
import com.galmelio.feed.util.SettingUtil

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

class MainModel(ctx: Context) : BaseModel(ctx) {
    enum class DataProvider {
        YNET, TOUTIAO
    }

    @JsonObject
    data class Params(
        @JsonField
        var provider: DataProvider? = null,
        @JsonField
        var channels: List<ChannelModel>? = null,
        @JsonField
        var additionParams: AdditionParams? = null
    )

    @JsonObject
    data class AdditionParams(
        @JsonField
        var app_log_config_host: String? = null,
        @JsonField
        var app_log_config_path: String? = null,
        @JsonField
        var html_image_regex: String? = null,
        @JsonField
        var load_html_manually: Boolean = false,
        @JsonField
        var load_related_news: Boolean = false,
        @JsonField
        var load_related_videos: Boolean = false
    )

    /**
     * Runs on every construction. It needs to happen before any Params is read or written, because
     * the Params mapper looks this converter up once and caches it.
     */
    init {
        // DataProvider is (de)serialized through its enum value
        LoganSquare.registerTypeConverter(DataProvider::class.java, EnumValueTypeConverter(DataProvider::class.java))
    }

    private val tag: String
        get() = MainModel::class.java.simpleName

    var provider: DataProvider? = null
    var channels: List<ChannelModel>? = null
    var additionParams: AdditionParams? = null
    /**
     * Assigns the three references as they are, so null fields in params clear the model's current
     * values.
     */
    fun setParams(params: Params) {
        provider = params.provider
        channels = params.channels
        additionParams = params.additionParams
    }

    // Locally stored params win; otherwise they are fetched from the server and stored
    fun fetchParams(province: String): Observable<Params> {
        // Emits stored params without completing. That is enough, because firstOrError takes the
        // first item and disposes. When nothing is stored it completes empty, so concat moves on
        // to the network.
        val fromLocal: Observable<Params> = Observable.create(ObservableOnSubscribe<Params> { emitter ->
            val params = SettingUtil.loadParams()
            if (params != null) {
                emitter.onNext(params)
            } else {
                emitter.onComplete()
            }
        })
        // Runs the request on the io scheduler. Each response is converted and saved through
        // SettingUtil before it is emitted. Failures are reported through SdkUtil and then still
        // reach the subscriber.
        val fromNetwork = ClientParamsServices.Factory.create().get(province)
                .subscribeOn(Schedulers.io())
                .map { entity: ClientParamsResponseEntity -> entity.toParams() }.doOnNext { params: Params -> SettingUtil.setParams(params, true) }
                .doOnError { error: Throwable -> SdkUtil.onNetworkFailure(ctx, "ClientParamsServices.get", error.message) }
        // concat subscribes to the network only after fromLocal completes. With stored params
        // there is no request. With nothing stored the server answers. If the request emits
        // nothing, firstOrError fails with NoSuchElementException.
        return Observable.concat(fromLocal, fromNetwork)
                .firstOrError()
                .toObservable()
    }
}
