/*
 * Posts an app log config request through Retrofit and takes both host and path from
 * SettingUtil.additionParams when present, otherwise falling back to fixed defaults. Each create()
 * call builds a fresh Retrofit proxy against url.
 */
package com.galmelio.feed.api.toutiao

import com.github.aurae.retrofit2.LoganSquareConverterFactory
import com.galmelio.feed.api.HttpClientFactory
import com.galmelio.feed.data.entity.toutiao.ToutiaoAppLogConfigRequestEntity
import com.galmelio.feed.data.entity.toutiao.ToutiaoAppLogConfigResponseEntity
import com.galmelio.feed.util.SettingUtil
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ToutiaoAppLogConfigService {
    @POST
    fun call(
            @Url appLogConfigPath: String = SettingUtil.additionParams?.app_log_config_path ?: "service/2/app_log_config/",
            @Body entity: ToutiaoAppLogConfigRequestEntity
    ): Observable<ToutiaoAppLogConfigResponseEntity>

    companion object Factory {
        private val DEFAULT_HOST = "https://log.snssdk.com/"

        val url: String = SettingUtil.additionParams?.app_log_config_host ?: DEFAULT_HOST

        fun create(): ToutiaoAppLogConfigService {
            val retrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .client(HttpClientFactory.httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(LoganSquareConverterFactory.create())
                    .build()

            return retrofit.create(ToutiaoAppLogConfigService::class.java)
        }
    }
}
