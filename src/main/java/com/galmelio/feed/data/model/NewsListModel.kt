/*
 * Keeps a channel's accumulated news items and declares the fetch contract that subclasses
 * implement.
 */
package com.galmelio.feed.data.model

import android.content.Context

import io.reactivex.Observable

abstract class NewsListModel(ctx: Context, var channel: ChannelModel) : BaseModel(ctx) {
    var contents = arrayListOf<NewsDetailModel>()
    abstract fun fetch(): Observable<List<NewsDetailModel>>

    fun contentExists(content: NewsDetailModel): Boolean {
        val iterator = this.contents.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Items count as duplicates by title alone, whatever their other fields.
            if (item.title == content.title) {
                return true
            }
        }
        return false
    }
}
