/*
 * View contract for privacy settings, with one setup for EU users and one for everyone else.
 */
package net.p4p.arms.main.settings.edit.fragments.privacy

import net.p4p.arms.base.BaseView

interface PrivacySettingsView : BaseView {

    fun initViewsForEU(xmodeOptedIn: Boolean)

    fun initViewsForNonEU()
}
