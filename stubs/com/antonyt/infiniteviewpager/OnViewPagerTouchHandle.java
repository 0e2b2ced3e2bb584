/*
 * Part of the stand-in for the Caldroid fork that no registry serves (see
 * com.caldroid.CaldroidFragment): told of each touch event that the calendar's month pager gets,
 * with handle true while the pager takes the gesture.
 */
package com.antonyt.infiniteviewpager;

import android.view.MotionEvent;

public interface OnViewPagerTouchHandle {
    void onTouchHandle(MotionEvent ev, boolean handle);
}
