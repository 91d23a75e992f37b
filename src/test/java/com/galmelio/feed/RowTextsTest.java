/*
 * Checks the texts the app shows in Chinese: a news row's title, source and relative time, the
 * refresh header's succession of texts, relative times from second timestamps, time parsing of
 * articles, and count abbreviation. The full-screen test starts MainActivity against a StubServer
 * and polls the page and its header each round. The others build a header or an adapter row
 * directly on the bare Host activity, or call the utilities. setClock runs first so the device
 * clock agrees with System.currentTimeMillis, from which the item times are made.
 */
package com.galmelio.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galmelio.feed.data.entity.ynet.YNetDataResponseEntity;
import com.galmelio.feed.data.model.NewsDetailModel;
import com.galmelio.feed.stub.StubServer;
import com.galmelio.feed.ui.activity.MainActivity;
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter;
import com.galmelio.feed.ui.fragment.NewsListFragment;
import com.galmelio.feed.ui.view.RefreshHeaderView;
import com.galmelio.feed.util.NumberUtil;
import com.galmelio.feed.util.TimeUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the rows show (relative times, abbreviated counts) and the refresh header's texts, in Chinese. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RowTextsTest {
    /** A screen to hold the views (the app's lists take an RxAppCompatActivity as lifecycle). */
    public static class Host extends RxAppCompatActivity {
    }

    /** The device clock (which the platform's DateUtils reads) shows the time of day, as a phone's does. */
    @Before
    public void setClock() {
        // Sets the device clock to the real time the item times below are computed from; otherwise
        // the relative label would be measured from another now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @Test
    public void rowShowsRelativeTimeAndHeaderFinishesRefresh() throws Exception {
        // Two hours (7,200,000 ms) before now, in the format the items' time field is read in, so
        // the row should show the two-hour label.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 7_200_000));
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 10; i++) { // a first page of 10 items ends the list's fetch
            // Ten items n0 to n9 with titles numbered 1 to 10; the first row shows the first item.
            items.append(i == 0 ? "" : ",").append("{\"id\": \"n").append(i).append("\", \"title\": \"绿道新增").append(i + 1)
                    .append("公里\", \"source\": \"晨报\", \"time\": \"").append(time).append("\", \"url\": \"http://news.stub/n\"}");
        }
        StubServer server = StubServer.start("{\"provider\": \"ynet\", \"addition_params\": {}, \"channels\": [{\"title\": \"要闻\","
                + " \"keyword\": \"1\", \"items\": [" + items + "]}]}");
        try {
            server.setProxy();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            List<String> headerTexts = new ArrayList<>();
            View row = null;
            // Up to 30 s of wall time, each round running 100 ms of looper time and sleeping 50 ms
            // for the network.
            for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                NewsListFragment fragment = shownFragment(activity);
                View page = fragment == null ? null : fragment.getView();
                RefreshHeaderView header = page == null ? null : find(page, RefreshHeaderView.class);
                String text = header == null ? "" : header.getBinding().textView.getText().toString();
                // Header texts are recorded only when they change, so the list is the sequence of
                // states passed through.
                if (!text.isEmpty() && (headerTexts.isEmpty() || !text.equals(headerTexts.get(headerTexts.size() - 1)))) {
                    headerTexts.add(text);
                }
                // The first row is read only once the adapter holds data.
                row = page == null || fragment.getViewModel().getAdapter().getData().isEmpty() ? null : findRow(page);
                // Done when a row is laid out and the header has finished its refresh and returned
                // to the pull text; at the deadline row may be null, texts then returns an empty
                // list and the assertion fails.
                if (row != null && headerTexts.contains("刷新完成") && text.equals("下拉刷新")) break;
            }
            // Visible texts in layout order: title, source, then the relative time.
            assertEquals(Arrays.asList("绿道新增1公里", "晨报", "2小时前"), texts(row, new ArrayList<>()));
            // Only the last two changes are compared, since earlier texts depend on how far the
            // refresh got between rounds.
            assertEquals(Arrays.asList("刷新完成", "下拉刷新"), headerTexts.subList(headerTexts.size() - 2, headerTexts.size()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void headerTextFollowsRefreshCalls() {
        // Each call sets the header's state; assertHeader idles the looper first so posted updates
        // are applied before reading.
        RefreshHeaderView header = new RefreshHeaderView(Robolectric.buildActivity(Host.class).setup().get());
        header.pull();
        // The arrow shows in every state but refreshing, where the spinner takes its place.
        assertHeader(header, "下拉刷新", View.VISIBLE, View.GONE);
        header.refreshing();
        assertHeader(header, "正在刷新…", View.GONE, View.VISIBLE);
        header.complete();
        assertHeader(header, "刷新完成", View.VISIBLE, View.GONE);
        header.reset();
        assertHeader(header, "下拉刷新", View.VISIBLE, View.GONE);
    }

    @Test
    public void relativeTimesFromSecondTimestamps() {
        long now = TimeUtil.Companion.getCurrentTimestamp();
        // Arguments are seconds: 300 s is five minutes, 3 × 86,400 s three days; a timestamp far
        // back falls to an absolute date form.
        assertEquals("0分钟前", TimeUtil.fromNow(now));
        assertEquals("5分钟前", TimeUtil.fromNow(now - 300));
        assertEquals("3天前", TimeUtil.fromNow(now - 3 * 86_400));
        assertEquals("2020年3月4日", TimeUtil.fromNow(1_583_316_000L));
    }

    /** YNet sends times on the 24-hour clock: 12:30 is an hour after 11:30. */
    @Test
    public void yNetTimesReadOnTheTwentyFourHourClock() throws Exception {
        // getTime is in seconds, so an hour apart is 3600.
        assertEquals(3600, yNetTime("2025-06-02 12:30:00") - yNetTime("2025-06-02 11:30:00"));
    }

    @Test
    public void videoRowAbbreviatesWatchCountInWan() {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        NewsDetailModel news = new NewsDetailModel();
        news.setTitle("江边夜景");
        news.setSource("晚报");
        // The fourth argument, 15,300, is the count shown: divided by 10,000 it gives 1.53 in that
        // unit.
        news.setVideo(new NewsDetailModel.Video("v1", new NewsDetailModel.Image("http://img.stub/v1.png", 160, 120), 60L, 15_300L, null));
        NewsListQuickAdapter<?> adapter = new NewsListQuickAdapter<>(activity, activity, NewsListQuickAdapter.AdapterType.RELATED_NEWS);
        adapter.addData(NewsListQuickAdapter.ListItem.Companion.from(news, NewsListQuickAdapter.AdapterType.RELATED_NEWS));
        // The holder is created with a FrameLayout parent and the item's own view type, then bound
        // as a list would bind it.
        NewsListQuickAdapter.Companion.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Rows of this adapter type put a prefix before the source, as the second text shows.
        assertEquals(Arrays.asList("江边夜景", "来源：晚报", "1.53万次播放"), texts(holder.itemView, new ArrayList<>()));
    }

    @Test
    public void countBands() {
        NumberUtil.Companion n = NumberUtil.Companion;
        // China bands: 9999 stays as written, 15,000 becomes 1.5 in units of 10,000, and the sign
        // is kept.
        assertEquals(Arrays.asList("9999", "1.5万", "-1.5万"),
                Arrays.asList(n.abbreviateForChina(9999), n.abbreviateForChina(15_000), n.abbreviateForChina(-15_000)));
        // US bands step by 1000: 1000 is 1K with no decimals, 1,234,567 keeps two decimals as
        // 1.23M, then G and T, and -1500 keeps its sign.
        assertEquals(Arrays.asList("999", "1K", "1.23M", "1G", "1.5T", "-1.5K"),
                Arrays.asList(n.abbreviateForUs(999), n.abbreviateForUs(1000), n.abbreviateForUs(1_234_567),
                        n.abbreviateForUs(1_000_000_000), n.abbreviateForUs(1_500_000_000_000L), n.abbreviateForUs(-1500)));
    }

    private static long yNetTime(String time) throws Exception {
        YNetDataResponseEntity.Article article = new YNetDataResponseEntity.Article();
        // Both time fields get the same text, so the result does not depend on which one toModel
        // reads.
        article.setTime(time);
        article.setUpdateTime(time);
        return article.toModel(RuntimeEnvironment.getApplication()).getTime();
    }

    private static void assertHeader(RefreshHeaderView header, String text, int arrow, int spinner) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, header.getBinding().textView.getText().toString());
        assertEquals(arrow, header.getBinding().refreshIcon.getVisibility());
        assertEquals(spinner, header.getBinding().refreshingIcon.getVisibility());
    }

    private static NewsListFragment shownFragment(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // getFragments is guarded against null; the first list page that has a view is taken as
        // the one shown.
        for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (fragment instanceof NewsListFragment && fragment.getView() != null) return (NewsListFragment) fragment;
        }
        return null;
    }

    /** The first row of the page's list, once laid out. */
    private static View findRow(View page) {
        RecyclerView list = find(page, RecyclerView.class);
        // Null until the list has laid out a child.
        return list == null || list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The non-empty texts of the visible TextViews in view, in layout order. */
    private static List<String> texts(View view, List<String> out) {
        // Pre-order, so a parent's text comes before its children's; a null view adds nothing and
        // out is returned unchanged.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
