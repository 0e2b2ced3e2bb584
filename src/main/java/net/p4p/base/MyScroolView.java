package net.p4p.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * A ScrollView that leaves a gesture to its children while dispatchTouchesToChildren is set, and
 * that can stretch one child view to its own height.
 */
public class MyScroolView extends ScrollView {
    public boolean dispatchTouchesToChildren = false;
    private FrameLayout viewToFill;

    public MyScroolView(Context context) {
        super(context);
    }

    public MyScroolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewtoFillParent(FrameLayout view) {
        viewToFill = view;
        if (getHeight() > 0) {
            view.setMinimumHeight(getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewToFill != null) {
            viewToFill.setMinimumHeight(h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !dispatchTouchesToChildren && super.onInterceptTouchEvent(ev);
    }
}
