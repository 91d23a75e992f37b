/*
 * Tests the YNet provider's news list through NewsListHarness: the first load, pull-to-refresh
 * with its READING_HERE marker, load more, retries and row layouts. YNet serves pages of 25, and
 * each fetch starts again at page 1 and skips titles already held, so which titles a fetch adds
 * depends on what the list holds. A pull puts new items above the marker and the older rows; a
 * load more appends them at the end. pagesSkipHeldTitlesAndRepeatedTitles calls YNetNewsListModel
 * directly to trace that paging.
 */
package com.galmelio.feed;

import static com.galmelio.feed.NewsListHarness.images;
import static com.galmelio.feed.NewsListHarness.item;
import static com.galmelio.feed.NewsListHarness.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.galmelio.feed.data.model.ChannelModel;
import com.galmelio.feed.data.model.NewsDetailModel;
import com.galmelio.feed.data.model.ynet.YNetNewsListModel;
import com.galmelio.feed.data.viewmodel.NewsListViewModel;
import com.galmelio.feed.databinding.ListitemNewsImageBinding;
import com.galmelio.feed.databinding.ListitemNewsImageListBinding;
import com.galmelio.feed.databinding.ListitemNewsTextBinding;
import com.galmelio.feed.ui.activity.MainActivity;
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter;
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter.ItemType;
import com.galmelio.feed.ui.fragment.NewsListFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news list and its "reading here" row with the YNet provider, whose list asks for pages of 25 until 10 new items came. */
@RunWith(RobolectricTestRunner.class)
public class YNetNewsListTest {
    /**
     * The channel under test, mapped to category "1" in the payload; 科技 is another channel whose
     * page is never shown.
     */
    private static final String CHANNEL = "要闻";
    private NewsListHarness feed;

    @After
    public void tearDown() {
        if (feed != null) feed.close();
    }

    /** Items 新闻1..新闻n; 新闻2, 新闻3 and 新闻4 have 1, 2 and 3 images. */
    private static List<String> items(int n) {
        List<String> items = new ArrayList<>();
        // Item i from 2 to 4 gets i - 1 images, so rows 1..4 hold 0, 1, 2 and 3 images and come
        // out as TEXT, IMAGE, IMAGE, IMAGE_LIST.
        for (int i = 1; i <= n; i++) items.add(item("y" + i, "新闻" + i, "摘要" + i, i >= 2 && i <= 4 ? images("y" + i, i - 1) : ""));
        return items;
    }

    private static List<String> titles(int from, int to) {
        List<String> titles = new ArrayList<>();
        for (int i = from; i <= to; i++) titles.add("新闻" + i);
        return titles;
    }

    /** Starts the app on these items and waits for the visible page's first load. */
    private NewsListFragment start(List<String> items) throws Exception {
        // Provider "ynet" with an empty config object.
        feed = new NewsListHarness(NewsListHarness.data("ynet", "{}", CHANNEL, "1", items));
        feed.launch();
        feed.waitFor("the first page", () -> feed.rows(CHANNEL).size() > 0);
        return feed.list(CHANNEL);
    }

    @Test
    public void visiblePageLoadsItselfPullPutsNewItemsOnTopAndLoadMoreAppends() throws Exception {
        // With 60 items the first load shows page 1, titles 1..25.
        NewsListFragment list = start(items(60));
        assertEquals(titles(1, 25), rows(list));
        assertNotNull(feed.list("科技"));
        assertTrue("a page not shown loads nothing", feed.rows("科技").isEmpty());
        List<NewsListQuickAdapter.ListItem> data = list.getViewModel().getAdapter().getData();
        assertEquals(Arrays.asList(ItemType.TEXT, ItemType.IMAGE, ItemType.IMAGE, ItemType.IMAGE_LIST),
                Arrays.asList(data.get(0).getType(), data.get(1).getType(), data.get(2).getType(), data.get(3).getType()));
        // Each of the first four rows must have inflated the binding class for its item type.
        Class<?>[] layouts = {ListitemNewsTextBinding.class, ListitemNewsImageBinding.class,
                ListitemNewsImageBinding.class, ListitemNewsImageListBinding.class};
        for (int i = 0; i < layouts.length; i++) {
            NewsListQuickAdapter.Companion.ViewHolder holder = (NewsListQuickAdapter.Companion.ViewHolder)
                    NewsListHarness.recyclerView(list).getChildViewHolder(feed.row(list, i));
            assertEquals(layouts[i], holder.binding.getClass());
        }
        // Paging to 科技 and back, then idling the main looper, must not reload the shown page.
        ViewPager pager = ((MainActivity) list.getActivity()).getViewModel().getBinding().viewPager;
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        feed.waitFor("the page shown again", () -> !list.getViewModel().isLoading());
        assertEquals("a page shown again does not load again", titles(1, 25), rows(list));

        // The pull skips the 25 held titles and takes 26..50, placed above the marker and the old
        // rows: 51 rows.
        NewsListHarness.pull(list);
        feed.waitFor("the pulled page", () -> rows(list).size() > 25);
        List<String> expected = titles(26, 50);
        expected.add("READING_HERE");
        expected.addAll(titles(1, 25));
        assertEquals(expected, rows(list));

        // Row 50 is the last of 51; only 51..60 remain, so the list grows to 61.
        feed.row(list, 50); // the last row comes on screen: load more
        feed.waitFor("more rows", () -> rows(list).size() > 51);
        expected.addAll(titles(51, 60));
        assertEquals(expected, rows(list));
    }

    /** A pull while a load-more waits to retry: each page still goes to its own end of the list. */
    @Test
    public void pullDuringALoadMoreKeepsEachPageAtItsEnd() throws Exception {
        NewsListFragment list = start(items(60));
        // The load more's first request fails, leaving a retry pending while its warning shows.
        feed.server.failNext("/data/galmelio/", 1);
        list.getViewModel().fetch(NewsListViewModel.FetchPosition.TAIL);
        String warning = RuntimeEnvironment.getApplication().getString(R.string.network_warning);
        feed.waitFor("the load-more's warning", () -> feed.snackbars.contains(warning), 0);

        // The pull runs while that retry waits: it takes 26..50 for the head, and the retry, now
        // holding 1..50, takes 51..60 for the tail.
        NewsListHarness.pull(list);
        feed.waitFor("the pulled page", () -> rows(list).size() > 25, 0);
        feed.waitFor("the load-more's retry", () -> rows(list).size() > 51);
        List<String> expected = titles(26, 50);
        expected.add("READING_HERE");
        expected.addAll(titles(1, 25));
        expected.addAll(titles(51, 60));
        assertEquals(expected, rows(list));
    }

    @Test
    public void failedFetchWarnsAtEachRetryThenOffersRetry() throws Exception {
        feed = new NewsListHarness(NewsListHarness.data("ynet", "{}", CHANNEL, "1", items(12)));
        // Four failures exhaust the first load's retries, leaving the list empty.
        feed.server.failNext("/data/galmelio/", 4);
        feed.launch();
        String failed = RuntimeEnvironment.getApplication().getString(R.string.fetch_news_list_failed);
        feed.waitFor("the failure snackbar", () -> feed.snackbars.contains(failed));
        String warning = RuntimeEnvironment.getApplication().getString(R.string.network_warning);
        // The last two snackbars are the retry warning followed by the final failure.
        assertEquals(Arrays.asList(warning, failed), feed.snackbars.subList(feed.snackbars.size() - 2, feed.snackbars.size()));
        assertTrue(feed.rows(CHANNEL).isEmpty());

        // The snackbar's retry loads all 12 items, fewer than one page of 25.
        feed.clickSnackbarAction();
        feed.waitFor("the list after Retry", () -> feed.rows(CHANNEL).size() > 0);
        assertEquals(titles(1, 12), feed.rows(CHANNEL));
    }

    @Test
    public void readingHereRowRefreshesItsChannel() throws Exception {
        NewsListFragment list = start(items(60));
        NewsListHarness.pull(list);
        feed.waitFor("the pulled page", () -> rows(list).size() > 25);
        // After a pull the marker sits at index 25, below the 25 new rows.
        assertEquals("READING_HERE", rows(list).get(25));

        // Clicking the marker refreshes: 51..60 go on top with a new marker, and the old marker is
        // removed, so the list keeps one READING_HERE.
        feed.row(list, 25).performClick();
        feed.waitFor("the refreshed page", () -> rows(list).size() > 51);
        List<String> expected = titles(51, 60);
        expected.add("READING_HERE");
        expected.addAll(titles(26, 50));
        expected.addAll(titles(1, 25));
        assertEquals(expected, rows(list));
        assertTrue(feed.rows("科技").isEmpty());
    }

    /** Each fetch starts at page 1 and goes on past the pages whose titles it holds; a title counts once. */
    @Test
    public void pagesSkipHeldTitlesAndRepeatedTitles() throws Exception {
        List<String> items = items(36);
        // items(36) serves page 1 as items 1..25 and page 2 as 26..36; these two slots repeat
        // earlier titles.
        items.set(4, item("y5", "新闻4", "摘要5", "")); // repeats 新闻4 on page 1
        items.set(29, item("y30", "新闻3", "摘要30", "")); // repeats 新闻3 of page 1 on page 2
        feed = new NewsListHarness(NewsListHarness.data("ynet", "{}", CHANNEL, "1", items));
        // The model is driven directly, without launching the app, against the harness's server.
        YNetNewsListModel model = new YNetNewsListModel(RuntimeEnvironment.getApplication(), new ChannelModel(CHANNEL, "1"));

        List<String> expected = titles(1, 4);
        expected.addAll(titles(6, 25));
        // The first fetch takes page 1 minus the repeated 新闻4 in slot 5: 24 titles, 1..4 and
        // 6..25.
        assertEquals(expected, fetch(model));
        expected = titles(26, 29);
        expected.addAll(titles(31, 36));
        // The second fetch finds page 1 fully held and goes on to page 2, dropping the repeated
        // 新闻3: 26..29 and 31..36.
        assertEquals(expected, fetch(model));
    }

    private static List<String> fetch(YNetNewsListModel model) {
        List<String> titles = new ArrayList<>();
        // blockingIterable waits for the stream to finish, so every page it emits is collected in
        // order.
        for (List<NewsDetailModel> page : model.fetch().blockingIterable()) for (NewsDetailModel m : page) titles.add(m.getTitle());
        return titles;
    }
}
