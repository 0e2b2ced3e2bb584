/*
 * Callback through which the wizard's caller receives a Bundle for opening workout details.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard

import android.os.Bundle

interface OnCreateWizardWorkoutListener {
    fun openWizardDetails(bundle: Bundle)
}
