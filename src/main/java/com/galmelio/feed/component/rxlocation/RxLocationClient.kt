/*
 * Holds one shared location client for the app, configured once to request addresses. Each
 * locate() wraps the caller's listener in a one-shot proxy that detaches itself, stops the client
 * and forwards the first result.
 */
package com.galmelio.feed.component.rxlocation

import android.annotation.SuppressLint
import android.util.Log
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.galmelio.feed.App
import com.galmelio.feed.BuildConfig

object RxLocationClient {

    @SuppressLint("StaticFieldLeak")
    private val locationClient: LocationClient

    private val tag = RxLocationClient::class.java.simpleName

    init {
        val option = LocationClientOption()
        option.setIsNeedAddress(true)

        locationClient = LocationClient(App.instance, option)
    }


    fun locate(listener: BDAbstractLocationListener) {
        val proxyListener = object : BDAbstractLocationListener() {
            override fun onReceiveLocation(resultData: BDLocation?) {
                if (BuildConfig.OUTPUT_LOG == true) {
                    Log.d(tag, "onReceiveLocation: $resultData")
                }
                // Detaching before forwarding means this proxy handles only the first result;
                // stopping keeps the client idle until the next locate() starts it.
                locationClient.unRegisterLocationListener(this)
                locationClient.stop()
                listener.onReceiveLocation(resultData)
            }
        }

        locationClient.registerLocationListener(proxyListener)
        // When the client is already running, for example during an overlapping locate(), the new
        // proxy only registers and waits for the next result.
        if (!locationClient.isStarted) {
            locationClient.start()
        }
    }


    fun getLastKnownLocation(): BDLocation? {
        return locationClient.lastKnownLocation
    }
}
