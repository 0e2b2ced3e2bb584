package net.p4p.arms.main.agreement;

import android.app.AlertDialog;
import android.content.DialogInterface;

import net.p4p.arms.R;
import net.p4p.arms.base.BaseActivity;
import net.p4p.arms.engine.utils.PreferenceHelper;

/**
 * The terms of use and privacy agreement, which the user accepts once.
 */
public class AgreementDialog {

    /** Asks for the agreement unless it was accepted; declining asks again next time. */
    public static void maybeToShowAgreement(BaseActivity<?> activity) {
        if (PreferenceHelper.isAgreementAccepted() || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.agreement_title)
                .setMessage(R.string.agreement_text)
                .setPositiveButton(R.string.agreement_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceHelper.setAgreementAccepted();
                    }
                })
                .setNegativeButton(R.string.decline, null)
                .show();
    }
}
