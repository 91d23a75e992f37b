/*
 * Fetches per-client parameters from the API server through a Retrofit interface whose query
 * defaults fill in location, device and build values. Callers share one proxy from
 * Factory.create(), which is built lazily with the common HTTP client, the RxJava2 call adapter
 * and the LoganSquare JSON converter.
 */
package com.galmelio.feed.api

import android.os.Build
import com.github.aurae.retrofit2.LoganSquareConverterFactory
import com.galmelio.feed.App
import com.galmelio.feed.BuildConfig
import com.galmelio.feed.data.entity.ClientParamsResponseEntity
import com.galmelio.feed.util.LocationUtil
import com.galmelio.feed.util.SystemUtil
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ClientParamsServices {
    /**
     * Kotlin evaluates these default arguments on every call, so a caller that passes only
     * province sends the current location and device values. When city, district, imei or
     * android_id is null, Retrofit leaves that query parameter out.
     */
    @GET("api/v1/client/params")
    fun get(
            @Query("province") province: String,
            @Query("provider") provider: String = BuildConfig.PROVIDER,
            @Query("city") city: String? = LocationUtil.location?.city,
            @Query("district") district: String? = LocationUtil.location?.district,
            @Query("imei") imei: String? = SystemUtil.getImei(App.instance.applicationContext),
            @Query("android_id") androidId: String? = SystemUtil.getAndroidId(App.instance.applicationContext),
            @Query("channel") channel: String = BuildConfig.FLAVOR,
            @Query("version") version: String = BuildConfig.VERSION_NAME,
            @Query("version_code") versionCode: Int = BuildConfig.VERSION_CODE,
            @Query("device_model") deviceModel: String = Build.MODEL,
            @Query("android_sdk_int") sdkInt: Int = Build.VERSION.SDK_INT
    ): Observable<ClientParamsResponseEntity>

    companion object Factory {
        // The proxy is built on the first create() call and then reused. The lazy delegate
        // synchronizes by default, so concurrent first calls still get a single proxy.
        private val instance by lazy {
            val retrofit = Retrofit.Builder()
                    .baseUrl(BuildConfig.API_SERVER_HOST)
                    .client(HttpClientFactory.httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(LoganSquareConverterFactory.create())
                    .build()

            retrofit.create(ClientParamsServices::class.java)
        }

        fun create(): ClientParamsServices {
            return instance
        }
    }
}
