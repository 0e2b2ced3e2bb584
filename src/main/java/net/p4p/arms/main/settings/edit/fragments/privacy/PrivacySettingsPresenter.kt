/*
 * Picks the privacy layout by asking AndroidXDK whether the device is in a GDPR region and, if so,
 * what consent is recorded. attachView starts this chain, and the fragment calls it again after
 * each opt-in or opt-out. The view is updated only from asynchronous SDK callbacks, through the
 * nullable view.
 */
package net.p4p.arms.main.settings.edit.fragments.privacy

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

import io.vallelin.locs.xdk.gdpr.ConsentCallback
import io.vallelin.locs.xdk.gdpr.ConsentResult
import io.vallelin.locs.xdk.gdpr.GDPRRegionCallback
import io.vallelin.locs.xdk.gdpr.GDPRRegionResult
import io.vallelin.locs.xdk.initialize.AndroidXDK
import io.vallelin.networkmodule.data.ConsentType

import net.p4p.arms.base.BasePresenter

class PrivacySettingsPresenter(view: PrivacySettingsView) :
        BasePresenter<PrivacySettingsView>(view) {

    override fun attachView() {
        init()
    }

    private fun init() {
        // Without a context or coarse-location permission, the SDK is never queried and neither
        // init method is called.
        if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            AndroidXDK.isCurrentlyInGDPR(context, object : GDPRRegionCallback {
                override fun onResult(gdprRegionResult: GDPRRegionResult) {
                    val result = gdprRegionResult.result
                    // result is a nullable Boolean, so true, false and null are handled as
                    // separate cases.
                    if (result == true) {
                        AndroidXDK.requestGDPRStatus(context, object : ConsentCallback {
                            override fun onResult(consentResult: ConsentResult) {
                                // Only CONSENTED shows the check; no record, refusal and an SDK
                                // error all show the cross.
                                when (consentResult.gdprConsentType) {
                                    ConsentType.NO_RECORD -> {
                                        view?.initViewsForEU(false)

                                    }

                                    ConsentType.NON_CONSENT -> {
                                        view?.initViewsForEU(false)

                                    }

                                    ConsentType.CONSENTED -> {
                                        view?.initViewsForEU(true)
                                    }

                                    ConsentType.ERROR -> {
                                        view?.initViewsForEU(false)
                                    }
                                }
                            }

                        })
                    } else if (result == false) {
                        view?.initViewsForNonEU()

                    } else if (result == null) {
                        // A failed region lookup falls back to the non-EU layout, and the
                        // throwable is logged.
                        view?.initViewsForNonEU()

                        Log.e("Application", "There was an error: ${gdprRegionResult.throwable}")
                    }
                }

            })
        }
    }
}
