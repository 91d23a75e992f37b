package com.galmelio.feed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.galmelio.feed.data.entity.ClientParamsResponseEntity;
import com.galmelio.feed.data.model.NewsDetailModel;
import com.galmelio.feed.data.model.toutiao.ToutiaoNewsDetailModel;
import com.galmelio.feed.stub.StubServer;
import com.galmelio.feed.ui.activity.newsdetail.BaseNewsDetailActivity;
import com.galmelio.feed.util.SettingUtil;
import com.galmelio.feed.util.ToutiaoUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Shared setup of the news detail tests: a stand-in server with two web and two video items (the first of each
 * lists the second as related), client params as the params server sends them, detail screens launched with the
 * intent the app builds, RxJava's timers on a clock the test advances, and the analytics events the app sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewsDetailTestBase.Analytics.class)
public abstract class NewsDetailTestBase {
    /**
     * CHANNEL is both the channel title in DATA and the channel passed with each launch intent, so
     * the two must stay equal.
     */
    static final String CHANNEL = "要闻";
    /**
     * WEB and VIDEO are detail models of items 101 and 201 in DATA, with the same ids and urls;
     * VIDEO differs from WEB by its video member.
     */
    static final String WEB = "{\"newsId\":\"101\",\"title\":\"Web one\",\"abstractText\":\"a\","
            + "\"url\":\"http://news.stub/101.html\",\"source\":\"S\"}";
    static final String VIDEO = "{\"newsId\":\"201\",\"title\":\"Video one\",\"abstractText\":\"a\","
            + "\"url\":\"http://news.stub/201.html\",\"source\":\"S\",\"video\":{\"videoId\":\"v201\","
            + "\"image\":{\"url\":\"http://media.stub/v201.png\"}}}";
    /**
     * Items 101 and 201 each list one related item (102 and 202), which themselves list none.
     */
    private static final String DATA = "{\"provider\":\"toutiao\",\"addition_params\":{\"app_log_config_host\":"
            + "\"http://log.stub/\"},\"channels\":[{\"title\":\"" + CHANNEL + "\",\"keyword\":\"news\",\"items\":["
            + item("101", "Web one", "\"html\":\"<p>Body 101</p>\",\"related\":[\"102\"]") + ","
            + item("102", "Web two", "\"html\":\"<p>Body 102</p>\"") + ","
            + item("201", "Video one", video("v201") + ",\"related\":[\"202\"]") + ","
            + item("202", "Video two", video("v202")) + "]}]}";

    /**
     * Static: started by the first setUpDetail and shared by every later test of every subclass;
     * it is never stopped here.
     */
    static StubServer server;
    /** RxJava's computation clock (retry timers, polling), moved only by the tests. */
    final TestScheduler clock = new TestScheduler();
    /**
     * Every controller passed through track, so tearDownDetail can destroy the activities a test
     * leaves open.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private static String item(String id, String title, String more) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"abstract\":\"a\",\"source\":\"S\","
                + "\"time\":\"2025-06-01 10:00:00\",\"comments\":1,\"url\":\"http://news.stub/" + id + ".html\"," + more + "}";
    }

    private static String video(String id) {
        return "\"video\":{\"id\":\"" + id + "\",\"url\":\"http://media.stub/" + id + ".mp4\","
                + "\"image\":\"http://media.stub/" + id + ".png\",\"duration\":30,\"watch_count\":5}";
    }

    @Before
    public void setUpDetail() throws Exception {
        if (server == null) server = StubServer.start(DATA);
        server.setProxy();
        // events is static, so it is cleared before each test to keep an earlier test's events
        // out.
        Analytics.events.clear();
        // Every computation-scheduler lookup gets clock until RxJavaPlugins.reset() in
        // tearDownDetail.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // What the list's domain lookup leaves for the detail calls: the stand-in's data host.
        ToutiaoUtil.INSTANCE.setDomain(new ToutiaoUtil.Domain("i.stub", "log.stub"));
    }

    @After
    public void tearDownDetail() {
        for (ActivityController<?> c : controllers) {
            // Activities a test already destroyed through destroy() are skipped, so each is
            // destroyed once.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
    }

    /** Client params as the app takes them from the params server, with these addition_params flags. */
    static void params(String flags) throws Exception {
        // flags is spliced inside the addition_params braces, so it must be comma-separated JSON
        // members without braces of its own.
        SettingUtil.INSTANCE.setParams(LoganSquare.parse("{\"provider\":\"toutiao\",\"params\":{\"addition_params\":{"
                + flags + "}}}", ClientParamsResponseEntity.class).toParams(), false);
    }

    static NewsDetailModel model(String json) throws Exception {
        return LoganSquare.parse(json, ToutiaoNewsDetailModel.class);
    }

    /** Starts the detail screen that the app's intent for this item names. */
    @SuppressWarnings("unchecked")
    BaseNewsDetailActivity open(String json) throws Exception {
        Intent intent = BaseNewsDetailActivity.Companion.intentForLaunch(RuntimeEnvironment.getApplication(),
                model(json), CHANNEL);
        // The class is read from the intent's component rather than assumed; the unchecked cast
        // holds only if that class is an Activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (BaseNewsDetailActivity) track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    void destroy(Activity activity) {
        // An activity not launched through track is left alone.
        for (ActivityController<?> c : controllers) if (c.get() == activity) c.pause().stop().destroy();
    }

    /** Runs the main looper (100 ms of its clock a round) while background threads work, until done holds. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // A 20 s wall-clock limit. done is checked before each round, so an already true condition
        // runs no looper at all; the 20 ms sleep lets background threads progress between rounds.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Like await, moving RxJava's clock past each retry's wait. */
    void awaitRetries(String what, BooleanSupplier done) throws InterruptedException {
        await(what, () -> {
            // 200 s of Rx time a round jumps past any retry wait up to that length; the advance
            // comes before the check, so every round moves the clock.
            clock.advanceTimeBy(200, java.util.concurrent.TimeUnit.SECONDS);
            return done.getAsBoolean();
        });
    }

    static <T extends View> List<T> findAll(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        // Depth-first, parent before children, so find returns the outermost, earliest match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            findAll(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    static <T extends View> T find(Activity activity, Class<T> type) {
        List<T> all = findAll(activity.getWindow().getDecorView(), type, new ArrayList<>());
        return all.isEmpty() ? null : all.get(0);
    }

    /** The shown TextView with this text, or null. */
    static TextView text(Activity activity, String text) {
        for (TextView view : findAll(activity.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // Hidden views with the same text are passed over.
            if (view.isShown() && view.getText().toString().equals(text)) return view;
        }
        return null;
    }

    /** Clicks the list row that shows this text, as a finger on that row. */
    static void clickRow(Activity activity, String text) {
        // Throws NullPointerException if no shown view has this text.
        View view = text(activity, text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    /** A rightward drag from the left edge to fraction toX of the width, as a finger does it. */
    static void swipe(Activity activity, float toX) {
        View decor = activity.getWindow().getDecorView();
        float w = decor.getWidth(), y = decor.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // x starts at 2% of the width, then 10%, then toX; with width 1080 and toX 0.5 the events
        // fall at 21.6, 108, 540 and 540.
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0.02f}, {MotionEvent.ACTION_MOVE, 0.1f},
                {MotionEvent.ACTION_MOVE, toX}, {MotionEvent.ACTION_UP, toX}};
        for (float[] step : steps) {
            // t += 16 makes each event 16 ms later than the one before.
            MotionEvent event = MotionEvent.obtain(t, t += 16, (int) step[0], step[1] * w, y, 0);
            decor.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stands in for the analytics SDK's event call only, so the tests read the events the app sends. */
    @Implements(MobclickAgent.class)
    public static class Analytics {
        /**
         * Copy-on-write, so events may be added from another thread while a test reads the list.
         */
        static final List<String> events = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void onEvent(Context ctx, String eventId, Map<String, String> values) {
            // TreeMap orders the keys, so the text is the same for any map order, e.g. "open {a=1,
            // b=2}".
            events.add(eventId + " " + new TreeMap<>(values));
        }
    }
}
