/*
 * Turns a count into a short display string, choosing the Chinese ten-thousand unit or the K/M/G/T
 * scale by the device language, which is read once. Negative values recurse on the magnitude and
 * get a leading minus, and the shared formatter keeps at most two decimals and drops trailing
 * zeros.
 */
package com.galmelio.feed.util

import java.text.DecimalFormat
import java.util.Locale

class NumberUtil {

    companion object {

        private val decimalFormatter: DecimalFormat by lazy {
            DecimalFormat("#.##")
        }
        private val defaultLanguage: String by lazy {
            Locale.getDefault().language
        }

        fun abbreviateForChina(value: Long): String {
            return when {
                value < 0 -> "-" + abbreviateForChina(-value)
                // Example: 123456 becomes 12.35万, since 123456 / 10000.0 = 12.3456 is rounded to
                // two places.
                value < 10000 -> value.toString()
                else -> decimalFormatter.format(value / 10000.0) + "万"
            }
        }

        fun abbreviateForUs(value: Long): String {
            return when {
                value < 0 -> "-" + abbreviateForUs(-value)
                value < 1000L -> value.toString()
                // Example: 1500 gives 1500 / 1e3 = 1.5, shown as 1.5K.
                value in 1000L..999999L -> decimalFormatter.format(value / 1e3) + "K"
                value in 1000000L..999999999L -> decimalFormatter.format(value / 1e6) + "M"
                value in 1000000000L..999999999999L -> decimalFormatter.format(value / 1e9) + "G"
                else -> decimalFormatter.format(value / 1e12) + "T"
            }
        }

        @JvmStatic
        fun abbreviate(value: Long): String {
            return when {
                // The language is cached on first use, so a later locale change is not picked up.
                defaultLanguage.startsWith("zh", true) -> abbreviateForChina(value)
                else -> abbreviateForUs(value)
            }
        }
    }


}
