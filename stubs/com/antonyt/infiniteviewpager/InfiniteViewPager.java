/*
 * Part of the stand-in for the Caldroid fork that no registry serves (see
 * com.caldroid.CaldroidFragment): the calendar's month pager. It holds the month grid, turns a
 * horizontal fling into the next or previous month, and reports each touch event to its
 * OnViewPagerTouchHandle.
 */
package com.antonyt.infiniteviewpager;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InfiniteViewPager extends FrameLayout {

    public interface OnPageFlingListener {
        void onFling(boolean toNext);
    }

    private OnViewPagerTouchHandle touchHandle;
    private final GestureDetector gestureDetector;

    public InfiniteViewPager(Context context, final OnPageFlingListener flingListener) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    flingListener.onFling(velocityX < 0);
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnViewPagerTouchHandleListener(OnViewPagerTouchHandle touchHandle) {
        this.touchHandle = touchHandle;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchHandle != null) {
            touchHandle.onTouchHandle(ev, true);
        }
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
