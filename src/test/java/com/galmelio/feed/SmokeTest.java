package com.galmelio.feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.galmelio.feed.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void starts() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("STARTED " + a);
    }
}
