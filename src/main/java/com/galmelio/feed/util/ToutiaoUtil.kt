/*
 * Holds one process-wide, mutable pair of endpoint URLs, null until assigned.
 */
package com.galmelio.feed.util

object ToutiaoUtil {
    var domain: Domain? = null

    data class Domain(
            var mainUrl: String?,
            var loggingUrl: String?
    )
}
