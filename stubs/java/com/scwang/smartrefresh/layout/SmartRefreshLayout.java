// Stand-in for SmartRefreshLayout 1.x (not served): pull down at the top refreshes, pull up at the bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only the first child is measured and laid out, with no header or footer, and the content
     * never moves while pulled, unlike SmartRefreshLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        int padX = getPaddingLeft() + getPaddingRight();
        int padY = getPaddingTop() + getPaddingBottom();
        if (child == null) {
            setMeasuredDimension(resolveSize(padX, widthMeasureSpec), resolveSize(padY, heightMeasureSpec));
            return;
        }
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(child.getMeasuredWidth() + padX, widthMeasureSpec);
        int height = resolveSize(child.getMeasuredHeight() + padY, heightMeasureSpec);
        child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - padX), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - padY), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = direction(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = direction(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull == 1) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (pull == -1) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                pull = 0;
                break;
            default:
                pull = 0;
        }
        return true;
    }

    /**
     * Any drag past the touch slop is enough here, while SmartRefreshLayout waits for the pull to
     * pass its header or footer trigger height.
     */
    private int direction(float dy) {
        View child = getChildAt(0);
        if (dy > touchSlop && !refreshing && refreshListener != null
                && (child == null || !child.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && !loading && !noMoreData && loadMoreListener != null
                && (child == null || !child.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    /**
     * The success flag is ignored in this stub, while SmartRefreshLayout uses it to show a success
     * or failure state before closing.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }
}
