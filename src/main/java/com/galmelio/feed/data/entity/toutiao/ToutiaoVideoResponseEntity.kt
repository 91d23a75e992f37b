/*
 * Models a video-info JSON response parsed with LoganSquare and pulls one playable URL from it.
 * Parsing fills nested Data, VideoList and VideoInfo objects. getUrl walks that tree, picks one
 * VideoInfo slot and Base64-decodes its main_url into text. A missing level anywhere on that path
 * yields null.
 */
package com.galmelio.feed.data.entity.toutiao

import android.util.Base64

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.nio.charset.Charset

@JsonObject
data class ToutiaoVideoResponseEntity(
    @JsonField
    var data: Data? = null
) {

    /**
     * Returns null for null input; otherwise decodes with DEFAULT flags into text in the platform
     * default charset. Malformed Base64 makes Base64.decode throw IllegalArgumentException, which
     * is not caught here.
     */
    fun decodeUrl(encodedUrl: String?): String? {
        if (encodedUrl == null) {
            return null
        }
        return String(Base64.decode(encodedUrl, Base64.DEFAULT),
            charset = Charset.defaultCharset())
    }

    fun getUrl(): String? {
        val videoInfoList = data?.video_list
        // The first non-null slot wins. If video_3 is absent, video_2 is used even when video_1
        // also exists. Only the slot object is checked, so a present video_3 with a null main_url
        // returns null without falling back.
        val videoInfo = videoInfoList?.video_3
            ?: videoInfoList?.video_2
            ?: videoInfoList?.video_1
        return decodeUrl(videoInfo?.main_url)
    }

    /**
     * Every field is nullable or defaulted, so keys missing from the JSON leave nulls, or false
     * for enable_ssl.
     */
    @JsonObject
    data class Data(
        @JsonField
        var status: Int? = null,

        @JsonField
        var user_id: String? = null,

        @JsonField
        var video_id: String? = null,

        @JsonField
        var validate: String? = null,

        @JsonField
        var enable_ssl: Boolean = false,

        @JsonField
        var poster_url: String? = null,

        @JsonField
        var video_duration: Double? = null,

        @JsonField
        var auto_definition: String? = null,

        @JsonField
        var video_list: VideoList? = null
    ) {

        /**
         * The three slots match the JSON keys, and getUrl reads them from video_3 down to video_1.
         */
        @JsonObject
        data class VideoList(
            @JsonField
            var video_1: VideoInfo? = null,

            @JsonField
            var video_2: VideoInfo? = null,

            @JsonField
            var video_3: VideoInfo? = null
        ) {

            /**
             * main_url is the only field read in this file; it holds Base64 text that decodeUrl
             * turns into the URL string.
             */
            @JsonObject
            data class VideoInfo(
                @JsonField
                var definition: String? = null,

                @JsonField
                var vtype: String? = null,

                @JsonField
                var vwidth: Int? = null,

                @JsonField
                var vheight: Int? = null,

                @JsonField
                var bitrate: Int? = null,

                @JsonField
                var size: Long? = null,

                @JsonField
                var codec_type: String? = null,

                @JsonField
                var logo_type: String? = null,

                @JsonField
                var main_url: String? = null,

                @JsonField
                var user_video_proxy: Int? = null,

                @JsonField
                var socket_buffer: Long? = null,

                @JsonField
                var preload_size: Long? = null,

                @JsonField
                var preload_interval: Int? = null,

                @JsonField
                var preload_min_step: Int? = null,

                @JsonField
                var preload_max_step: Int? = null
            )
        }
    }
}
