/*
 * Maps a JSON related-news response onto nullable Kotlin properties through LoganSquare: a
 * message, plus a data block with log info, a read count and a list of related news items. After
 * parsing, callers turn each RelatedNews into a ToutiaoNewsDetailModel with toModel, passing a
 * Context. Image and video conversion is handed to the helpers on
 * ToutiaoStreamResponseEntity.Data, so both entities build the same model types.
 */
package com.galmelio.feed.data.entity.toutiao

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.data.model.toutiao.ToutiaoNewsDetailModel
import com.galmelio.feed.util.TimeUtil

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which LoganSquare needs to create the object before it fills the vars.
 */
@JsonObject
data class ToutiaoInformationResponseEntity(@JsonField var message: String? = null,
                                            @JsonField var data: Data? = null) {

    @JsonObject
    data class Data(@JsonField var log_pb: LogPb? = null,
                    @JsonField var read_count: Long? = null,
                    @JsonField var related_news: List<RelatedNews>? = null) {

        /**
         * One related article as the server sends it; many fields are mapped only for parsing, and
         * toModel reads just a subset of them.
         */
        @JsonObject
        data class RelatedNews(@JsonField var log_pb: LogPb? = null,
                               @JsonField var media_name: String? = null,
                               @JsonField var ban_comment: Int? = null,
                               @JsonField(name = arrayOf("abstract")) var abstract_text: String? = null,
                               @JsonField var video_detail_info: ToutiaoStreamResponseEntity.Data.VideoDetailInfo? = null,
                               @JsonField var display_title: String? = null,
                               @JsonField var ban_bury: Int? = null,
                               @JsonField var article_type: Int? = null,
                               @JsonField var tag: String? = null,
                               @JsonField var has_m3u8_video: Int? = null,
                               @JsonField var keywords: String? = null,
                               @JsonField var video_duration: Long? = null,
                               @JsonField var text_count: Long? = null,
                               @JsonField var has_mp4_video: Int? = null,
                               @JsonField var aggr_type: Int? = null,
                               @JsonField var article_sub_type: Int? = null,
                               @JsonField var group_flags: Int? = null,
                               @JsonField var bury_count: Int? = null,
                               @JsonField var title: String? = null,
                               @JsonField var has_video: Boolean? = null,
                               @JsonField var share_url: String? = null,
                               @JsonField var show_portrait_article: Boolean? = null,
                               @JsonField var source: String? = null,
                               @JsonField var comment_count: Long? = null,
                               @JsonField var article_url: String? = null,
                               @JsonField var video_proportion_article: Double? = null,
                               @JsonField var share_count: Long? = null,
                               @JsonField var repin_count: Long? = null,
                               @JsonField var publish_time: Long? = null,
                               @JsonField var ban_danmaku: Int? = null,
                               @JsonField var image_list: List<ToutiaoStreamResponseEntity.Data.Image>? = null,
                               @JsonField var tag_id: Long? = null,
                               @JsonField var item_id: Long? = null,
                               @JsonField var danmaku_count: Int? = null,
                               @JsonField var display_url: String? = null,
                               @JsonField var url: String? = null,
                               @JsonField var level: Int? = null,
                               @JsonField var digg_count: Long? = null,
                               @JsonField var behot_time: Long? = null,
                               @JsonField var hot: Int? = null,
                               @JsonField var ban_action: Int? = null,
                               @JsonField var preload_web: Int? = null,
                               @JsonField var has_image: Boolean? = null,
                               @JsonField var video_style: Int? = null,
                               @JsonField var group_id: Long? = null,
                               @JsonField var image_count: Int? = null,
                               @JsonField var middle_image: ToutiaoStreamResponseEntity.Data.Image? = null) {
            // Returns null when middle_image or its url is null or empty. Otherwise it returns a
            // list of at most one image, and that list is empty when tryConvertImage yields null,
            // because listOfNotNull drops the null.
            private fun getImages(): List<NewsDetailModel.Image>? =
                    middle_image.let {
                        if (it?.url.isNullOrEmpty()) null
                        else listOfNotNull(ToutiaoStreamResponseEntity.Data.tryConvertImage(it))
                    }

            private fun getVideo(): NewsDetailModel.Video? {
                // Copying the mutable property into a local val lets the null check smart-cast, so
                // the non-null value is what tryConvertVideo receives.
                val videoDetailInfo = video_detail_info
                // Only an explicit true counts, so a has_video of null or false gives no video
                // even when video_detail_info is present.
                return if (has_video == true && videoDetailInfo != null) ToutiaoStreamResponseEntity.Data.tryConvertVideo(video_duration, videoDetailInfo)
                else null
            }

            // title and abstract_text must be non-null, or the !! throws a NullPointerException. A
            // null item_id becomes the text "null". The URL falls back in order: share_url, then
            // display_url, then article_url, then "". For example, with only article_url set, that
            // value is used. A missing behot_time takes the current timestamp. A tag becomes a
            // one-element list, and no tag gives null. ctx is set on the model after it is built.
            fun toModel(ctx: Context): ToutiaoNewsDetailModel =
                    ToutiaoNewsDetailModel(
                            item_id.toString(),
                            title!!,
                            abstract_text!!,
                            share_url ?: display_url ?: article_url ?: "",
                            media_name ?: "",
                            publish_time ?: 0L,
                            behot_time ?: TimeUtil.getCurrentTimestamp(),
                            NewsDetailModel.Comment(comment_count ?: 0L),
                            tag?.let { listOf(it) },
                            null,
                            getImages(),
                            getVideo()).also { it.ctx = ctx }
        }

        /**
         * Keeps only impr_id from the log block; other keys in that object are not mapped.
         */
        @JsonObject
        data class LogPb(@JsonField var impr_id: String? = null)
    }
}
