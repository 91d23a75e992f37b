/*
 * Runs the toutiao provider's news list end to end against a stubbed server through
 * NewsListHarness. Each test builds a harness from a channel payload, launches the app and waits
 * for CHANNEL to show rows, then checks the titles, the stored ident, the domain or the inline
 * video row. The @Before step clears the ident in memory, its device_ident.json copy and the
 * cached domain, so every test starts unregistered unless it stores an ident itself. The harness
 * is closed in @After only when a test created one.
 */
package com.galmelio.feed;

import static com.galmelio.feed.NewsListHarness.images;
import static com.galmelio.feed.NewsListHarness.item;
import static com.galmelio.feed.NewsListHarness.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.galmelio.feed.databinding.ListitemNewsVideoPlayerBinding;
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter;
import com.galmelio.feed.ui.fragment.NewsListFragment;
import com.galmelio.feed.util.DeviceIdentUtil;
import com.galmelio.feed.util.StorageUtil;
import com.galmelio.feed.util.ToutiaoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The Toutiao provider: ident, domains and the stream; inline video. */
@RunWith(RobolectricTestRunner.class)
public class ToutiaoNewsListTest {
    /**
     * The one channel in the payload; data() pairs it with the "__all__" category, and rows are
     * read back by this name.
     */
    private static final String CHANNEL = "推荐";
    /**
     * Server path of the app log config request, matching the path data() hands the client, so
     * failNext on it makes that request fail.
     */
    private static final String LOG_PATH = "/service/2/app_log_config/";
    /**
     * JSON fragment appended to an item to give it a video; its url is the one the play test
     * expects the player to load.
     */
    private static final String VIDEO = ",\"video\":{\"id\":\"v1\",\"url\":\"http://video.stub/v1.mp4\","
            + "\"image\":\"http://img.stub/v1.png\",\"duration\":60,\"watch_count\":1200}";
    private NewsListHarness feed;

    @Before
    public void forgetIdentAndDomains() {
        // Clearing the ident in memory and in its file, plus the domain, forces the next launch to
        // register and fetch domains again; storedIdentIsUsedWithoutRegistering writes its own
        // ident after this runs.
        DeviceIdentUtil.INSTANCE.setIdent(null);
        new File(StorageUtil.INSTANCE.getRootPath(), "device_ident.json").delete();
        ToutiaoUtil.INSTANCE.setDomain(null);
    }

    @After
    public void tearDown() {
        // feed stays null when a test fails before building a harness.
        if (feed != null) feed.close();
    }

    /**
     * Payload for provider "toutiao" with the log config host and path, one channel CHANNEL with
     * category "__all__", and the given items.
     */
    private static String data(List<String> items) {
        return NewsListHarness.data("toutiao", "{\"app_log_config_host\":\"http://log.stub/\","
                + "\"app_log_config_path\":\"service/2/app_log_config/\"}", CHANNEL, "__all__", items);
    }

    /**
     * Replaces feed, so a test owns a single harness that tearDown closes.
     */
    private NewsListFragment start(List<String> items) throws Exception {
        feed = new NewsListHarness(data(items));
        return launch();
    }

    /**
     * Split from start so a test can set up feed.server failures between building the harness and
     * launching it.
     */
    private NewsListFragment launch() throws Exception {
        feed.launch();
        feed.waitFor("the first answer", () -> feed.rows(CHANNEL).size() > 0);
        return feed.list(CHANNEL);
    }

    /**
     * Inclusive range: titles(21, 22) gives 头条21 and 头条22.
     */
    private static List<String> titles(int from, int to) {
        List<String> titles = new ArrayList<>();
        for (int i = from; i <= to; i++) titles.add("头条" + i);
        return titles;
    }

    /**
     * Ids t1..tn with an empty extra fragment, so no item has images or a video.
     */
    private static List<String> items(int n) {
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= n; i++) items.add(item("t" + i, "头条" + i, "摘要" + i, ""));
        return items;
    }

    /** The device is registered and the domains fetched once; the next answer follows the time cursor. */
    @Test
    public void streamComesThroughIdentAndDomainsAndGoesOnFromItsTimeCursor() throws Exception {
        // 22 items are served but only the first 20 arrive in one answer.
        NewsListFragment list = start(items(22));
        assertEquals(titles(1, 20), rows(list)); // the stream answers 20 at a time
        assertEquals("60000000001", DeviceIdentUtil.INSTANCE.getIdent().getInstallId());
        assertEquals("50000000001", DeviceIdentUtil.INSTANCE.getIdent().getDeviceId());
        assertEquals("i.stub", ToutiaoUtil.INSTANCE.getDomain().getMainUrl());

        // With the log config and domain requests failing ten times each, the pull can only
        // succeed on the ident and domain already held.
        feed.server.failNext(LOG_PATH, 10);
        feed.server.failNext("/get_domains/", 10);
        NewsListHarness.pull(list);
        feed.waitFor("the next answer", () -> rows(list).size() > 20);
        // Newer items go on top, then the READING_HERE marker, then the earlier 20: 21, 22,
        // marker, 1..20 makes 23 rows.
        List<String> expected = titles(21, 22);
        expected.add("READING_HERE");
        expected.addAll(titles(1, 20));
        assertEquals(expected, rows(list));
    }

    @Test
    public void storedIdentIsUsedWithoutRegistering() throws Exception {
        // Stores an ident whose install id is iid-stored; after launch that value, not a
        // registered one, is the one in use.
        DeviceIdentUtil.INSTANCE.setIdentData("uuid", "openudid", "iid-stored", "did-stored");
        DeviceIdentUtil.INSTANCE.setIdent(null); // left only in storage
        feed = new NewsListHarness(data(items(1)));
        // The log config request keeps failing, yet the list still loads on the stored ident.
        feed.server.failNext(LOG_PATH, 10);
        assertEquals(titles(1, 1), rows(launch()));
        assertEquals("iid-stored", DeviceIdentUtil.INSTANCE.getIdent().getInstallId());
    }

    /** Items without title or abstract, the feed's own ad, Q&A media and a repeated item id are dropped. */
    @Test
    public void streamFiltersAndDropsRepeatedIds() throws Exception {
        // Of eight items only t1 and t8 survive; the second t1 is dropped although its title
        // differs, so the id alone decides the repeat.
        NewsListFragment list = start(Arrays.asList(
                item("t1", "留下的新闻", "摘要", ""),
                item("t2", null, "摘要", ""),
                item("t3", "没有摘要", null, ""),
                item("t4", "他们也在用头条，你呢", "摘要", ""),
                item("t5", "问答一", "摘要", ",\"source\":\"悟空问答\""),
                item("t6", "问答二", "摘要", ",\"source\":\"头条问答\""),
                item("t1", "同一编号", "摘要", ""),
                item("t8", "另一条新闻", "摘要", "")));
        assertEquals(Arrays.asList("留下的新闻", "另一条新闻"), rows(list));
    }

    /**
     * Asserts the first item is typed VIDEO_PLAYER, then reaches its data binding through the
     * RecyclerView's view holder; feed.row puts row 0 on screen first.
     */
    private ListitemNewsVideoPlayerBinding videoRow(NewsListFragment list) throws Exception {
        assertEquals("a video wins over images", NewsListQuickAdapter.ItemType.VIDEO_PLAYER,
                list.getViewModel().getAdapter().getData().get(0).getType());
        View row = feed.row(list, 0);
        return (ListitemNewsVideoPlayerBinding) ((NewsListQuickAdapter.Companion.ViewHolder)
                NewsListHarness.recyclerView(list).getChildViewHolder(row)).binding;
    }

    @Test
    public void playFetchesTheDecodedUrlAndStartsThePlayer() throws Exception {
        // The active network becomes connected Wi-Fi so the click goes straight to fetching the
        // video URL.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // on mobile data it asks first
        // One image plus a video; videoRow checks the video type is chosen over the image.
        ListitemNewsVideoPlayerBinding row = videoRow(start(Arrays.asList(item("t1", "视频新闻", "摘要", images("t1", 1) + VIDEO))));
        row.playButton.performClick();
        // Applies the binding changes the click made, so the progress bar is read as the click
        // left it.
        row.executePendingBindings();
        assertEquals(View.VISIBLE, row.progressBar.getVisibility());

        // dataSourceObjects stays null until the player is handed a URL; after that the spinner
        // and play button hide and the player shows, preparing.
        feed.waitFor("the player's URL", () -> row.player.dataSourceObjects != null);
        assertEquals("http://video.stub/v1.mp4", row.player.getCurrentUrl());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, row.player.currentState);
        assertEquals(View.GONE, row.progressBar.getVisibility());
        assertEquals(View.GONE, row.playButton.getVisibility());
        assertEquals(View.VISIBLE, row.player.getVisibility());
    }

    @Test
    public void failedVideoUrlLeavesThePlayButton() throws Exception {
        ListitemNewsVideoPlayerBinding row = videoRow(start(Arrays.asList(item("t1", "视频新闻", "摘要", VIDEO))));
        // A single failure on the video URL endpoint; the row must end with no player source and
        // the play button still visible.
        feed.server.failNext("/video/urls/", 1);
        row.playButton.performClick();
        row.executePendingBindings();
        assertEquals(View.VISIBLE, row.progressBar.getVisibility());
        // The progress bar going away marks the end of the failed load, after which no source may
        // be set.
        feed.waitFor("the end of loading", () -> row.progressBar.getVisibility() == View.GONE);
        assertNull(row.player.dataSourceObjects);
        assertEquals(View.VISIBLE, row.playButton.getVisibility());
    }
}
