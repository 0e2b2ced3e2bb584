/*
 * Shows the privacy settings screen and lets the user give or withdraw GDPR consent through
 * AndroidXDK. The presenter picks the layout: initViewsForEU reveals the X-Mode row with a check
 * or cross icon, and initViewsForNonEU changes nothing. Accepting or declining in the X-Mode
 * dialog sends an opt-in or opt-out request, and each result calls attachView so the status is
 * queried again and the icon redrawn.
 */
package net.p4p.arms.main.settings.edit.fragments.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.vallelin.locs.xdk.gdpr.RequestResult
import io.vallelin.locs.xdk.gdpr.StatusCallback
import io.vallelin.locs.xdk.initialize.AndroidXDK

import kotlinx.android.synthetic.main.fragment_settings_privacy.*

import net.p4p.absen.R
import net.p4p.arms.base.BaseFragment
import net.p4p.arms.base.widgets.dialogs.ChooseDialog
import net.p4p.arms.engine.utils.ResourceUtils
import net.p4p.arms.engine.utils.SupportP4pUtils

class PrivacySettingsFragment : BaseFragment<PrivacySettingsPresenter>(), PrivacySettingsView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_settings_privacy, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        privacyAdditionalPrivacy.setOnClickListener { onPrivacyPolicyClick() }
    }

    override fun initViewsForEU(consented: Boolean) {
        xmodeContainer.visibility = View.VISIBLE

        // The listener is set on each refresh and replaces the previous one, so listeners do not
        // stack.
        privacyXmode.setOnClickListener{ onXmodeClick() }

        if (consented) {
            // If user consented just set check icon color to green
            xmodeStatus.text = getString(R.string.icon_awesome_check)
            xmodeStatus.setTextColor(ResourceUtils.getColor(R.color.colorGreen))
        } else {
            // If user not consented display x icon
            xmodeStatus.text = getString(R.string.icon_awesome_times)
            xmodeStatus.setTextColor(ResourceUtils.getColor(R.color.colorFab))
        }
    }

    override fun initPresenter(): PrivacySettingsPresenter = PrivacySettingsPresenter(this)

    /*
    *
    *   X-Mode
    *
    * */

    private fun onXmodeClick() {
        // baseActivity is force-unwrapped here and in the button actions, so a click must arrive
        // while the fragment is attached.
        val dialog = ChooseDialog(baseActivity!!.context, true)
        dialog.setTitle(null)
        dialog.setContent(R.string.xmode_ask)
        dialog.setButtonsLabels(R.string.button_ok, R.string.decline, R.string.privacy_policy)
        dialog.setPositiveAction {
            AndroidXDK.requestGDPROptIn(baseActivity!!, object : StatusCallback{
                override fun onResultStatus(requestResult: RequestResult) {
                    // The dialog stays open until the SDK replies, and RequestResult is never
                    // inspected; attachView re-runs the region and consent queries so the icon
                    // shows the new choice.
                    dialog.dismiss()

                    presenter?.attachView()
                }
            })
        }
        dialog.setNegativeAction {
            AndroidXDK.requestGDPROptOut(baseActivity!!, object : StatusCallback{
                override fun onResultStatus(requestResult: RequestResult) {
                    dialog.dismiss()

                    presenter?.attachView()
                }
            })
        }
        dialog.setNeutralAction {
            // Opening the policy does not dismiss the dialog.
            SupportP4pUtils.navigateToXmodePrivacyPolicy(baseActivity)
        }
        dialog.show()
    }

    private fun onPrivacyPolicyClick() {
        SupportP4pUtils.navigateToPrivacyPolicy(context)
    }

    /**
     * Left empty, so the X-Mode row keeps the visibility set in the layout.
     */
    override fun initViewsForNonEU() {

    }
}
