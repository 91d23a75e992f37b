package com.galmelio.feed.data.model.toutiao

import com.bluelinelabs.logansquare.annotation.JsonObject
import com.galmelio.feed.api.toutiao.ToutiaoDataService
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.util.SettingUtil
import com.galmelio.feed.util.TimeUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * A Toutiao news item: newsId is its item id, which equals its group id. Body, video URL and
 * related news come from the Toutiao APIs.
 */
@JsonObject
class ToutiaoNewsDetailModel(
    newsId: String = "", title: String = "", abstractText: String = "", url: String = "", source: String = "",
    time: Long = 0, timeUpdated: Long = TimeUtil.getCurrentTimestamp(), comment: Comment = Comment(),
    tags: List<String>? = null, html: String? = null, images: List<Image>? = null, video: Video? = null
) : NewsDetailModel(newsId, title, abstractText, url, source, time, timeUpdated, comment, tags, html, images, video) {

    /**
     * The n-th match of the html_image_regex param in the content becomes an img tag with the n-th
     * image_detail URL; matches beyond the listed images stay as they are.
     */
    override fun fetchHtml(): Observable<String> = ToutiaoDataService.create().getContent(newsId)
            .subscribeOn(Schedulers.io())
            .map { response ->
                val content = response.data?.content ?: throw Exception("No HTML")
                val regex = SettingUtil.additionParams?.html_image_regex
                val images = response.image_detail
                // Without the html_image_regex param, or with no image list in the response, the
                // content is returned as it is.
                if (regex.isNullOrEmpty() || images == null) content
                else {
                    // Counts matches in order across the whole replace. With three matches and two
                    // images, the first two become img tags and the third keeps its text.
                    var index = 0
                    // An invalid pattern makes Regex throw here, which ends the stream with that
                    // error.
                    Regex(regex).replace(content) { match ->
                        images.getOrNull(index++)?.url?.let { "<img src=\"$it\" />" } ?: match.value
                    }
                }
            }

    /**
     * With no video the request still goes out, with an empty id. A null URL ends the stream with
     * an error.
     */
    override fun fetchVideoUrl(): Observable<String> = ToutiaoDataService.create().getVideoUrl(video?.videoId ?: "")
            .subscribeOn(Schedulers.io())
            .map { it.getUrl() ?: throw Exception("No video URL") }

    // toModel needs a title and an abstract, so related items without them are left out.
    override fun fetchRelated(): Observable<ArrayList<NewsDetailModel>> = ToutiaoDataService.create().getInformation(newsId)
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.data?.related_news.orEmpty()
                        .filter { it.title != null && it.abstract_text != null }
                        .mapTo(ArrayList<NewsDetailModel>()) { it.toModel(ctx) }
            }
}
