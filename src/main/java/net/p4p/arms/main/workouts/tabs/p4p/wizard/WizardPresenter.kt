package net.p4p.arms.main.workouts.tabs.p4p.wizard

import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import net.p4p.arms.base.DisposablePresenter
import net.p4p.arms.engine.exoplayer.Security3
import net.p4p.arms.engine.utils.PreferenceHelper
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.IntensityType
import net.p4p.purchase.Inventory
import kotlin.math.ceil

/**
 * The burn wizard: the duration that burning the calories takes, and the wizard's start, which
 * hands the listener what the workout details screen builds the workout from.
 */
class WizardPresenter(view: WizardView) : DisposablePresenter<WizardView>(view) {

    companion object {
        const val KEY_WORKOUT_ID = "key_workout_id"
        const val KEY_SUBSCRIBED = "key_workout_index"
        const val KEY_INTENSITY = "key_intensity"
        const val KEY_CALORIES = "key_calories"

        /**
         * The calories that a second of exercise burns, as the workouts estimate them for a body
         * of 80.7 kg, 175.5 cm and 30 years when no user's record is at hand.
         */
        private const val CALORIES_PER_SECOND = (66 + 13.75 * 80.7 + 5 * 175.5 - 6.76 * 30) / 24 * 8 / 3600
    }

    private var subscribed = false

    /** Start waits until the purchases are known; a user who has bought nothing sees the free uses left. */
    override fun attachView(compositeDisposable: CompositeDisposable) {
        view?.initView()
        val activity = context ?: return
        compositeDisposable.add(activity.billingHelper.inventory.subscribe({ inventory ->
            subscribed = Security3.verifyPurchase(activity, inventory, *Inventory.ALL_INAPP_PURCHASES)
            if (!subscribed) {
                view?.showManaStatus(PreferenceHelper.getWizardManaPotions())
            }
            view?.enableStartButton()
        }, { it.printStackTrace() }))
    }

    /**
     * The minutes that burning the calories takes: the generated workout's exercises, and at the
     * lower intensities a recovery after each, which burns half as much a second.
     */
    fun workoutTimeForBurnWizardWithDifficulty(intensity: IntensityType, calories: Int): Int {
        val (exerciseSeconds, recoverySeconds) = when (intensity) {
            IntensityType.ADVANCED -> 50 to 0
            IntensityType.INTERMEDIATE -> 45 to 10
            IntensityType.BEGINNER -> 30 to 20
        }
        val caloriesPerRound = (exerciseSeconds + recoverySeconds / 2.0) * CALORIES_PER_SECOND
        return ceil(calories / caloriesPerRound * (exerciseSeconds + recoverySeconds) / 60).toInt()
    }

    fun startBurnWizard(intensity: IntensityType, calories: Int) {
        val bundle = Bundle()
        bundle.putLong(KEY_WORKOUT_ID, -1L)
        bundle.putSerializable(KEY_INTENSITY, intensity)
        bundle.putInt(KEY_CALORIES, calories)
        bundle.putBoolean(KEY_SUBSCRIBED, subscribed)
        view?.listener?.openWizardDetails(bundle)
    }
}
