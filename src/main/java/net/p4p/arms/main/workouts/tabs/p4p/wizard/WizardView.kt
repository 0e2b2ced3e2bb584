package net.p4p.arms.main.workouts.tabs.p4p.wizard

import net.p4p.arms.base.BaseView

interface WizardView : BaseView {
    var listener: OnCreateWizardWorkoutListener?

    /** The free uses of the wizard left, for a user who has bought nothing. */
    fun showManaStatus(manaCount: Int)

    fun initView()

    /** True while a started wizard is being built. */
    fun isWizardCastingSpell(): Boolean

    fun enableStartButton()
}
