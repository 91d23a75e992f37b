/*
 * Shared constants: a retry limit of three and a video channel title.
 */
package com.galmelio.feed.common

class C {
    companion object {
        const val MAX_RETRY_TIMES = 3
        const val VIDEO_CHANNEL_TITLE = "视频"
    }
}
