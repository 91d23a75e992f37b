package com.galmelio.feed.api

import okhttp3.OkHttpClient

/**
 * The one HTTP client every service in api/ shares.
 */
object HttpClientFactory {
    /**
     * One instance, so every call shares its connection pool and threads.
     */
    val httpClient: OkHttpClient = OkHttpClient()
}
