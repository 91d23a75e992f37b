/*
 * Drives MainActivity under Robolectric against a StubServer that serves DATA. The tests cover app
 * start-up, the status bar, turning the client params into tabs and pages, the permission path,
 * the 24-hour reuse of stored params, and the fetch's retry schedule and retry button. Each test
 * calls start(), then pumps the main looper and real time through idle(), which also collects
 * every new snackbar into snackbars; awaitTabs and awaitSnackbars poll through it. setUp clears
 * stored params, preferences and location because those singletons outlive a test, and tearDown
 * destroys the activity before stopping the server and resetting RxJava's scheduler hooks.
 */
package com.galmelio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmelio.feed.common.EventData;
import com.galmelio.feed.databinding.ActivityMainBinding;
import com.galmelio.feed.stub.StubServer;
import com.galmelio.feed.ui.activity.MainActivity;
import com.galmelio.feed.ui.fragment.NewsListFragment;
import com.galmelio.feed.util.LocationUtil;
import com.galmelio.feed.util.SettingUtil;
import com.galmelio.feed.util.TimeUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Start, client params, tab click, the SDKs, the status bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Path of the params request; failNext on it makes that many following requests fail, which
     * the retry tests count against.
     */
    private static final String PARAMS_PATH = "/api/v1/client/params";
    /**
     * Granted before the activity starts so it fetches at once;
     * refusedPermissionsShowTheToastAndStillFetch leaves them out to reach the request path.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /** One provider, two channels (with no items: only the params matter here). */
    private static final String DATA = "{\"provider\": \"ynet\", \"addition_params\": {},"
            + " \"channels\": [{\"title\": \"要闻\", \"keyword\": \"1\", \"items\": []},"
            + " {\"title\": \"科技\", \"keyword\": \"2\", \"items\": []}]}";

    private StubServer server;
    private ActivityController<MainActivity> controller;
    /** Texts of the snackbars seen so far on the main screen, in order of appearance. */
    private final List<String> snackbars = new ArrayList<>();
    /**
     * Snackbar views already counted, keyed by identity so a snackbar still on screen across many
     * idle rounds is added to snackbars once; put returning null marks a new one.
     */
    private final Map<View, Boolean> seen = new IdentityHashMap<>();

    @Before
    public void setUp() throws Exception {
        // The server must run before any activity is built, since start() sends the params request
        // during setup.
        server = StubServer.start(DATA);
        server.setProxy();
        // The Kotlin singletons outlive the test's App: forget what an earlier test stored or located.
        settings().edit().clear().commit();
        // The default preferences are cleared as well, so nothing an earlier test saved there
        // survives.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        // The location is held in memory; reloading it from the emptied preferences drops whatever
        // an earlier test left.
        LocationUtil.INSTANCE.loadFromPrefs();
    }

    @After
    public void tearDown() {
        // Null when no activity was started or when closingTheScreenDuringABackoffEndsTheFetch
        // already destroyed it, so the lifecycle is never ended twice.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        // Removes the TestScheduler hook the retry tests install, so later tests get the real
        // computation scheduler again.
        RxJavaPlugins.reset();
    }

    @Test
    public void startBuildsTheAppAndOpensTheMainScreen() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.Companion.getInstance());
        // EventBus's toString reports its subscriber index count; exactly one means the default
        // bus was built with one index.
        assertTrue(EventBus.getDefault().toString(), EventBus.getDefault().toString().contains("indexCount=1"));
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID()); // Bugly took the app's id
        assertSame(app, CrashReport.getContext());

        MainActivity activity = start(true);
        // The view model's activity is the very activity started, not another instance.
        assertSame(activity, activity.getViewModel().getActivity()); // injected through App's graph
        ActivityMainBinding binding = activity.getViewModel().getBinding();
        assertNotNull(find(activity.getWindow().getDecorView(), Toolbar.class));
        assertTrue(binding.tabLayout.isShown());
        assertSame(activity.getViewModel().getAdapter(), binding.viewPager.getAdapter());
    }

    @Test
    public void mainScreenColoursItsStatusBar() {
        MainActivity activity = start(true);
        // getColor with a null theme reads the plain resource value the window's status bar is
        // compared to.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary, null), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void paramsAreFetchedStoredAndBecomeTabsAndPages() {
        MainActivity activity = start(true);
        // Titles come back in the order of DATA's channels, one tab per channel.
        assertEquals(Arrays.asList("要闻", "科技"), awaitTabs(activity, 2));

        // The stand-in locator has no fix: the default location is taken and kept.
        LocationUtil.Location expected = LocationUtil.INSTANCE.getDefaultLocation();
        // Copying the update time leaves only the remaining fields to compare, since that
        // timestamp depends on when the test ran.
        expected.setDateUpdated(LocationUtil.INSTANCE.getLocation().getDateUpdated());
        assertEquals(expected, LocationUtil.INSTANCE.getLocation());

        // The fetched params were also stored: loadParams reads back the second channel.
        assertEquals("科技", SettingUtil.INSTANCE.loadParams().getChannels().get(1).getTitle());
        NewsListFragment shown = null;
        // The page whose user-visible hint is set is the one shown; if none has it, shown stays
        // null and the assertion below ends in a NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsListFragment && f.getUserVisibleHint()) shown = (NewsListFragment) f;
        }
        assertEquals("要闻", shown.getViewModel().getChannelName());
    }

    @Test
    public void refusedPermissionsShowTheToastAndStillFetch() {
        // Without granted permissions the activity asks first and fetches nothing until the
        // answer, hence the empty adapter.
        MainActivity activity = start(false);
        assertEquals(0, activity.getViewModel().getAdapter().getCount());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission is answered as denied, in the order and with the request code
        // of the last request.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.no_permissions)));
        // Denial only warns: the params are still fetched and both tabs appear.
        assertEquals(2, awaitTabs(activity, 2).size());
    }

    @Test
    public void paramsStoredLessThan24HoursAgoAreUsedWithoutTheServer() throws Exception {
        // Saved 24 hours minus 60 seconds ago, timestamps being in seconds, so the stored params
        // are still fresh by one minute.
        store("{\"provider\": \"YNET\", \"channels\": [{\"title\": \"存档\", \"keyword\": \"9\"}]}",
                TimeUtil.Companion.getCurrentTimestamp() - 24 * 3600 + 60);
        // 100 failures cover any request the activity could make, so the single tab can only come
        // from storage.
        server.failNext(PARAMS_PATH, 100); // asking the server would only bring failures

        assertEquals(Collections.singletonList("存档"), awaitTabs(start(true), 1));
    }

    @Test
    public void paramsStored24HoursAgoExpireAndAreFetchedAndStoredAgain() throws Exception {
        long now = TimeUtil.Companion.getCurrentTimestamp();
        // Exactly 24 hours old counts as expired: params are reused only while strictly younger
        // than that.
        store("{\"provider\": \"YNET\", \"channels\": [{\"title\": \"存档\", \"keyword\": \"9\"}]}", now - 24 * 3600);

        assertEquals(Arrays.asList("要闻", "科技"), awaitTabs(start(true), 2));
        // The save time is rewritten at or after now, since the fetched params are stored again.
        assertTrue(settings().getLong("client:params:time", -1) >= now); // the 24 hours start again
    }

    @Test
    public void failedFetchWarnsAtEachRetryThenItsRetrySnackbarFetchesAgain() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Every attempt fails, so after three warnings the fourth snackbar is the final failure
        // message.
        server.failNext(PARAMS_PATH, 4); // the first try and its three retries
        MainActivity activity = start(true);

        passRetries(activity, clock);
        // Index 3 is the fourth snackbar; the first three are the warnings passRetries already
        // checked.
        assertEquals(activity.getString(R.string.fetch_main_model_failed), awaitSnackbars(activity, 4).get(3));
        assertEquals(0, activity.getViewModel().getAdapter().getCount());

        // The retry button sits in the snackbar inside viewPagerLayout; the failures are used up,
        // so the fetch it starts succeeds.
        find(activity.getViewModel().getBinding().viewPagerLayout, TextView.class, activity.getString(R.string.retry))
                .performClick();
        assertEquals(Arrays.asList("要闻", "科技"), awaitTabs(activity, 2));
    }

    @Test
    public void theThirdRetryCanStillSucceed() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The first try and the first two retries fail, and the third retry gets the data.
        server.failNext(PARAMS_PATH, 3);
        MainActivity activity = start(true);

        passRetries(activity, clock);
        assertEquals(Arrays.asList("要闻", "科技"), awaitTabs(activity, 2));
        // Three warnings and no failure snackbar, since the last retry succeeded.
        assertEquals(3, snackbars.size()); // the warnings only
    }

    /** Closing the main screen during a retry's backoff ends the fetch: no retry runs for the closed screen. */
    @Test
    public void closingTheScreenDuringABackoffEndsTheFetch() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // One failure yields one warning and schedules the first retry 5 seconds later on the test
        // clock.
        server.failNext(PARAMS_PATH, 1);
        MainActivity activity = start(true);
        assertEquals(1, awaitSnackbars(activity, 1).size());
        // Destroyed inside that 5-second backoff; controller is cleared so tearDown does not end
        // the lifecycle again.
        controller.pause().stop().destroy();
        controller = null;

        // Moving past the backoff and idling 20 rounds would let a retry reach the server and
        // store the params; nothing stored shows none ran.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        idle(activity, 20);
        assertNull(settings().getString("client:params:data", null));
    }

    /** Sees each of the three warnings and lets its backoff (5, 25, 125 s) pass, checking no retry comes sooner. */
    private void passRetries(MainActivity activity, TestScheduler clock) {
        String warning = activity.getString(R.string.network_warning);
        for (int retry = 1; retry <= 3; retry++) {
            assertEquals(Collections.nCopies(retry, warning), awaitSnackbars(activity, retry));
            // 5 to the power of retry: 5, 25 and 125 s for retries 1 to 3.
            long backoff = (long) Math.pow(5, retry);
            // One second short of the backoff, then six idle rounds: the count must still equal
            // retry, so no attempt and warning came early.
            clock.advanceTimeBy(backoff - 1, TimeUnit.SECONDS);
            idle(activity, 6);
            assertEquals("retried before " + backoff + " s", retry, snackbars.size());
            // The last second lets the retry fire; its result is picked up by the next
            // awaitSnackbars, or by the caller's awaitTabs after the third.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
    }

    @Test
    public void tabClickPostsARefreshOfItsChannel() {
        MainActivity activity = start(true);
        awaitTabs(activity, 2);
        // Registered only around the click and unregistered in finally, as the default bus is
        // shared with every later test.
        RefreshListener listener = new RefreshListener();
        EventBus.getDefault().register(listener);
        try {
            // The click is also reported to Umeng: the SDK keeps its events to itself, so what can be
            // checked is that the report, made after the post, does not fail the click.
            activity.getViewModel().getBinding().tabLayout.getTabAt(1).performClick();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // Only the clicked tab's channel is posted, and only once.
        assertEquals(Collections.singletonList("科技"), listener.channels);
        assertEquals(1, activity.getViewModel().getBinding().viewPager.getCurrentItem());
    }

    public static class RefreshListener {
        final List<String> channels = new ArrayList<>();

        @Subscribe
        public void onRefresh(EventData.OnRefreshNewsListEventData event) {
            channels.add(event.getChannelName());
        }
    }

    // ---- helpers ----

    private MainActivity start(boolean grant) {
        // Granted before setup, since the activity checks permissions while it is being set up.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // setup takes the activity through create, start and resume; the controller is kept so
        // tearDown can end it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** The preferences SettingUtil keeps the params in (bound to the App of the first test that used them). */
    private static SharedPreferences settings() throws Exception {
        // The Kotlin delegate behind SettingUtil's lazy prefs property, a static field; getValue
        // creates the preferences on first use.
        Field delegate = SettingUtil.class.getDeclaredField("prefs$delegate");
        delegate.setAccessible(true);
        return (SharedPreferences) ((kotlin.Lazy<?>) delegate.get(null)).getValue();
    }

    private static void store(String paramsJson, long savedAt) throws Exception {
        // commit writes at once, so the activity started next reads these params and this save
        // time.
        settings().edit().putString("client:params:data", paramsJson).putLong("client:params:time", savedAt).commit();
    }

    /** The tab titles once the tab strip has count tabs. */
    private List<String> awaitTabs(MainActivity activity, int count) {
        ActivityMainBinding binding = activity.getViewModel().getBinding();
        // Up to 300 rounds of 100 ms looper time and 50 ms real sleep, about 15 s of wall time.
        for (int i = 0; i < 300; i++) {
            // Both the pager's page count and the tab strip must be complete; tabs are then read
            // as TextViews.
            if (binding.viewPager.getAdapter().getCount() == count && binding.tabLayout.getTabAt(count - 1) != null) {
                List<String> titles = new ArrayList<>();
                for (int t = 0; t < count; t++) titles.add(((TextView) binding.tabLayout.getTabAt(t)).getText().toString());
                return titles;
            }
            idle(activity, 1);
        }
        // The snackbars seen so far go into the message, since a failed fetch is usually why the
        // tabs never came.
        throw new AssertionError("no " + count + " tabs; snackbars " + snackbars);
    }

    private List<String> awaitSnackbars(MainActivity activity, int count) {
        // Returns the shared list as it stands; after 300 rounds it may hold fewer than count,
        // which the caller's assertion reports.
        for (int i = 0; i < 300 && snackbars.size() < count; i++) idle(activity, 1);
        return snackbars;
    }

    /** Runs the main looper for times * 100 ms of its clock while io threads work, noting new snackbars. */
    private void idle(MainActivity activity, int times) {
        for (int t = 0; t < times; t++) {
            // Moves the main looper's clock by 100 ms and runs what falls due, posted results and
            // timers included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Real sleep gives the network threads time to finish and post back.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                fail();
            }
            // Only direct children of viewPagerLayout are scanned, where the snackbars are
            // attached.
            ViewGroup layout = activity.getViewModel().getBinding().viewPagerLayout;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof Snackbar.SnackbarLayout && seen.put(child, true) == null) {
                    snackbars.add(((TextView) child.findViewById(R.id.snackbar_text)).getText().toString());
                }
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    /** The first view of type in view's tree (with that text, if text is given). */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth-first, parent before children; a text match casts to TextView, so text is only
        // given with TextView types.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
