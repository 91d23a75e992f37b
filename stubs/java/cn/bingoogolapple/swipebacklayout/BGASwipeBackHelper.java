/**
 * Stand-in for BGASwipeBackLayout's BGASwipeBackHelper (not served by any registry). Once the
 * activity's onCreate has run, its content is wrapped in a frame that, while the Delegate supports
 * swipe-back, follows a rightward drag starting near the left edge and reports the slide; a
 * release past the threshold reports the swipe executed, otherwise cancelled.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class BGASwipeBackHelper {

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private static final float EDGE = 0.1f, THRESHOLD = 0.3f;

    private final Activity activity;
    private final Delegate delegate;
    private boolean sliding;

    /** Nothing app-wide to set up here: the helper works per activity. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    /** Made before the activity's onCreate; the content is wrapped once onCreate has set it. */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        new Handler(Looper.getMainLooper()).post(this::wrapContent);
    }

    private void wrapContent() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        SwipeFrame frame = new SwipeFrame();
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            frame.addView(child);
        }
        content.addView(frame);
    }

    /**
     * This stub only starts the activity, while the library's forward also runs its slide-in
     * transition animation.
     */
    public void forward(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * This stub only finishes the activity, while the library's backward also closes the soft
     * keyboard and runs its exit transition animation.
     */
    public void backward() {
        activity.finish();
    }

    public void swipeBackward() {
        activity.finish();
    }

    public boolean isSliding() {
        return sliding;
    }

    private class SwipeFrame extends FrameLayout {
        private final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        private boolean fromEdge;
        private float downX, downY;

        SwipeFrame() {
            super(activity);
        }

        private boolean startsSlide(MotionEvent ev) {
            float dx = ev.getRawX() - downX;
            sliding = fromEdge && dx > touchSlop && dx > Math.abs(ev.getRawY() - downY);
            return sliding;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getRawX();
                downY = ev.getRawY();
                fromEdge = delegate.isSupportSwipeBack() && downX < getWidth() * EDGE;
            }
            return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSlide(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return onInterceptTouchEvent(ev) || fromEdge;
                case MotionEvent.ACTION_MOVE:
                    if (sliding || startsSlide(ev)) {
                        float offset = Math.max(0, ev.getRawX() - downX);
                        setTranslationX(offset);
                        delegate.onSwipeBackLayoutSlide(Math.min(1, offset / getWidth()));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (sliding) {
                        sliding = false;
                        if (getTranslationX() / getWidth() > THRESHOLD) {
                            delegate.onSwipeBackLayoutExecuted();
                        } else {
                            setTranslationX(0);
                            delegate.onSwipeBackLayoutCancel();
                        }
                    }
                    fromEdge = false;
                    break;
            }
            return true;
        }
    }
}
