/*
 * Holds a channel response read from JSON by LoganSquare. Each Article converts itself into a
 * NewsDetailModel through toModel. That conversion turns its time strings into timestamps and its
 * image lists into model images.
 */
package com.galmelio.feed.data.entity.ynet

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.util.TimeUtil
import java.text.ParseException

/**
 * Every field is nullable with a null default, so a response missing channelId, channelName or
 * articles still builds.
 */
@JsonObject
data class YNetDataResponseEntity(
        @JsonField var channelId : String? = null,
        @JsonField var channelName : String? = null,
        @JsonField var articles : List<Article>? = null
) {
    @JsonObject
    data class Article(
        @JsonField var newsId: String = "",
        @JsonField var time: String = "",
        @JsonField var updateTime: String = "",
        @JsonField var title: String = "",
        @JsonField var media: String? = null,
        @JsonField var tags: List<String>? = null,
        @JsonField var commentNum: Long? = null,
        @JsonField var description: String? = null,
        @JsonField var content: String? = null,
        @JsonField var ctext: String = "",
        @JsonField var newsUrl: String = "",
        @JsonField var newsUrlHttps: String? = null,
        @JsonField var images: List<Image>? = null,
        @JsonField var smallImages: List<Image>? = null
    ) {
        /**
         * A null media becomes an empty string and a null commentNum becomes a Comment of 0. The
         * last argument is always null.
         */
        @Throws(ParseException::class)
        fun toModel(ctx: Context) = NewsDetailModel(
                newsId,
                title,
                ctext,
                newsUrl,
                media ?: "",
                TimeUtil.timestampFromString(time),
                TimeUtil.timestampFromString(updateTime),
                NewsDetailModel.Comment(commentNum ?: 0),
                tags?.toList(),
                content,
                // falls back to the small images when there is no image list
                convertImages(images) ?: convertImages(smallImages),
                null
        ).apply {
            // ctx is set after construction because it isn't passed to the constructor here.
            this.ctx = ctx
        }

        private fun convertImages(images: List<Image>?): List<NewsDetailModel.Image>? {
            // Returns null only when the list itself is null, which is what triggers the
            // small-image fallback. An empty list is kept as is and blocks that fallback. A
            // missing url, width or height becomes "" or 0.
            return images?.map { NewsDetailModel.Image(it.url ?: "", it.width ?: 0, it.height ?: 0) }
        }

        /**
         * All fields are nullable, so an image entry without a url or size still parses.
         */
        @JsonObject
        data class Image(
            @JsonField var url: String? = null,
            @JsonField var width: Int? = null,
            @JsonField var height: Int? = null
        )
    }
}
