/*
 * Full-screen dialog where the user picks an intensity and a calorie goal and sees the estimated
 * workout duration. It implements WizardView for its WizardPresenter, created in initPresenter
 * with this dialog as the view. Every change from the intensity or calorie widget recomputes the
 * duration through the presenter. Start hands both values to the presenter, which reports back
 * through showManaStatus, enableStartButton and isWizardCastingSpell. The widget fields are
 * lateinit and are bound in initView, so that must run before any callback that reads them.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import net.p4p.arms.R
import net.p4p.arms.base.BaseActivity
import net.p4p.arms.base.BaseFullscreenDialogFragment
import net.p4p.arms.main.agreement.AgreementDialog
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.BurnCaloriesView
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.DurationView
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.IntensityView

class BurnWizardDialog : BaseFullscreenDialogFragment<WizardPresenter>(), WizardView, BurnCaloriesView.OnCaloriesChangedListener, IntensityView.OnIntensityChangedListener {

    private lateinit var wizardManaCount: TextView
    private lateinit var wizardDurationView: DurationView
    private lateinit var wizardCaloriesView: BurnCaloriesView
    private lateinit var wizardIntensityView: IntensityView
    private lateinit var iconClose: TextView
    private lateinit var wizardStartButton: Button

    /**
     * Set only by newInstance and held in a plain field, not in the fragment arguments.
     */
    override var listener: OnCreateWizardWorkoutListener? = null

    companion object {
        fun newInstance(listener: OnCreateWizardWorkoutListener): BurnWizardDialog {
            val wizardDialog = BurnWizardDialog()
            wizardDialog.listener = listener
            return wizardDialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_wizard_burn, container, false)
    }

    /**
     * requireView throws if read before the view is created or after it is destroyed.
     */
    override val rootContainer: View?
        get() = requireView().findViewById(R.id.relativeLayout2)

    override fun initPresenter(): WizardPresenter {
        return WizardPresenter(this)
    }

    override fun showManaStatus(manaCount: Int) {
        wizardManaCount.visibility = View.VISIBLE
        wizardManaCount.text = getString(R.string.wizard_utilization_quota, manaCount)
    }

    /**
     * Also calls updateDuration once at the end, so the duration shown matches the widgets'
     * starting values before the user changes anything.
     */
    override fun initView() {
        with(requireView()) {
            wizardManaCount = findViewById(R.id.wizardManaCount)
            iconClose = findViewById(R.id.iconClose)
            wizardStartButton = findViewById(R.id.wizardStartButton)
            wizardIntensityView = findViewById(R.id.wizardIntensityView)
            wizardCaloriesView = findViewById(R.id.wizardCaloriesView)
            wizardDurationView = findViewById(R.id.wizardDurationView)
        }

        iconClose.setOnClickListener { dismiss() }
        wizardStartButton.setOnClickListener {
            val intensity = wizardIntensityView.intensity
            presenter.startBurnWizard(intensity, wizardCaloriesView.calories)
        }
        wizardCaloriesView.setCaloriesChangedListener(this)
        wizardIntensityView.setIntensityChangedListener(this)
        updateDuration()
    }

    override fun onCaloriesChanged() {
        updateDuration()
    }

    override fun onIntensityChanged() {
        updateDuration()
    }

    private fun updateDuration() {
        val intensity = wizardIntensityView.intensity
        // The duration is never kept here: it is asked from the presenter each time for the
        // current intensity and calories.
        wizardDurationView.setDuration(presenter.workoutTimeForBurnWizardWithDifficulty(intensity, wizardCaloriesView.calories))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {}
    }

    /**
     * A disabled Start button counts as a wizard run in progress, and enableStartButton ends that
     * state.
     */
    override fun isWizardCastingSpell(): Boolean {
        return !wizardStartButton.isEnabled
    }

    override fun enableStartButton() {
        wizardStartButton.isEnabled = true
    }

    /**
     * Checks if we need to show agreement dialog after the current dialog is dismissed
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // context is null once the fragment is detached, and the cast expects the host to be a
        // BaseActivity.
        if (context != null) {
            AgreementDialog.maybeToShowAgreement(context as BaseActivity<*>)
        }
    }
}
