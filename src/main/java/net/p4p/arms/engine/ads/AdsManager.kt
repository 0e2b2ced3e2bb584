package net.p4p.arms.engine.ads

import android.os.Process
import android.os.SystemClock

/**
 * When interstitial ads are due: the first some time after the launch, then at most one per
 * timeout. Whoever shows an interstitial reads and clears needToShowInterstitial.
 */
object AdsManager {
    /** Seconds from the launch to the first check. */
    val interstitialTimeSinceLaunch: Long = 30

    /** Seconds between the checks after the first. */
    val interstitialDelay: Long = 60

    /** Seconds from the launch before an interstitial may show. */
    private const val INTERSTITIAL_TIMEOUT: Long = 60

    val isInterstitialAdsEnabled = true

    @Volatile
    var needToShowInterstitial = false

    fun interstitialTimeoutPassed(): Boolean =
        SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime() >= INTERSTITIAL_TIMEOUT * 1000
}
