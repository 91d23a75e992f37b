/**
 * Stand-in for EasyRefreshLayout (not served by any registry): pull-to-refresh around one
 * scrolling child. A downward drag while the child cannot scroll up moves the content and the
 * header (placed above it) by half the drag; releasing past the header's height, or autoRefresh,
 * refreshes until refreshComplete.
 */
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends FrameLayout {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private static final long COMPLETE_DURATION = 500;

    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    private View headerView;
    private State state = State.RESET;
    private float downY, offset;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** LoadModel has only NONE: this layout has no load-more of its own. */
    public void setLoadMoreModel(LoadModel model) {
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    /** The header view must implement IRefreshHeader. */
    public void setRefreshHeadView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void autoRefresh(long delay) {
        postDelayed(this::startRefreshing, delay);
    }

    public void refreshComplete() {
        if (state != State.REFRESHING) return;
        state = State.COMPLETE;
        header().complete();
        postDelayed(() -> {
            if (state != State.COMPLETE) return;
            state = State.RESET;
            header().reset();
            requestLayout();
        }, COMPLETE_DURATION);
    }

    private IRefreshHeader header() {
        return (IRefreshHeader) headerView;
    }

    private void startRefreshing() {
        if (state == State.REFRESHING) return;
        state = State.REFRESHING;
        header().refreshing();
        requestLayout();
        for (EasyEvent event : events) event.onRefreshing();
    }

    private boolean startsDrag(MotionEvent ev) {
        if (headerView == null || state != State.RESET || getChildAt(0).canScrollVertically(-1)
                || ev.getY() - downY <= touchSlop) return false;
        state = State.PULL;
        header().pull();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == State.PULL || startsDrag(ev)) {
                    float last = offset;
                    offset = Math.max(0, (ev.getY() - downY) / 2);
                    header().onPositionChange(offset, last, headerView.getMeasuredHeight(), true, state);
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == State.PULL) {
                    boolean release = offset >= headerView.getMeasuredHeight();
                    offset = 0;
                    state = State.RESET;
                    if (release) {
                        startRefreshing();
                    } else {
                        header().reset();
                        requestLayout();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int position = state == State.REFRESHING || state == State.COMPLETE
                ? headerView.getMeasuredHeight() : (int) offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.offsetTopAndBottom(child == headerView ? position - child.getMeasuredHeight() : position);
        }
    }
}
