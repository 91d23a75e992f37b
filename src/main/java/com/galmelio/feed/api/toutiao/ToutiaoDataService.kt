/*
 * Declares the Retrofit endpoints for the news feed, article details, article content and video
 * URL lookups, each returning an RxJava Observable parsed by LoganSquare. One lazily built client
 * serves all four, and its host comes from ToutiaoUtil.domain, so that value must be set before
 * the first create(). Three of the four methods fill device, location and time query values from
 * defaults.
 */
package com.galmelio.feed.api.toutiao

import android.os.Build
import com.github.aurae.retrofit2.LoganSquareConverterFactory
import com.galmelio.feed.api.HttpClientFactory
import com.galmelio.feed.data.entity.toutiao.ToutiaoContentResponseEntity
import com.galmelio.feed.data.entity.toutiao.ToutiaoInformationResponseEntity
import com.galmelio.feed.data.entity.toutiao.ToutiaoStreamResponseEntity
import com.galmelio.feed.data.entity.toutiao.ToutiaoVideoResponseEntity
import com.galmelio.feed.util.DeviceIdentUtil
import com.galmelio.feed.util.LocationUtil
import com.galmelio.feed.util.TimeUtil
import com.galmelio.feed.util.ToutiaoUtil
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ToutiaoDataService {

    companion object Factory {
        /**
         * Built once, on the first create() call. The base URL is read only then, so a later
         * change to ToutiaoUtil.domain never reaches this client.
         */
        private val instance by lazy {
            Retrofit.Builder()
                    .baseUrl("http://${ToutiaoUtil.domain?.mainUrl}")
                    .client(HttpClientFactory.httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(LoganSquareConverterFactory.create()).build().create(ToutiaoDataService::class.java)
        }

        /**
         * Returns the same shared instance on every call. No request is sent until an endpoint's
         * Observable is subscribed.
         */
        fun create(): ToutiaoDataService {
            return instance
        }
    }

    /**
     * Fetches one page of a category's feed, with the page size fixed in the URL and minBehotTime
     * as the caller's paging value. Kotlin evaluates each default at call time, so time, location
     * and identity are current per request. Retrofit drops any query whose value is null, for
     * example all three location fields when LocationUtil.location is null.
     */
    @GET("2/article/v34/stream/?count=20&ac=wifi&channel=baidu&aid=13&app_name=news_article&version_code=532&device_platform=android&manifest_version_code=532")
    fun getStream(
            @Query("min_behot_time") minBehotTime: String,
            @Query("category") category: String,
            @Query("loc_time") localTime: String = TimeUtil.getCurrentTimestamp().toString(),
            @Query("latitude") latitude: String? = LocationUtil.location?.latitude?.toString(),
            @Query("longitude") longitude: String? = LocationUtil.location?.longitude?.toString(),
            @Query("city") city: String? = LocationUtil.location?.city,
            @Query("iid") installId: String? = DeviceIdentUtil.ident?.installId,
            @Query("device_id") deviceId: String? = DeviceIdentUtil.ident?.deviceId,
            @Query("uuid") uuid: String? = DeviceIdentUtil.ident?.uuid,
            @Query("openudid") openUdid: String? = DeviceIdentUtil.ident?.openudid,
            @Query("device_type") deviceType: String = Build.MODEL,
            @Query("os_api") osApi: Int = Build.VERSION.SDK_INT,
            @Query("os_version") osVersion: String = Build.VERSION.RELEASE
    ): Observable<ToutiaoStreamResponseEntity>

    /**
     * Loads details for one article by groupId. The install id goes out as install_id here, where
     * getStream sends the same value as iid.
     */
    @GET("2/article/information/v9/?context=1&from_category=__all__&ac=wifi&channel=baidu&aid=13&app_name=news_article&version_code=532&device_platform=android&manifest_version_code=532")
    fun getInformation(
            @Query("group_id") groupId: String,
            @Query("install_id") installId: String? = DeviceIdentUtil.ident?.installId,
            @Query("device_id") deviceId: String? = DeviceIdentUtil.ident?.deviceId,
            @Query("uuid") uuid: String? = DeviceIdentUtil.ident?.uuid,
            @Query("openudid") openUdid: String? = DeviceIdentUtil.ident?.openudid,
            @Query("device_type") deviceType: String = Build.MODEL,
            @Query("os_api") osApi: Int = Build.VERSION.SDK_INT,
            @Query("os_version") osVersion: String = Build.VERSION.RELEASE
    ): Observable<ToutiaoInformationResponseEntity>

    /**
     * Both {item_id} placeholders receive the same itemId, because Retrofit substitutes every
     * occurrence of a path name. Build.MODEL is sent under device_brand rather than device_type.
     */
    @GET("article/content/11/1/{item_id}/{item_id}/1/?device_platform=android&ssmix=a&manifest_version_code=532&dpi=480&abflag=1&version_code=532&app_name=news_article&ab_client=a1,c2,e1,f1,g2&version_name=5.3.2&ac=wifi&channel=app_download&aid=13&update_version_code=5320")
    fun getContent(
            @Path("item_id") itemId: String,
            @Query("openudid") openUdid: String? = DeviceIdentUtil.ident?.openudid,
            @Query("device_id") deviceId: String? = DeviceIdentUtil.ident?.deviceId,
            @Query("device_brand") deviceType: String = Build.MODEL,
            @Query("os_version") osVersion: String = Build.VERSION.RELEASE
    ): Observable<ToutiaoContentResponseEntity>

    /**
     * Takes only the video id in the path and sends no device or location query values.
     */
    @GET("video/urls/1/toutiao/mp4/{video_id}")
    fun getVideoUrl(
            @Path("video_id") videoId: String
    ): Observable<ToutiaoVideoResponseEntity>

}
