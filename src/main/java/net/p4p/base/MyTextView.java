package net.p4p.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text until it fits its width on one line, but not below
 * minPxTextSize pixels. Its context, when it is a MyTextViewInterface, is told the new size in
 * scaled pixels.
 */
public class MyTextView extends TextView {
    public float minPxTextSize = 8;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        float size = getTextSize();
        String text = getText().toString();
        boolean shrunk = false;
        while (size - 1 >= minPxTextSize && getPaint().measureText(text) > available) {
            size--;
            getPaint().setTextSize(size);
            shrunk = true;
        }
        if (shrunk) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            if (getContext() instanceof MyTextViewInterface) {
                float scaled = size / getResources().getDisplayMetrics().scaledDensity;
                ((MyTextViewInterface) getContext()).changedSize(scaled);
            }
        }
    }
}
