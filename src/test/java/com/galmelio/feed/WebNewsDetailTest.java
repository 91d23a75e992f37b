/*
 * Tests the web detail screen through helpers inherited from NewsDetailTestBase. Without
 * load_html_manually the item's URL loads straight into the WebView. With it, HTML from the
 * content API is loaded with a base URL and stylesheet, and related news appear only after the
 * test reports the page finished. The tests also cover Up, the WebView's release on destroy, the
 * JS resize bridge, replacing the item from a related click, the HTML fetch's retry path and the
 * edge swipe.
 */
package com.galmelio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.galmelio.feed.data.entity.toutiao.ToutiaoInformationResponseEntity;
import com.galmelio.feed.data.viewmodel.NewsDetailViewModel;

import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The web detail screen: loading, related news, swipe-back, and its HTML fetch failure. */
public class WebNewsDetailTest extends NewsDetailTestBase {

    /**
     * Joins the last loadDataWithBaseURL call's base URL and data with a space, or gives "" when
     * there is no WebView or nothing was loaded that way, so callers can test with contains.
     */
    private static String loadedData(WebView webView) {
        ShadowWebView.LoadDataWithBaseURL data = webView == null ? null : shadowOf(webView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.baseUrl + " " + data.data;
    }

    /** The WebView once it shows this HTML body (it is made when the first page loads). */
    private static WebView awaitHtml(Activity activity, String body) throws InterruptedException {
        await(body, () -> loadedData(find(activity, WebView.class)).contains(body));
        // Looked up again after the wait because the WebView may not exist yet when the wait
        // begins.
        return find(activity, WebView.class);
    }

    /** Without load_html_manually the page's URL loads; Up closes the screen; destroy releases the WebView. */
    @Test
    public void loadsUrlClosesOnUpAndReleasesWebView() throws Exception {
        // Without load_html_manually the item's own URL is loaded.
        params("");
        Activity activity = open(WEB);
        WebView webView = find(activity, WebView.class);

        assertEquals("http://news.stub/101.html", shadowOf(webView).getLastLoadedUrl());
        // Clicking the home menu item acts as Up.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        // Destroying the activity must call destroy on its WebView.
        destroy(activity);
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    /** The content API's HTML loads with android.css; related news follow under their header; JS resizes. */
    @Test
    public void loadsHtmlWithCssThenRelatedNewsAndResizes() throws Exception {
        params("\"load_html_manually\":true,\"load_related_news\":true");
        Activity activity = open(WEB);
        WebView webView = awaitHtml(activity, "<p>Body 101</p>");
        // The base URL is the asset folder, so the relative android.css link resolves to the
        // bundled stylesheet placed before the body.
        assertTrue(loadedData(webView).startsWith("file:///android_asset/ <link rel=\"stylesheet\" "
                + "type=\"text/css\" href=\"android.css\" />"));

        // Robolectric's WebView does not run pages, so the test reports the page finished itself
        // before waiting for related news.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/");
        await("related news", () -> text(activity, "Web two") != null);
        assertNotNull(text(activity, activity.getString(R.string.related_news)));

        // The page's script calls the bridge on a WebView thread.
        NewsDetailViewModel bridge = (NewsDetailViewModel) shadowOf(webView).getJavascriptInterface("ViewModel");
        // join makes the bridge call return before the height wait begins.
        Thread script = new Thread(() -> bridge.resize(500f));
        script.start();
        script.join();
        // 500 is in dp: at density 2.0 the height must become 1000 px, and the cast drops any
        // fraction.
        float density = activity.getResources().getDisplayMetrics().density;
        await("the resize", () -> webView.getLayoutParams().height == (int) (500 * density));
    }

    /** The web detail's related news keep each image of their image_list array. */
    @Test
    public void relatedNewsKeepTheirImageList() throws Exception {
        // Parses a related news entry with LoganSquare directly, without opening a screen.
        ToutiaoInformationResponseEntity.Data.RelatedNews related = LoganSquare.parse("{\"image_list\":["
                + "{\"url\":\"http://img.stub/1.png\"},{\"url\":\"http://img.stub/2.png\"}],\"title\":\"Web two\"}",
                ToutiaoInformationResponseEntity.Data.RelatedNews.class);
        // Both entries of image_list are kept, so index 1 holds the second URL.
        assertEquals("http://img.stub/2.png", related.getImage_list().get(1).getUrl());
        assertEquals("Web two", related.getTitle());
    }

    /** A related item's click loads that item in place of the shown one and is reported. */
    @Test
    public void relatedItemClickReplacesModelAndIsReported() throws Exception {
        params("\"load_html_manually\":true,\"load_related_news\":true");
        Activity activity = open(WEB);
        WebView webView = awaitHtml(activity, "<p>Body 101</p>");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/");
        await("related news", () -> text(activity, "Web two") != null);

        clickRow(activity, "Web two");
        // The related click loads item 102's HTML in the same screen.
        awaitHtml(activity, "<p>Body 102</p>");
        // After the swap the previous item's related news header is gone.
        assertNull(text(activity, activity.getString(R.string.related_news)));
        // Exactly one click_ event is logged, filtered from every event recorded.
        assertEquals(Collections.singletonList(
                "click_related_item {channel=" + CHANNEL + ", has_video=false, num_images=0, title=Web two}"),
                Analytics.events.stream().filter(e -> e.startsWith("click_")).collect(Collectors.toList()));
    }

    /** The HTML fetch retries with a warning each time, then offers a retry snackbar that fetches again. */
    @Test
    public void htmlFetchFailureWarnsThenOffersRetry() throws Exception {
        params("\"load_html_manually\":true");
        server.failNext("/article/content/", 4); // the app cuts off its last retry's request, if sent
        Activity activity = open(WEB);

        await("a warning", () -> text(activity, activity.getString(R.string.network_warning)) != null);
        awaitRetries("the failure", () -> text(activity, activity.getString(R.string.fetch_news_detail_failed)) != null);
        // No HTML ever arrived, so no WebView was created.
        assertNull(find(activity, WebView.class));
        // Clearing the failures lets the retry snackbar's fetch succeed.
        server.failNext("/article/content/", 0);
        text(activity, activity.getString(R.string.retry)).performClick();
        awaitHtml(activity, "<p>Body 101</p>");
    }

    /** An edge swipe past the threshold closes the detail screen, a short one does not. */
    @Test
    public void edgeSwipeClosesOnlyPastThreshold() throws Exception {
        params("");
        Activity activity = open(WEB);
        // A swipe of 0.2 leaves the screen open and 0.8 closes it, so the threshold lies between
        // those fractions.
        swipe(activity, 0.2f);
        assertFalse(activity.isFinishing());
        swipe(activity, 0.8f);
        assertTrue(activity.isFinishing());
    }
}
