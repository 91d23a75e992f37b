/*
 * Gives the news list tests one object to set up and tear down a run. The constructor installs a
 * TestScheduler as RxJava's computation scheduler and starts the server with the test's data,
 * launch() starts MainActivity with permissions granted, and close() undoes all of it. waitFor is
 * the single pump: each round it runs the main looper, moves the Rx clock, sleeps for the
 * background threads and records any new snackbar text, until a condition holds or 30 s pass. The
 * data, item and images builders produce the server's JSON, and list, rows, row and pull read and
 * drive the shown pages.
 */
package com.galmelio.feed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmelio.feed.api.HttpClientFactory;
import com.galmelio.feed.data.model.NewsDetailModel;
import com.galmelio.feed.stub.StubServer;
import com.galmelio.feed.ui.activity.MainActivity;
import com.galmelio.feed.ui.adapter.NewsListQuickAdapter;
import com.galmelio.feed.ui.fragment.NewsListFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the news list tests share: the stand-in server answering the test's data, MainActivity started as the
 * platform starts it, RxJava's computation time (the retry timers) under the test's control, and ways to wait,
 * read the rows and the snackbars, pull and click.
 */
final class NewsListHarness implements AutoCloseable {
    /**
     * Wall-clock limit for one waitFor call, however far the Rx and looper clocks move.
     */
    private static final long TIMEOUT_MS = 30_000;

    final StubServer server;
    /**
     * Only waitFor moves this clock, so retry backoffs pass exactly when a test lets them.
     */
    private final TestScheduler time = new TestScheduler();
    private ActivityController<MainActivity> controller;
    /** Every snackbar text shown so far, in order. */
    final List<String> snackbars = new ArrayList<>();

    NewsListHarness(String data) throws IOException {
        // Hooked before the server and the activity start, so every timer the fetches schedule
        // lands on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        server = StubServer.start(data);
        server.setProxy();
    }

    /** The data file of the server: the first channel holds the items, the second none. */
    static String data(String provider, String additionParams, String channel, String keyword, List<String> items) {
        // Values are inserted as given, so additionParams must already be JSON object text; the
        // second channel's keyword follows the provider: "2" for ynet, "news_tech" otherwise.
        return "{\"provider\":\"" + provider + "\",\"addition_params\":" + additionParams + ",\"channels\":["
                + "{\"title\":\"" + channel + "\",\"keyword\":\"" + keyword + "\",\"items\":[" + String.join(",", items)
                + "]},{\"title\":\"科技\",\"keyword\":\"" + (provider.equals("ynet") ? "2" : "news_tech") + "\",\"items\":[]}]}";
    }

    /** An item of the data; a null title or abstract is left out; extra holds more members (leading comma; a repeated one wins). */
    static String item(String id, String title, String abstractText, String extra) {
        // Source, time, comments and a url built from the id are always added, before extra.
        return "{\"id\":\"" + id + "\"" + (title == null ? "" : ",\"title\":\"" + title + "\"")
                + (abstractText == null ? "" : ",\"abstract\":\"" + abstractText + "\"")
                + ",\"source\":\"来源\",\"time\":\"2025-06-02 09:15:00\",\"comments\":3,\"url\":\"http://news.stub/" + id
                + ".html\"" + extra + "}";
    }

    static String images(String id, int n) {
        List<String> urls = new ArrayList<>();
        // Urls are numbered from 1 after the id; n of 0 gives an empty images array.
        for (int i = 1; i <= n; i++) urls.add("\"http://img.stub/" + id + "-" + i + ".png\"");
        return ",\"images\":[" + String.join(",", urls) + "]";
    }

    MainActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The controller is kept for close, waitFor's snackbar reads and the page lookups.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Override
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        // Drops the pooled connections of the shared HTTP client, so the next test does not reuse
        // one opened to this stopped server.
        HttpClientFactory.INSTANCE.getHttpClient().connectionPool().evictAll();
        RxJavaPlugins.reset();
    }

    /** Runs the main looper, the background threads and the Rx timers until the condition holds. */
    void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // One minute a round: a 125 s backoff passes in three rounds.
        waitFor(what, condition, 1);
    }

    /** As above, moving the Rx clock by this many minutes a round (0: the retry timers wait). */
    void waitFor(String what, BooleanSupplier condition, long minutes) throws InterruptedException {
        // The condition is checked first, so one that already holds returns without idling.
        for (long end = System.currentTimeMillis() + TIMEOUT_MS; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + ", snackbars " + snackbars);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            time.advanceTimeBy(minutes, TimeUnit.MINUTES);
            // Real time for the network and other background threads to work.
            Thread.sleep(30);
            // Before launch there is no screen to read snackbars from.
            if (controller == null) continue;
            TextView text = (TextView) controller.get().findViewById(android.support.design.R.id.snackbar_text);
            String shown = text == null ? null : text.getText().toString();
            // A text equal to the last recorded one is taken as the same snackbar still shown, so
            // two identical snackbars in a row count once.
            if (shown != null && (snackbars.isEmpty() || !snackbars.get(snackbars.size() - 1).equals(shown))) {
                snackbars.add(shown);
            }
        }
    }

    /** The list page of the channel so titled, or null. */
    NewsListFragment list(String channel) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Matches by the view model's channel name; a page not yet created is not among the
            // fragments, hence null.
            if (f instanceof NewsListFragment && ((NewsListFragment) f).getViewModel().getChannelName().equals(channel)) {
                return (NewsListFragment) f;
            }
        }
        return null;
    }

    /** The rows of the channel's page, none while it has no page yet. */
    List<String> rows(String channel) {
        NewsListFragment list = list(channel);
        return list == null ? new ArrayList<>() : rows(list);
    }

    void clickSnackbarAction() {
        controller.get().findViewById(android.support.design.R.id.snackbar_action).performClick();
    }

    /** The list's rows: a news row as its title, any other as its type. */
    static List<String> rows(NewsListFragment list) {
        List<String> rows = new ArrayList<>();
        for (NewsListQuickAdapter.ListItem item : list.getViewModel().getAdapter().getData()) {
            rows.add(item.getData() instanceof NewsDetailModel ? ((NewsDetailModel) item.getData()).getTitle()
                    : item.getType().name());
        }
        return rows;
    }

    static RecyclerView recyclerView(NewsListFragment list) {
        // The RecyclerView is the first child of the easylayout container.
        return (RecyclerView) ((ViewGroup) list.getView().findViewById(R.id.easylayout)).getChildAt(0);
    }

    /** Brings the row at this position on screen and returns its view. */
    View row(NewsListFragment list, int position) throws InterruptedException {
        RecyclerView rv = recyclerView(list);
        // Scrolling only requests layout; the holder exists once the looper has laid the row out,
        // which waitFor waits for.
        rv.scrollToPosition(position);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drags the list down from its top edge and lets go (once the last refresh has settled). */
    static void pull(NewsListFragment list) {
        recyclerView(list).scrollToPosition(0);
        // A second of looper time lets the scroll and any earlier refresh animation finish before
        // the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View layout = list.getView().findViewById(R.id.easylayout);
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at y 10, moves to 100 and 500, up at 500, all at x 50: a 490 px drag downward,
        // events 10 ms apart from the same down time.
        float[] ys = {10, 100, 500, 500};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, actions[i], 50, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
