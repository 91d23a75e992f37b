/*
 * Holds the JSON stream response as LoganSquare entities: a message and a list of Data items, each
 * turned into a ToutiaoNewsDetailModel by Data.toModel. toModel fills the model's text and numbers
 * from Data fields with fallbacks for missing values, and gets its media from two private getters.
 * The images getter goes through convertImageList and tryConvertImage. The video getter goes
 * through tryConvertVideo, which also calls tryConvertImage for the poster. Entries without a
 * usable url or video id become null instead of raising errors, so media in the model is always
 * optional.
 */
package com.galmelio.feed.data.entity.toutiao

import android.content.Context

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.data.model.toutiao.ToutiaoNewsDetailModel

/**
 * Every field is nullable with a null default, so a response missing message or data still parses,
 * and callers must handle a null data list.
 */
@JsonObject
data class ToutiaoStreamResponseEntity(
    @JsonField var message: String? = null,
    @JsonField var data: List<Data>? = null
) {

    /**
     * group_id, item_id and title default to an empty string rather than null, so toModel passes
     * them on without null checks. All other fields stay null when the JSON omits them.
     */
    @JsonObject
    data class Data(
            @JsonField(name = ["abstract"]) var abstract_text: String? = null,
            @JsonField var action_list: List<Action>? = null,
            @JsonField var aggr_type: Int? = null,
            @JsonField var allow_download: Boolean? = null,
            @JsonField var article_sub_type: Int? = null,
            @JsonField var article_type: Int? = null,
            @JsonField var article_url: String? = null,
            @JsonField var ban_comment: Int? = null,
            @JsonField var behot_time: Long? = null,
            @JsonField var bury_count: Int? = null,
            @JsonField var cell_flag: Int? = null,
            @JsonField var cell_layout_style: Int? = null,
            @JsonField var cell_type: Int? = null,
            @JsonField var comment_count: Long? = null,
            @JsonField var cursor: Long? = null,
            @JsonField var digg_count: Int? = null,
            @JsonField var display_url: String? = null,
            @JsonField var forward_info: ForwardInfo? = null,
            @JsonField var group_flags: Int? = null,
            @JsonField var group_id: String = "",
            @JsonField var has_m3u8_video: Boolean? = null,
            @JsonField var has_mp4_video: Int? = null,
            @JsonField var has_video: Boolean? = null,
            @JsonField var hot: Int? = null,
            @JsonField var ignore_web_transform: Int? = null,
            @JsonField var image_list: List<Image>? = null,
            @JsonField(name = ["is_subject"]) var _is_subject: Boolean? = null,
            @JsonField var item_id: String = "",
            @JsonField var item_version: Long? = null,
            @JsonField var large_image_list: List<Image>? = null,
            @JsonField var level: Int? = null,
            @JsonField var like_count: Int? = null,
            @JsonField var media_info: MediaInfo? = null,
            @JsonField var media_name: String? = null,
            @JsonField var publish_time: Long? = null,
            @JsonField var read_count: Long? = null,
            @JsonField var repin_count: Long? = null,
            @JsonField var rid: String? = null,
            @JsonField var share_count: Long? = null,
            @JsonField var share_url: String? = null,
            @JsonField var show_portrait: Boolean? = null,
            @JsonField var show_portrait_article: Boolean? = null,
            @JsonField var source: String? = null,
            @JsonField var source_icon_style: Int? = null,
            @JsonField var source_open_url: Int? = null,
            @JsonField var tag: String? = null,
            @JsonField var tag_id: Long? = null,
            @JsonField var tip: Int? = null,
            @JsonField var title: String = "",
            @JsonField var ugc_recommend: UgcRecommend? = null,
            @JsonField var url: String? = null,
            @JsonField var user_info: UserInfo? = null,
            @JsonField var user_repin: Int? = null,
            @JsonField var verified_content: String? = null,
            @JsonField var video_detail_info: VideoDetailInfo? = null,
            @JsonField var video_duration: Long? = null,
            @JsonField var video_id: String? = null,
            @JsonField var video_style: Int? = null
    ) {
        @JsonObject
        data class Action(
                @JsonField var action: Int? = null,
                @JsonField var desc: String? = null
        )

        @JsonObject
        data class ForwardInfo(
                @JsonField var forward_count: Int? = null
        )

        @JsonObject
        data class Image(
                @JsonField var width: Int? = null,
                @JsonField var height: Int? = null,
                @JsonField var uri: String? = null,
                @JsonField var url: String? = null,
                @JsonField var url_list: List<Url>? = null
        ) {
            @JsonObject
            data class Url(
                    @JsonField var url: String? = null
            )
        }

        @JsonObject
        data class MediaInfo(
                @JsonField var avatar_url: String? = null,
                @JsonField var follow: Boolean? = null,
                @JsonField(name = ["is_star_user"]) var _is_star_user: Boolean? = null,
                @JsonField var media_id: Long? = null,
                @JsonField var name: String? = null,
                @JsonField var recommend_reason: String? = null,
                @JsonField var recommend_type: Int? = null,
                @JsonField var user_id: Long? = null,
                @JsonField var user_verified: Boolean? = null,
                @JsonField var verified_content: String? = null
        )

        @JsonObject
        data class UgcRecommend(
                @JsonField var activity: String? = null,
                @JsonField var reason: String? = null
        )

        @JsonObject
        data class UserInfo(
                @JsonField var avatar_url: String? = null,
                @JsonField var description: String? = null,
                @JsonField var follow: Boolean? = null,
                @JsonField var follower_count: Int? = null,
                @JsonField var name: String? = null,
                @JsonField var user_id: Long? = null,
                @JsonField var user_verified: Boolean? = null
        )

        @JsonObject
        data class VideoDetailInfo(
                @JsonField(name = ["detail_video_large_image"]) var image: Image? = null,
                @JsonField var direct_play: Int? = null,
                @JsonField var group_flags: Long? = null,
                @JsonField var show_pgc_subscribe: Int? = null,
                @JsonField var video_id: String? = null,
                @JsonField var video_preloading_flag: Int? = null,
                @JsonField var video_type: Int? = null,
                @JsonField var video_watch_count: Long? = null,
                @JsonField var video_watching_count: Int? = null
        )

        // Prefers the large images and falls back to the regular image list.
        private val images: List<NewsDetailModel.Image>?
            get() {
                // Falls back only when large_image_list is null or empty. If large_image_list has
                // entries but none has a url, the result is an empty list and image_list is never
                // tried. Example: large_image_list empty, and image_list has two entries of which
                // one lacks a url, so the result holds one image. If both lists are empty, the
                // result is null, not an empty list.
                return if (large_image_list != null && large_image_list!!.isNotEmpty()) {
                    convertImageList(large_image_list!!)
                } else if (image_list != null && image_list!!.isNotEmpty()) {
                    convertImageList(image_list!!)
                } else null
            }

        private val video: NewsDetailModel.Video?
            get() {
                // has_video == true treats a null flag as false. A video is produced only when the
                // flag is set and video_detail_info is present.
                return if (has_video == true && video_detail_info != null) {
                    tryConvertVideo(video_duration, video_detail_info)
                } else {
                    null
                }
            }

        fun toModel(ctx: Context): ToutiaoNewsDetailModel {
            // Kotlin's assert checks only when JVM assertions are enabled. Otherwise mismatched
            // ids pass silently, and item_id becomes the model's id.
            assert(group_id == item_id) { "group_id $group_id must equal to item_id $item_id" }
            // Uses the first non-null of share_url, display_url and article_url. If all three are
            // null, the model gets an empty string.
            val share = share_url ?: display_url ?: article_url
            // A missing comment_count is reported as zero comments.
            val comment = NewsDetailModel.Comment(comment_count ?: 0L)
            // The list holds zero or one element, depending on whether tag is null.
            val tags = listOfNotNull(tag)
            // Missing media_name becomes an empty string. Missing publish_time or behot_time
            // becomes 0, so callers cannot tell a missing time from a real zero.
            return ToutiaoNewsDetailModel(
                    item_id,
                    title,
                    abstract_text!!,
                    share ?: "",
                    media_name ?: "",
                    publish_time ?: 0L,
                    behot_time ?: 0L,
                    comment,
                    tags,
                    null,
                    images,
                    video
            ).apply {
                // The Context is assigned after construction through apply, and the returned model
                // keeps this reference.
                this.ctx = ctx
            }
        }

        companion object {
            /**
             * Keeps the input order and drops every entry that tryConvertImage rejects. A list
             * whose entries all lack a url becomes an empty list.
             */
            fun convertImageList(images: List<Image>): List<NewsDetailModel.Image> {
                return images.mapNotNull {
                    tryConvertImage(it)
                }
            }

            /**
             * Only url is used; uri and url_list are ignored.
             */
            fun tryConvertImage(image: Image?): NewsDetailModel.Image? {
                if (image == null)
                    return null
                val url = image.url
                // Both null and empty urls are rejected, so the model never gets an image without
                // an address.
                if (url == null || url.isEmpty())
                    return null
                // A missing width or height becomes 0. For example, an entry with only a url
                // becomes an image of size 0 by 0.
                return NewsDetailModel.Image(
                        url,
                        image.width ?: 0,
                        image.height ?: 0
                )
            }

            fun tryConvertVideo(
                    duration: Long?,
                    video: VideoDetailInfo?): NewsDetailModel.Video? {
                // Both the null check and the video id check let callers pass unchecked values and
                // get null back.
                if (video == null)
                    return null
                val videoId = video.video_id
                // A video without an id cannot be referenced, so a null or empty id yields no
                // video even when other details are present.
                if (videoId == null || videoId.isEmpty())
                    return null
                // The duration comes from the item's video_duration, not from VideoDetailInfo. The
                // poster and the watch count may each be null.
                return NewsDetailModel.Video(
                        videoId,
                        tryConvertImage(video.image),
                        duration,
                        video.video_watch_count,
                        null
                )
            }
        }
    }
}
