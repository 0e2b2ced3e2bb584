/*
 * Small extension helpers: one wires a RecyclerView to an AbstractAdapter and a layout manager in
 * one call, one logs errors tagged with the caller's class name, and one builds an alpha animation
 * for a view.
 */
package net.p4p.arms

import android.util.Log
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.p4p.arms.base.adapters.simple.AbstractAdapter

fun <T> RecyclerView.setUp(
    items: List<T>,
    layoutResId: Int,
    bindHolder: (view: View, item: T) -> Unit,
    manager: RecyclerView.LayoutManager = LinearLayoutManager(context)
): AbstractAdapter<T> {
    val adapter = AbstractAdapter(items, layoutResId, bindHolder)
    // The default manager is a vertical linear list built from the view's own context.
    layoutManager = manager
    setAdapter(adapter)

    return adapter
}

fun Any.loge(message: String, error: Throwable? = null) {
    Log.e(javaClass.simpleName, message, error)
}

fun View.fade(alpha: Float, duration: Long): ViewPropertyAnimator? {
    // The animator is returned so callers can chain more settings or listeners before it runs.
    return animate()
        .alpha(alpha)
        .setDuration(duration)
}
