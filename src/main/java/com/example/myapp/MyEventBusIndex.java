/*
 * Gives EventBus a prebuilt table from each subscriber class to its handler methods, so handlers
 * can be found without scanning the class. The static initializer fills the table once, and
 * afterwards getSubscriberInfo only reads it. Each entry names one method and its event type, and
 * the true flag asks EventBus to check superclasses as well.
 */
package com.example.myapp;

import com.galmelio.feed.common.EventData;
import com.galmelio.feed.ui.activity.MainActivity;
import com.galmelio.feed.ui.activity.newsdetail.VideoNewsDetailActivity;
import com.galmelio.feed.ui.activity.newsdetail.WebNewsDetailActivity;
import com.galmelio.feed.ui.fragment.NewsListFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewsItemClicked", EventData.OnNewsItemClickedEventData.class),
        }));

        putIndex(new SimpleSubscriberInfo(NewsListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshNewsList", EventData.OnRefreshNewsListEventData.class),
        }));

        putIndex(new SimpleSubscriberInfo(VideoNewsDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onItemClickedEvent", EventData.OnRelatedItemClickedEventData.class),
        }));

        // WebNewsDetailActivity has the same method name and event type as VideoNewsDetailActivity
        // above, so while both are registered each receives every posted
        // OnRelatedItemClickedEventData.
        putIndex(new SimpleSubscriberInfo(WebNewsDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onItemClickedEvent", EventData.OnRelatedItemClickedEventData.class),
        }));

    }

    /**
     * The map is keyed by subscriber class, so a second entry for the same class would replace the
     * first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Classes that are not listed get null here, and EventBus then finds their handlers
        // through its own lookup.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
