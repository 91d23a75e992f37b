/*
 * Requests the get_domains list from a fixed host and parses it into
 * ToutiaoGetDomainsResponseEntity, returned as an Observable. The client identity is fixed in the
 * URL, while the device model and OS values are passed in by the caller.
 */
package com.galmelio.feed.api.toutiao

import com.github.aurae.retrofit2.LoganSquareConverterFactory
import com.galmelio.feed.api.HttpClientFactory
import com.galmelio.feed.data.entity.toutiao.ToutiaoGetDomainsResponseEntity
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ToutiaoGetDomainsService {
    companion object Factory {
        /**
         * Builds a new Retrofit client on every call rather than caching one as ToutiaoDataService
         * does.
         */
        fun create(): ToutiaoGetDomainsService {
            return Retrofit.Builder()
                    .baseUrl("http://dm.toutiao.com/")
                    .client(HttpClientFactory.httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(LoganSquareConverterFactory.create()).build().create(ToutiaoGetDomainsService::class.java)
        }
    }


    /**
     * Has no default arguments, so the caller must pass the device type, API level and OS version
     * explicitly.
     */
    @GET("get_domains/?ac=wifi&channel=baidu&aid=13&app_name=news_article&version_code=532&device_platform=android&uuid=355521071287920&openudid=1eb5c3ee42da9a71&manifest_version_code=532")
    fun getDomains(
            @Query("device_type") deviceType: String,
            @Query("os_api") osApi: Int,
            @Query("os_version") osVersion: String
    ): Observable<ToutiaoGetDomainsResponseEntity>
}
