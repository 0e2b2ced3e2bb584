package net.p4p.base;

/**
 * Told by a MyTextView when it shrinks its text to fit.
 */
public interface MyTextViewInterface {
    void changedSize(float newSize);
}
