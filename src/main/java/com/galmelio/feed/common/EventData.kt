package com.galmelio.feed.common

import com.galmelio.feed.data.model.NewsDetailModel

/**
 * Payload types grouped here, one per event posted when a list item is clicked or a list is
 * refreshed.
 */
class EventData {

    ///
    /// This is a EventData for a related item that has been clicked.
    /// @field item - the item that has been clicked.
    ///
    data class OnRelatedItemClickedEventData(val item: NewsDetailModel)

    ///
    /// This is a EventData for a news item that has been clicked.
    /// @field item - the item that has been clicked.
    ///
    data class OnNewsItemClickedEventData(val item: NewsDetailModel)

    ///
    /// This is a EventData for refreshing a news list.
    /// @field channelName - contains the channel name.
    ///
    data class OnRefreshNewsListEventData(val channelName: String)
}
