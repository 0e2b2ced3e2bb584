/*
 * Gathers a title, a message and up to three labels and actions, held in arrays where 0 is
 * positive, 1 negative and 2 neutral, and builds the AlertDialog only in show(), so every setter
 * must come before it. show() then puts its own click listeners on the button views, which keeps
 * the dialog open after a tap; the action is expected to call dismiss().
 */
package net.p4p.arms.base.widgets.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A question with two or three answers. An answer runs its action and leaves the dialog open:
 * the action dismisses it when it is done.
 */
public class ChooseDialog {

    public interface Action {
        void run();
    }

    private final AlertDialog.Builder builder;
    private final boolean withNeutral;
    private final Action[] actions = new Action[3];
    private final int[] labels = new int[3];
    private AlertDialog dialog;

    public ChooseDialog(Context context) {
        this(context, false);
    }

    public ChooseDialog(Context context, boolean withNeutral) {
        builder = new AlertDialog.Builder(context);
        this.withNeutral = withNeutral;
    }

    /** null shows no title. */
    public void setTitle(CharSequence title) {
        builder.setTitle(title);
    }

    public void setTitle(int titleId) {
        builder.setTitle(titleId);
    }

    public void setContent(int contentId) {
        builder.setMessage(contentId);
    }

    public void setButtonsLabels(int positive, int negative) {
        labels[0] = positive;
        labels[1] = negative;
    }

    public void setButtonsLabels(int positive, int negative, int neutral) {
        setButtonsLabels(positive, negative);
        labels[2] = neutral;
    }

    public void setPositiveAction(Action action) {
        actions[0] = action;
    }

    public void setNegativeAction(Action action) {
        actions[1] = action;
    }

    public void setNeutralAction(Action action) {
        actions[2] = action;
    }

    public void show() {
        // Null listeners here: a listener given to the builder would close the dialog after each
        // tap, so the real ones are set on the buttons once the dialog shows.
        builder.setPositiveButton(labels[0], null);
        builder.setNegativeButton(labels[1], null);
        // Without withNeutral no neutral button exists, getButton returns null for it and the loop
        // skips it.
        if (withNeutral) {
            builder.setNeutralButton(labels[2], null);
        }
        dialog = builder.show();
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < buttons.length; i++) {
            final Action action = actions[i];
            if (dialog.getButton(buttons[i]) != null) {
                dialog.getButton(buttons[i]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A button with no action does nothing, and the dialog stays open.
                        if (action != null) {
                            action.run();
                        }
                    }
                });
            }
        }
    }

    public void dismiss() {
        // Does nothing before show().
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
