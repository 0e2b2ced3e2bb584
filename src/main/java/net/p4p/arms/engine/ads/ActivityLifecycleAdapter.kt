/*
 * Runs a repeating timer while a BaseActivity that is not a PlayerActivity is in the foreground,
 * and the timer flags AdsManager to show an interstitial. Each resume checks the billing inventory
 * and starts the timer only when no in-app purchase verifies and interstitials are enabled. Pause
 * clears every running timer, so each resume starts counting from zero. The remaining lifecycle
 * callbacks do nothing.
 */
package net.p4p.arms.engine.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import net.p4p.arms.base.BaseActivity
import net.p4p.arms.engine.utils.rx.SubscriberAdapter
import net.p4p.purchase.Inventory
import net.p4p.arms.engine.exoplayer.Security3
import net.p4p.base.player.PlayerActivity

class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

    private var cronSubscriber: SubscriberAdapter<Long>? = null
    private val TAG = javaClass.simpleName
    private val compositeDisposable = CompositeDisposable()

    /**
     * Built lazily on first use, so the AdsManager delays are read once and later changes are
     * ignored. With a launch time of 30 and a delay of 60, ticks arrive at 30, 90 and 150 seconds
     * after subscribing, because the second interval starts only after the first completes.
     */
    private val cronJob: Observable<Long> by lazy {
        if (AdsManager.interstitialTimeSinceLaunch > 0) {
            Observable.concat(
                    Observable.interval(
                            AdsManager.interstitialTimeSinceLaunch, TimeUnit.SECONDS)
                            .take(1),
                    Observable.interval(
                            AdsManager.interstitialDelay, TimeUnit.SECONDS))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
        } else {
            Observable.interval(
                    AdsManager.interstitialDelay, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResumed(activity: Activity) {
        if (activity is BaseActivity<*> && activity !is PlayerActivity) {
            // A store that cannot be reached answers with an error after its empty inventory.
            activity.billingHelper.inventory.subscribe({
                // A verified purchase from the full in-app list skips the ad timer entirely.
                if (!Security3.verifyPurchase(activity, it, *Inventory.ALL_INAPP_PURCHASES)) {
                    if (AdsManager.isInterstitialAdsEnabled) {
                        cronSubscriber = object : SubscriberAdapter<Long>() {
                            override fun onNext(l: Long) {
                                // A tick only raises the flag; nothing here shows the ad.
                                if (AdsManager.interstitialTimeoutPassed()) {
                                    AdsManager.needToShowInterstitial = true
                                }
                            }
                        }
                        // Registering the subscriber in the composite lets onActivityPaused stop
                        // this timer.
                        compositeDisposable.add(cronSubscriber!!)
                        cronJob.subscribe(cronSubscriber!!)
                    }
                }
            }, { it.printStackTrace() })
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is BaseActivity<*> && activity !is PlayerActivity) {
            // clear disposes the timers but keeps the composite usable for the next resume, which
            // dispose would not.
            compositeDisposable.clear()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
    }
}
