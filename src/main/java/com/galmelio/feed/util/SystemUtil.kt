/*
 * Reads device identifiers, screen metrics and the current locale from Android system services and
 * settings, each through an independent static method taking a Context. Calls share no state
 * beyond a log tag, so they can run in any order.
 */
package com.galmelio.feed.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.galmelio.feed.BuildConfig
import java.util.Locale

class SystemUtil {
    companion object {
        private val tag = SystemUtil::class.java.simpleName

        @SuppressLint("HardwareIds")
        fun getImei(ctx: Context): String? = try {
            val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.getDeviceId()
        } catch (e: Throwable) {
            if (BuildConfig.OUTPUT_LOG == true) {
                Log.d(tag, e.message)
            }
            null
        }

        @SuppressLint("HardwareIds")
        fun getAndroidId(ctx: Context): String? = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)

        /**
         * The new Point gets the default display's width in x and height in y, in pixels.
         */
        fun getScreenSize(ctx: Context): Point {
            val size = Point()
            val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getSize(size)
            return size
        }

        fun getDpi(ctx: Context): String {
            // Intermediate densities map to the next standard bucket above, e.g. TV (213) gives
            // HDPI and 420 gives XXHDPI, while any unlisted density gives "DPI".
            return when(ctx.resources.displayMetrics.densityDpi) {
                DisplayMetrics.DENSITY_LOW -> "LDPI"
                DisplayMetrics.DENSITY_MEDIUM -> "MDPI"
                DisplayMetrics.DENSITY_TV, DisplayMetrics.DENSITY_HIGH -> "HDPI"
                DisplayMetrics.DENSITY_280, DisplayMetrics.DENSITY_XHIGH -> "XHDPI"
                DisplayMetrics.DENSITY_360, DisplayMetrics.DENSITY_400, DisplayMetrics.DENSITY_420, DisplayMetrics.DENSITY_XXHIGH -> "XXHDPI"
                DisplayMetrics.DENSITY_560, DisplayMetrics.DENSITY_XXXHIGH -> "XXXHDPI"
                else -> "DPI"
            }
        }

        @SuppressLint("HardwareIds")
        fun getMacAddress(ctx: Context): String {
            val wm = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wm.connectionInfo.macAddress
        }

        /**
         * From API 24 the configuration holds a locale list, and its first entry is the user's top
         * preference.
         */
        fun currentLocale(ctx: Context): Locale = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            ctx.resources.configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            ctx.resources.configuration.locale
        }
    }
}
