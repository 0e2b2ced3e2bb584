/*
 * Fragment counterpart of BaseActivity. onAttach requires the host to be a BaseActivity and keeps
 * it; the action bar, navigator holder and router are read lazily from that host. The presenter is
 * created in onViewCreated, subscribed to the host's updater, attached at once, and detached in
 * onDestroyView. Its life therefore follows the fragment's view rather than the fragment, and a
 * new presenter is made each time the view is recreated.
 */
package net.p4p.arms.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import net.p4p.api.realm.models.TextMultiLang
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

abstract class BaseFragment<P : BasePresenter<out BaseView>?> : Fragment() {
    @JvmField
    protected val TAG: String = javaClass.simpleName

    @JvmField
    protected var baseActivity: BaseActivity<*>? = null
    /**
     * Lazy values are computed on first read and cached for the life of this fragment object.
     */
    protected val supportActionBar: ActionBar? by lazy { baseActivity?.supportActionBar }
    protected val activityNavigatorHolder: NavigatorHolder? by lazy { baseActivity?.navigatorHolder }
    protected val activityRouter: Router? by lazy { baseActivity?.router }
    @JvmField
    protected var presenter: P? = null

    protected abstract fun initPresenter(): P

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = initPresenter()
        tryToUpdate()
        // Unlike BaseActivity, attachment happens here, right after creation, rather than in
        // onStart.
        if (presenter?.view != null) {
            presenter?.attachView()
        }
    }

    override fun onDestroyView() {
        presenter?.detachView()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a BaseActivity fails here with a message naming that host.
            baseActivity = context as BaseActivity<*>?
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement BaseActivity")
        }
    }

    private fun tryToUpdate() {
        val subscriber = presenter?.initUpdateSubscription()
        // Skipped when the presenter returns no subscriber or when no host has been attached.
        if (subscriber != null && baseActivity != null) {
            baseActivity?.updater?.subscribeToUpdate(baseActivity!!, subscriber)
        }
    }

    protected fun addFragment(containerViewId: Int, fragment: Fragment) {
        // Uses the manager that holds this fragment, so the container id is looked up in the
        // host's views.
        val transaction = fragmentManager!!.beginTransaction()
        transaction.replace(containerViewId, fragment, null)
        transaction.commit()
    }

    protected fun addFragment(containerViewId: Int, fragment: Fragment, tag: String) {
        val transaction = fragmentManager!!.beginTransaction()
        transaction.replace(containerViewId, fragment, tag)
        transaction.commit()
    }

    protected fun setSupportActionBar(toolbar: Toolbar) {
        if (baseActivity != null) {
            baseActivity?.setSupportActionBar(toolbar)
        }
    }

    protected open fun closeFragment() {
        // Removes this fragment through the activity's manager and does nothing once detached,
        // since activity is then null.
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    protected fun localizedFromRealm(source: TextMultiLang): String? {
        return baseActivity?.localizedFromRealm(source)
    }
}
