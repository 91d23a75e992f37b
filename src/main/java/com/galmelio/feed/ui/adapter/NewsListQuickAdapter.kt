/*
 * Shows a feed of news and video entries in a RecyclerView, choosing a data-bound row layout for
 * each entry from its item type. Entries are wrapped as ListItem values whose type is picked from
 * the NewsDetailModel and the adapter's AdapterType. The delegate registered in init maps each
 * type's ordinal to a layout, createBaseViewHolder inflates it with data binding, and convert
 * fills the binding. Clicks are turned into EventBus events, so the screen reacts to EventData
 * posts rather than to callbacks. The background colour and the related-header title are looked up
 * once and cached in fields for later binds.
 */
package com.galmelio.feed.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.galmelio.feed.BR
import com.galmelio.feed.R
import com.galmelio.feed.common.EventData
import com.galmelio.feed.data.model.NewsDetailModel
import com.galmelio.feed.data.viewmodel.RvItemWithVideoPlayerViewModel
import com.trello.rxlifecycle2.LifecycleProvider

import org.greenrobot.eventbus.EventBus

class NewsListQuickAdapter<out L>(
        private val ctx: Context,
        private val lifecycleProvider: LifecycleProvider<L>,
        private val adapterType: AdapterType) : BaseQuickAdapter<NewsListQuickAdapter.ListItem, NewsListQuickAdapter.Companion.ViewHolder>(null) {

    /**
     * Fixed per adapter instance; it drives item-type selection, click events, the row background
     * colour and the header title.
     */
    enum class AdapterType {
        NEWS,
        VIDEO,
        RELATED_NEWS,
        RELATED_VIDEO
    }

    /**
     * Ordinals serve as RecyclerView view-type ids, and registration also uses ordinals, so
     * reordering entries keeps both sides consistent.
     */
    enum class ItemType {
        TEXT, // news with no image
        IMAGE, // news with 1~2 image(s)
        IMAGE_LIST, // news with 3 or more images
        VIDEO_THUMB, // related news with video
        VIDEO_PLAYER, // news with video
        RELATED_VIDEO_THUMB, // related video
        READING_HERE, // reading position indicator
        RELATED_HEADER // 相关新闻/视频
    }

    companion object {
        class ViewHolder : BaseViewHolder {
            /**
             * Only the binding constructor sets this, and convert reads it, so a holder built from
             * a bare View would throw UninitializedPropertyAccessException when bound.
             */
            lateinit var binding: ViewDataBinding

            constructor(view: View) : super(view)

            constructor(binding: ViewDataBinding) : this(binding.root) {
                this.binding = binding
            }
        }
    }

    val type: AdapterType
        get() = adapterType

    /**
     * Null until the first convert call, then reused, since adapterType never changes.
     */
    private var backgroundColor: Int? = null

    data class ListItem(
            var type: ItemType,
            var data: Any? = null
    ) {
        companion object {
            fun from(model: NewsDetailModel,
                     adapterType: AdapterType
            ): ListItem {
                // Video is checked first, so a model with video and five images in RELATED_NEWS
                // becomes VIDEO_THUMB; without video, imageSize 2 gives IMAGE and 3 gives
                // IMAGE_LIST.
                val itemType = when {
                    model.hasVideo -> when (adapterType) {
                        AdapterType.NEWS -> ItemType.VIDEO_PLAYER
                        AdapterType.VIDEO -> ItemType.VIDEO_PLAYER
                        AdapterType.RELATED_NEWS -> ItemType.VIDEO_THUMB
                        AdapterType.RELATED_VIDEO -> ItemType.RELATED_VIDEO_THUMB
                    }
                    model.hasImage && model.imageSize < 3 -> ItemType.IMAGE
                    model.hasImage && model.imageSize >= 3 -> ItemType.IMAGE_LIST
                    else -> ItemType.TEXT
                }
                return ListItem(itemType, model)
            }

            fun createReadingHereIndicator(channelName: String): ListItem {
                // The channel name is stored as data so the click handler can read it back as a
                // String.
                return ListItem(ItemType.READING_HERE, channelName)
            }

            fun createRelatedNewsHeader(): ListItem = ListItem(ItemType.RELATED_HEADER)
        }
    }

    init {
        setMultiTypeDelegate(object : MultiTypeDelegate<ListItem>() {
            // A null item falls back to the TEXT layout.
            override fun getItemType(item: ListItem?): Int = item?.type?.ordinal
                    ?: ItemType.TEXT.ordinal
        })
        // Every ItemType has a layout registered here, so no view type lacks one.
        with(multiTypeDelegate) {
            registerItemType(ItemType.TEXT.ordinal, R.layout.listitem_news_text)
            registerItemType(ItemType.IMAGE.ordinal, R.layout.listitem_news_image)
            registerItemType(ItemType.IMAGE_LIST.ordinal, R.layout.listitem_news_image_list)
            registerItemType(ItemType.VIDEO_THUMB.ordinal, R.layout.listitem_news_video_thumb)
            registerItemType(ItemType.VIDEO_PLAYER.ordinal, R.layout.listitem_news_video_player)
            registerItemType(ItemType.RELATED_VIDEO_THUMB.ordinal, R.layout.listitem_related_video_thumb)
            registerItemType(ItemType.READING_HERE.ordinal, R.layout.listitem_reading_here)
            registerItemType(ItemType.RELATED_HEADER.ordinal, R.layout.listitem_related_header)
        }

        // The casts here depend on how items were built: news types must hold a NewsDetailModel
        // and READING_HERE a String.
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            // In NEWS and VIDEO adapters, RELATED_VIDEO_THUMB and RELATED_HEADER rows do nothing
            // on click.
            when (adapterType) {
                AdapterType.NEWS, AdapterType.VIDEO -> {
                    when (item.type) {
                        ItemType.TEXT, ItemType.IMAGE,
                        ItemType.IMAGE_LIST, ItemType.VIDEO_THUMB,
                        ItemType.VIDEO_PLAYER -> {
                            val news = item.data as NewsDetailModel
                            EventBus.getDefault().post(EventData.OnNewsItemClickedEventData(news))
                        }
                        ItemType.READING_HERE -> {
                            val channelName = item.data as String
                            EventBus.getDefault().post(EventData.OnRefreshNewsListEventData(channelName))
                        }
                        else -> { }
                    }
                }
                AdapterType.RELATED_NEWS, AdapterType.RELATED_VIDEO -> {
                    // In related adapters every row except the header posts a related-item event
                    // with its model.
                    if (item.type != ItemType.RELATED_HEADER) {
                        val news = item.data as NewsDetailModel
                        EventBus.getDefault().post(EventData.OnRelatedItemClickedEventData(news))
                    }
                }
            }
        }
    }

    override fun convert(helper: ViewHolder, item: ListItem?) {
        val binding = helper.binding

        val rootView = binding.root
        if (backgroundColor == null) {
            val backgroundColorRes =
                    if (type == AdapterType.NEWS) {
                        R.color.viewBackground
                    } else {
                        R.color.listItemBackgroundReduced
                    }
            backgroundColor = ResourcesCompat.getColor(rootView.resources, backgroundColorRes, rootView.context.theme)
        }
        binding.setVariable(BR.backgroundColor, backgroundColor)

        when (item?.type) {
            ItemType.VIDEO_PLAYER -> {
                val news = item.data as NewsDetailModel
                // A new view model is created on every bind, giving each recycled row its own
                // player state.
                binding.setVariable(BR.viewModel, RvItemWithVideoPlayerViewModel(ctx, lifecycleProvider, news))
            }
            // The reading-here row only needs the background colour set above.
            ItemType.READING_HERE -> {
                // do nothing here
            }
            ItemType.RELATED_HEADER -> {
                // The cached title is used once present; in NEWS or VIDEO adapters it stays null,
                // so the lookup runs on each bind and returns null.
                binding.setVariable(BR.title, relatedHeaderTitle ?: getRelatedHeaderTitle(rootView.resources))
            }
            else -> {
                binding.setVariable(BR.model, item?.data as NewsDetailModel)
            }
        }
    }

    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): ViewHolder {
        // Every holder is created from a binding, which is what makes the binding property set
        // before convert reads it.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        return ViewHolder(binding)
    }

    private var relatedHeaderTitle: String? = null
    private fun getRelatedHeaderTitle(res: Resources): String? {
        // Only the two related adapter types have a header title; other types store null.
        relatedHeaderTitle = when (type) {
            AdapterType.RELATED_NEWS -> res.getString(R.string.related_news)
            AdapterType.RELATED_VIDEO -> res.getString(R.string.related_videos)
            else -> null
        }
        return relatedHeaderTitle
    }
}
