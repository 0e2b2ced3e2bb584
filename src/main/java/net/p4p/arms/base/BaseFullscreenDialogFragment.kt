/*
 * Dialog fragment base that shows its dialog frameless in the app theme and sized to fill the
 * screen. On large displays, initDialogWidth narrows the subclass's root container to 60% of the
 * screen width.
 */
package net.p4p.arms.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import net.p4p.arms.R

abstract class BaseFullscreenDialogFragment<P : BasePresenter<out BaseView>?> : BaseDialogFragment<P>() {
    protected abstract val rootContainer: View?
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun initDialogWidth() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Throws if the host activity is not a BaseActivity.
        val activity = activity as BaseActivity<*>
        val rootContainer = rootContainer
        if (activity.isLargeDisplay && rootContainer != null) {
            // For example, a screen 2560 px wide gives a root container 1536 px wide.
            val width = (resources.displayMetrics.widthPixels * 0.6).toInt()
            val layoutParams = rootContainer.layoutParams
            layoutParams.width = width
            rootContainer.layoutParams = layoutParams
        }
    }
}
