/*
 * Abstract activity base that provides a presenter, lazily built helpers and a Realm for this
 * activity. The locale is applied in attachBaseContext, before onCreate. onCreate sets landscape
 * on large displays, asks the subclass for its presenter and, if that presenter supplies an update
 * subscriber, subscribes it to the updater. setContentView also binds ButterKnife views, so bound
 * fields are usable only after it has run.
 */
package net.p4p.arms.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import io.realm.Realm
import net.p4p.api.realm.models.TextMultiLang
import net.p4p.api.updater.Updater
import net.p4p.arms.R
import net.p4p.arms.base.widgets.LoadingDialog
import net.p4p.arms.base.widgets.dialogs.ErrorDialog
import net.p4p.arms.base.widgets.dialogs.ErrorDialogType
import net.p4p.arms.engine.firebase.FirebaseHelper
import net.p4p.arms.engine.languages.utils.LanguageUtil
import net.p4p.arms.engine.utils.rx.IabObservable
import net.p4p.arms.engine.workouts.WorkoutResolver
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

/**
 * The presenter is created in onCreate, attached at the first onStart and detached in onDestroy,
 * after the Realm held here is closed.
 */
abstract class BaseActivity<P : BasePresenter<out BaseView>?> : AppCompatActivity(), BaseView {
    @JvmField
    protected val TAG: String = javaClass.simpleName
    @JvmField
    protected var presenter: P? = null
    val firebaseHelper: FirebaseHelper = FirebaseHelper
    val updater by lazy { Updater.getInstance() }
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    val billingHelper: IabObservable by lazy { IabObservable(this) }
    /**
     * The navigator holder and router both come from this one Cicerone instance, so fragments
     * using activityRouter share this activity's navigation.
     */
    private val cicerone: Cicerone<Router> by lazy { Cicerone.create() }
    val navigatorHolder: NavigatorHolder by lazy { cicerone.navigatorHolder }
    val router: Router by lazy { cicerone.router }
    val workoutResolver by lazy { WorkoutResolver(this) }

    /**
     * Filled by getRealm and closed in onDestroy; code that reads the field directly sees null
     * until getRealm has run.
     */
    @JvmField
    var realm: Realm? = null
    /**
     * Set after the first onStart and never reset.
     */
    private var presenterAttached = false

    /**
     * Satisfies BaseView; BasePresenter casts this result to BaseActivity in its constructor.
     */
    override fun getContext(): Context {
        return this
    }

    protected abstract fun initPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDisplayOrientation()
        presenter = initPresenter()
        tryToUpdate()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtil.onAttach(newBase))
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again on each return from the background, with no detach before it.
        if (!presenterAttached) presenter?.attachView()
        presenterAttached = true
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        ButterKnife.bind(this)
    }

    protected fun addFragment(containerViewId: Int, fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragments already in the container before adding this one.
        transaction.replace(containerViewId, fragment, null)
        transaction.commit()
    }

    override fun onDestroy() {
        // The Realm is closed before the presenter detaches, so detachView overrides cannot use
        // it.
        if (realm != null && !realm!!.isClosed) {
            realm!!.close()
        }
        presenter?.detachView()
        super.onDestroy()
    }

    fun localizedFromRealm(source: TextMultiLang?): String? {
        return source?.getLocalizedString(LanguageUtil.getSelectedLangShortName())
    }

    private fun initDisplayOrientation() {
        if (isLargeDisplay) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        }
    }

    /**
     * Read from a resource, so it follows the device configuration; fullscreen dialogs use it to
     * pick a 60% width.
     */
    val isLargeDisplay: Boolean
        get() = resources.getBoolean(R.bool.large_display)

    private fun tryToUpdate() {
        // Runs after initPresenter; a null presenter or a null subscriber skips the updater
        // entirely.
        val subscriber = presenter?.initUpdateSubscription()
        if (subscriber != null) {
            updater.subscribeToUpdate(this, subscriber)
        }
    }

    fun showNoInternetDialog(listener: ErrorDialog.OnRetryListener) {
        val dialog = ErrorDialog(this, ErrorDialogType.NO_INTERNET)
        dialog.setOnRetryListener(listener)
        dialog.show()
    }

    fun showLoadingDialog() {
        // Both dialog calls are skipped while the activity is finishing, when its window may be
        // going away.
        if (!isFinishing) {
            loadingDialog.show()
        }
    }

    fun hideLoadingDialog() {
        if (!isFinishing) {
            loadingDialog.dismiss()
        }
    }

    fun getRealm(): Realm? {
        // Opens the default Realm on first use or after a close, with auto refresh so results
        // follow changes on this thread.
        if (realm == null || realm!!.isClosed) {
            realm = Realm.getDefaultInstance().also {
                it?.setAutoRefresh(true)
            }
        }
        return realm
    }
}
