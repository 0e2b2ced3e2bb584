/*
 * Minimal view contract that gives a presenter the Context it needs.
 */
package net.p4p.arms.base;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
