package com.galmelio.feed.stub;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmelio.feed.databinding.ActivityMainBinding;
import com.galmelio.feed.ui.activity.MainActivity;
import com.galmelio.feed.ui.fragment.NewsListFragment;
import com.galmelio.feed.util.SettingUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (a launcher run through JUnit, not a test of the app):
 * {@code mvn test -Dtest=StartApp [-Dfeed.data=stubs/server/data/toutiao.json]} (default ynet.json).
 * Starts StubServer with the data file and sends the JVM's http requests through it, launches the app in Robolectric
 * as the platform does (App from the manifest, MainActivity through its lifecycle, permissions granted beforehand),
 * waits until the tabs and the first page's rows show, prints the tab titles and the rows, and writes a screenshot
 * of the screen to target/screenshot-&lt;provider&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final long TIMEOUT_MS = 30_000;
    /** Real time given to Glide's threads after the rows show, so the screenshot has their images. */
    private static final long IMAGES_MS = 2_000;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(new File(System.getProperty("feed.data", "stubs/server/data/ynet.json")));
        try {
            server.setProxy();
            System.out.println("Stand-in server on 127.0.0.1:" + server.port() + ", provider " + server.provider());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ActivityMainBinding binding = activity.getViewModel().getBinding();

            RecyclerView rows = null;
            for (long end = System.currentTimeMillis() + TIMEOUT_MS; rows == null && System.currentTimeMillis() < end; ) {
                idle(100);
                rows = shownRows(activity, binding);
            }
            for (long end = System.currentTimeMillis() + IMAGES_MS; rows != null && System.currentTimeMillis() < end; ) {
                idle(100);
            }

            int tabs = binding.viewPager.getAdapter() == null ? 0 : binding.viewPager.getAdapter().getCount();
            for (int i = 0; i < tabs; i++) {
                System.out.println("Tab " + i + ": " + texts(binding.tabLayout.getTabAt(i), new ArrayList<>()));
            }
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                System.out.println("Row " + i + ": " + texts(rows.getChildAt(i), new ArrayList<>()));
            }
            screenshot(activity.getWindow().getDecorView(), new File("target/screenshot-"
                    + String.valueOf(SettingUtil.INSTANCE.getDataProvider()).toLowerCase(Locale.ROOT) + ".png"));
            assertNotNull("no tabs and rows within " + TIMEOUT_MS / 1000 + " s", rows);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper's tasks due within ms of its clock, leaving the background threads ms / 2 of real time. */
    private static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms / 2);
    }

    /** The list of the page shown, once the tabs are there and that list has laid out rows of news. */
    private static RecyclerView shownRows(MainActivity activity, ActivityMainBinding binding) {
        int tabs = binding.viewPager.getAdapter() == null ? 0 : binding.viewPager.getAdapter().getCount();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (tabs == 0 || binding.tabLayout.getTabAt(tabs - 1) == null || fragments == null) return null;
        for (Fragment fragment : fragments) {
            if (fragment instanceof NewsListFragment && fragment.getUserVisibleHint() && fragment.getView() != null
                    && !((NewsListFragment) fragment).getViewModel().getAdapter().getData().isEmpty()) {
                RecyclerView rows = find(fragment.getView(), RecyclerView.class);
                if (rows != null && rows.getChildCount() > 0) return rows;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The non-empty texts of the shown TextViews in view, in layout order. */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static void screenshot(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
