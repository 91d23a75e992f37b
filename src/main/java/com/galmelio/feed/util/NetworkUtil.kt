/*
 * Reports connectivity by reading the active network from the system connectivity service on every
 * property read; nothing is cached.
 */
package com.galmelio.feed.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.galmelio.feed.App

object NetworkUtil {
  // null when there is no active network
  private fun getNetworkInfo(): NetworkInfo? {
    val manager =  (App.instance.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
    return manager.activeNetworkInfo
  }

  /**
   * Returns false when there is no active network, because the null-safe comparison with true
   * fails.
   */
  val networkConnected: Boolean
    get() = getNetworkInfo()?.isAvailable == true

  /**
   * Needs both availability and the Wi-Fi type; the mobile check below works the same way with
   * TYPE_MOBILE.
   */
  val wifiConnected: Boolean
    get() = getNetworkInfo()?.let {
      it.isAvailable && (it.type == ConnectivityManager.TYPE_WIFI)
    } == true

  val mobileConnected: Boolean
    get() = getNetworkInfo()?.let {
      it.isAvailable && (it.type == ConnectivityManager.TYPE_MOBILE)
    } == true
}
