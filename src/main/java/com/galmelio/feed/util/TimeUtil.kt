/*
 * Converts between Unix timestamps in whole seconds and wall-clock forms: the current time, parsed
 * date strings and relative-time text.
 */
package com.galmelio.feed.util

import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class TimeUtil {
    companion object {
        private var millisecondToSecond: Long = 1000

        fun getCurrentTimestamp(): Long = System.currentTimeMillis() / millisecondToSecond

        @Throws(ParseException::class)
        fun timestampFromString(datetime: String?, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
            // A null datetime falls back to now; a non-matching string throws ParseException, and
            // parsing uses the default time zone.
            if (datetime != null) {
                val sdf = SimpleDateFormat(pattern, Locale.CHINA)
                val date = sdf.parse(datetime)
                return date.time / millisecondToSecond
            }
            return getCurrentTimestamp()
        }

        @JvmStatic
        fun fromNow(timestamp: Long): String = DateUtils.getRelativeTimeSpanString(timestamp * millisecondToSecond).toString()
    }
}
