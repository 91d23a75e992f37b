/*
 * Declares a Retrofit GET endpoint that fetches one page of a channel's data as an RxJava2
 * Observable. The companion object lazily builds a single client that uses the shared HTTP client
 * and parses responses with LoganSquare.
 */
package com.galmelio.feed.api.ynet

import com.github.aurae.retrofit2.LoganSquareConverterFactory
import com.galmelio.feed.api.HttpClientFactory
import com.galmelio.feed.data.entity.ynet.YNetDataResponseEntity
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface YNetDataService {

    @GET("/data/galmelio/")
    fun call(@Query("channelId") channelId:Int, @Query("page") page:Int, @Query("num") num:Int): Observable<YNetDataResponseEntity>

    companion object Factory{
        // The Retrofit setup runs on the first create() call only, and later calls return the same
        // service proxy.
        private val instance: YNetDataService by lazy {
            val retrofit = Retrofit.Builder()
                    .baseUrl("http://t.ynet.cn/")
                    .client(HttpClientFactory.httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(LoganSquareConverterFactory.create())
                    .build()
            retrofit.create(YNetDataService::class.java)
        }

        fun create():YNetDataService{
            return instance
        }
    }
}
