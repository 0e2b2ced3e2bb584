/*
 * Base presenter that holds the view, the view's host activity and that activity's router. The
 * default update subscriber re-attaches the view on each update signal, schedules workout
 * notifications when the update has finished, and then marks the updater up to date.
 */
package net.p4p.arms.base

import android.util.Log
import net.p4p.arms.base.notification.NotificationHelper
import net.p4p.arms.engine.utils.rx.SubscriberAdapter
import ru.terrakok.cicerone.Router

abstract class BasePresenter<V : BaseView?>(view: V?) {
    @JvmField
    protected val TAG: String = javaClass.simpleName
    @JvmField
    var view: V? = null
    @JvmField
    protected val context: BaseActivity<*>?
    @JvmField
    protected var router: Router?

    abstract fun attachView()
    open fun detachView() {
        view = null
    }

    open fun initUpdateSubscription(): SubscriberAdapter<Boolean>? {
        return object : SubscriberAdapter<Boolean>() {
            override fun onNext(updateFinished: Boolean) {
                // A detached presenter skips re-attaching and scheduling, but the up-to-date mark
                // below still runs.
                if (context != null && view != null) {
                    attachView()
                    if (updateFinished) NotificationHelper.scheduleWorkouts(context)
                }
                Log.e(TAG, "onNext: Updated")
                context?.updater?.setUpToDate(context)
            }
        }
    }

    init {
        this.view = view
        // The cast fails unless the view is non-null and its context is a BaseActivity, so every
        // presenter needs one.
        context = view?.getContext() as BaseActivity<*>
        router = context!!.router
    }
}
