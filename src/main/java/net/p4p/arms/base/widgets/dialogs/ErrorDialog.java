/*
 * Builds a new AlertDialog on each show() from the type's title and text and any overrides set
 * before it. With a retry listener it shows a retry button, labelled error_retry unless
 * setButtonText chose another, beside a cancel button; without one, a single OK button just closes
 * it.
 */
package net.p4p.arms.base.widgets.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import net.p4p.arms.R;

/**
 * Tells the user what went wrong, with a button that retries when a retry listener is set. Each
 * setter's -1 keeps the type's own header, text and button.
 */
public class ErrorDialog {

    public interface OnRetryListener {
        void onRetry();
    }

    private final Context context;
    private final ErrorDialogType type;
    private OnRetryListener onRetryListener;
    private int headerVisibility = -1;
    private int buttonTextId = -1;
    private int customErrorTextId = -1;

    public ErrorDialog(Context context, ErrorDialogType type) {
        this.context = context;
        this.type = type;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
    }

    /** View.GONE hides the header. */
    public void setHeaderVisibility(int visibility) {
        headerVisibility = visibility;
    }

    public void setButtonText(int stringId) {
        buttonTextId = stringId;
    }

    public void setCustomErrorText(int stringId) {
        customErrorTextId = stringId;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(customErrorTextId != -1 ? customErrorTextId : type.textId);
        // Only View.GONE hides the title; the default -1 and any other value show it.
        if (headerVisibility != android.view.View.GONE) {
            builder.setTitle(type.titleId);
        }
        if (onRetryListener != null) {
            builder.setPositiveButton(buttonTextId != -1 ? buttonTextId : R.string.error_retry,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The tap runs the retry, and the dialog then closes as AlertDialog
                            // buttons do.
                            onRetryListener.onRetry();
                        }
                    });
            builder.setNegativeButton(R.string.cancel, null);
        } else {
            builder.setPositiveButton(buttonTextId != -1 ? buttonTextId : R.string.ok, null);
        }
        builder.show();
    }
}
