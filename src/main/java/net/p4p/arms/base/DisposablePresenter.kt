/*
 * Presenter base that gives subclasses one CompositeDisposable for their subscriptions, passed in
 * on attach and cleared on detach.
 */
package net.p4p.arms.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DisposablePresenter<V : BaseView>(view: V) : BasePresenter<V>(view) {
    private val compositeDisposable = CompositeDisposable()

    final override fun attachView() {
        attachView(compositeDisposable)
    }

    protected abstract fun attachView(compositeDisposable: CompositeDisposable)
    override fun detachView() {
        // clear keeps the container usable, so a later attachView can add subscriptions again.
        compositeDisposable.clear()
        super.detachView()
    }

    protected fun addDisposable(vararg disposables: Disposable) {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.addAll(*disposables)
        }
    }
}
