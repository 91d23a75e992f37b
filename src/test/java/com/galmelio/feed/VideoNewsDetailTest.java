/*
 * Tests the video detail screen through helpers inherited from NewsDetailTestBase: params, open,
 * await, find, text, clickRow, server and Analytics. Each test sets the client params, opens the
 * VIDEO item and waits until the standard JZ player has a source, the expected URL and the
 * preparing state. The @Before step makes the active network Wi-Fi so playback starts without the
 * mobile data prompt. The tests cover fullscreen and back, clicking a related video, and the URL
 * fetch's retry path.
 */
package com.galmelio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The video detail screen: playing, related videos, and its video URL failure. */
public class VideoNewsDetailTest extends NewsDetailTestBase {

    /**
     * Waits for all three at once: a source set, the URL equal to url, and the preparing state;
     * String.valueOf turns a null URL into "null" so the comparison fails instead of throwing.
     */
    private static JZVideoPlayerStandard awaitPlaying(Activity activity, String url) throws InterruptedException {
        JZVideoPlayerStandard player = find(activity, JZVideoPlayerStandard.class);
        await("playing " + url, () -> player.dataSourceObjects != null
                && url.equals(String.valueOf(player.getCurrentUrl())) && player.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING);
        return player;
    }

    /** The device is on Wi-Fi, where the player starts without asking about mobile data. */
    @Before
    public void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Counts standard players under the decor view: fullscreen adds a second player, so 2 means
     * fullscreen and 1 means back inline.
     */
    private static int players(Activity activity) {
        return findAll(activity.getWindow().getDecorView(), JZVideoPlayerStandard.class, new ArrayList<>()).size();
    }

    /** Toutiao's base64 URL is decoded and played, related videos follow; back leaves fullscreen first. */
    @Test
    public void playsUrlShowsRelatedVideosAndBackLeavesFullscreenFirst() throws Exception {
        // Client param that turns on loading of related videos.
        params("\"load_related_videos\":true");
        Activity activity = open(VIDEO);
        JZVideoPlayerStandard player = awaitPlaying(activity, "http://media.stub/v201.mp4");
        await("related videos", () -> text(activity, "Video two") != null);
        assertNotNull(text(activity, activity.getString(R.string.related_videos)));

        player.fullscreenButton.performClick();
        // The fullscreen click leaves two players in the window.
        assertEquals(2, players(activity));
        // A moment later: the player ignores back within FULL_SCREEN_NORMAL_DELAY of entering fullscreen.
        Thread.sleep(JZVideoPlayer.FULL_SCREEN_NORMAL_DELAY + 50);
        // Runs main looper tasks due within a second so the work posted around fullscreen has run
        // before back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first back only leaves fullscreen: one player remains and the screen stays open; the
        // second back finishes it.
        activity.onBackPressed();
        assertEquals(1, players(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A related video's click plays that video in place of the shown one and is reported. */
    @Test
    public void relatedVideoClickReplacesModelAndIsReported() throws Exception {
        params("\"load_related_videos\":true");
        Activity activity = open(VIDEO);
        awaitPlaying(activity, "http://media.stub/v201.mp4");
        await("related videos", () -> text(activity, "Video two") != null);

        clickRow(activity, "Video two");
        // The click swaps the shown video, so the player now prepares v202 instead of v201.
        awaitPlaying(activity, "http://media.stub/v202.mp4");
        // The reported event carries the clicked item's channel, video flag, image count and
        // title.
        assertTrue(Analytics.events.contains("click_related_item {channel=" + CHANNEL
                + ", has_video=true, num_images=1, title=Video two}"));
    }

    /** The video URL fetch retries with warnings, then offers a retry snackbar. */
    @Test
    public void videoUrlFailureOffersRetry() throws Exception {
        // No optional params, so related videos are not loaded.
        params("");
        server.failNext("/video/urls/", 4); // the app cuts off its last retry's request, if sent
        Activity activity = open(VIDEO);
        // A warning appears while the fetch retries; awaitRetries then waits through the retries
        // for the failure text.
        await("a warning", () -> text(activity, activity.getString(R.string.network_warning)) != null);
        awaitRetries("the failure", () -> text(activity, activity.getString(R.string.fetch_video_url_failed)) != null);
        // Clearing the failures lets the retry button's fetch succeed and play the first video.
        server.failNext("/video/urls/", 0);
        text(activity, activity.getString(R.string.retry)).performClick();
        awaitPlaying(activity, "http://media.stub/v201.mp4");
    }
}
