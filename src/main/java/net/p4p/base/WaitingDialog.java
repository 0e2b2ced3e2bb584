/*
 * A borderless, untitled dialog that shows only a spinner layout on a transparent background. It
 * can't be dismissed by touching outside. An optional Runnable, set with prepare, runs when the
 * user presses back, before the dialog is cancelled.
 */
package net.p4p.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class WaitingDialog extends Dialog {

    private Runnable cancelingRunnable = null;


    public WaitingDialog(Context context) {
        super(context);
    }

    /**
     * Must be called before the dialog is shown for back presses to trigger the runnable; passing
     * null clears it.
     */
    public void prepare(Runnable cancelingRunnable) {
        this.cancelingRunnable = cancelingRunnable;
    }

    public void show() {
        setCanceledOnTouchOutside(false);
        // The no-title feature is requested before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View spiningCicle = layoutInflater.inflate(R.layout.spiningcicle, null);
        setContentView(spiningCicle);

        super.show();
    }

    @Override
    public void onBackPressed() {
        if (cancelingRunnable != null) {
            cancelingRunnable.run();
        }
        // The runnable runs first, and then the default back handling cancels the dialog.
        super.onBackPressed();
    }
}
