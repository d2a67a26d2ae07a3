package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh layout of com.cjj, which no registry serves. It wraps one child:
 * a pull down while the child is at its top calls onRefresh, a pull up while the child is at its
 * bottom calls onRefreshLoadMore; finishRefresh / finishRefreshLoadMore end them.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private MaterialRefreshListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return getChildAt(0) != null && getChildAt(0).getVisibility() == VISIBLE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pull(ev.getY() - downY);
            if (direction > 0 && !refreshing) {
                refreshing = true;
                if (listener != null) listener.onRefresh(this);
            } else if (direction < 0 && !loadingMore) {
                loadingMore = true;
                if (listener != null) listener.onRefreshLoadMore(this);
            }
        }
        return true;
    }

    /**
     * 1 for a pull down at the top, -1 for a pull up at the bottom, 0 otherwise.
     */
    private int pull(float dy) {
        View child = getChildAt(0);
        if (listener == null || child == null || child.getVisibility() != VISIBLE) return 0;
        if (dy > touchSlop && !child.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && !child.canScrollVertically(1)) return -1;
        return 0;
    }
}
