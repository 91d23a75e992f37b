/*
 * Holds one news item as a LoganSquare JSON model with nested Image, Comment and Video types, and
 * derives media flags and URLs from the optional images and video. The open fetch methods return
 * RxJava Observables that report a missing value as an error, so subclasses can override them to
 * load content another way, and json serializes the whole object through LoganSquare.
 */
package com.galmelio.feed.data.model

import android.content.Context
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.galmelio.feed.util.TimeUtil
import io.reactivex.Observable
import java.io.IOException
import javax.inject.Inject

/**
 * Every parameter has a default, so the mapper can build an empty instance and fill its fields one
 * by one; timeUpdated takes TimeUtil.getCurrentTimestamp() when the instance is created.
 */
@JsonObject
open class NewsDetailModel(
    @JsonField var newsId: String = "",
    @JsonField var title: String = "",
    @JsonField var abstractText: String = "",
    @JsonField var url: String = "",
    @JsonField var source: String = "",
    @JsonField var time: Long = 0,
    @JsonField var timeUpdated: Long = TimeUtil.getCurrentTimestamp(),
    @JsonField var comment: Comment = Comment(),
    @JsonField var tags: List<String>? = null,
    @JsonField var html: String? = null,
    @JsonField var images: List<Image>? = null,
    @JsonField var video: Video? = null) {

    @Inject
    lateinit var ctx: Context

    val hasImage get() = images != null && images!!.isNotEmpty()
    val imageSize get() = images?.size ?: 0
    val hasVideo get() = video != null
    val videoWatchCount get() = video?.watch_count ?: 0L

    fun getImageUrl(index: Int): String? {
        // A missing list or an out-of-range index gives null instead of throwing, e.g. index 2
        // with two images.
        return images?.getOrNull(index)?.url
    }

    val videoThumbnailUrl: String? get() {
        // An empty or absent video image URL falls back to the first image's URL, and to null when
        // there are no images.
        return video?.image?.url?.takeIf { it.isNotEmpty() } ?: getImageUrl(0)
    }

    open fun fetchHtml(): Observable<String> {
        // Null or empty html emits an error rather than an empty string, so subscribers must
        // handle onError.
        return html?.takeIf { it.isNotEmpty() }?.let { Observable.just(it) } ?: Observable.error<String>(Exception("No HTML"))
    }

    open fun fetchVideoUrl(): Observable<String> {
        return Observable.error(Exception("Not implemented"))
    }

    open fun fetchRelated(): Observable<ArrayList<NewsDetailModel>> {
        return Observable.error(Exception("Not implemented"))
    }

    @get:Throws(IOException::class)
    val json: String get() = LoganSquare.serialize(this)

    override fun toString(): String {
        return "NewsDetailModel(newsId='$newsId', title='$title', abstractText='$abstractText', hasHtml='${!html.isNullOrEmpty()}' hasImage='$hasImage' hasVideo='$hasVideo')"
    }

    @JsonObject
    data class Image(
        @JsonField var url: String = "",
        @JsonField var width: Int = 0,
        @JsonField var height: Int = 0
    )

    @JsonObject
    data class Comment(
        @JsonField var count: Long = 0
    )

    @JsonObject
    data class Video(
        @JsonField var videoId: String = "",
        @JsonField var image: Image? = null,
        @JsonField var duration: Long? = null,
        @JsonField var watch_count: Long? = null,
        @JsonField var url: String? = null
    )
}
