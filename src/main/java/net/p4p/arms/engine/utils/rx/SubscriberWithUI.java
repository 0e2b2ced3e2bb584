package net.p4p.arms.engine.utils.rx;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import net.p4p.arms.base.BaseActivity;
import net.p4p.arms.base.widgets.dialogs.ErrorDialog;
import net.p4p.arms.base.widgets.dialogs.ErrorDialogType;
import net.p4p.arms.engine.utils.PreferenceHelper;

/**
 * Shows the activity's loading dialog when constructed and hides it on completion or error. On
 * error it opens an ErrorDialog built from the error type, retry listener and optional custom
 * text, header visibility and button text gathered by the constructor chain. Errors of type
 * NO_PLAY_SERVICES show no dialog when PreferenceHelper says the alert is not required.
 */
public abstract class SubscriberWithUI<T> extends DisposableObserver<T> {

    private BaseActivity context;
    private ErrorDialogType dialogType;
    private ErrorDialog.OnRetryListener onRetryListener;
    /**
     * -1 is the unset default for each value and is passed to ErrorDialog unchanged.
     */
    private int customErrorStringId = -1, headerVisibility = -1, buttonStringId = -1;

    public SubscriberWithUI(BaseActivity context, ErrorDialogType errorType) {
        this.context = context;
        this.dialogType = errorType;
        // The dialog appears on construction, not on subscribe, and every other constructor chains
        // here.
        context.showLoadingDialog();
        Log.d("subscriber", "SubscriberWithUI: " + context.getClass().getSimpleName());
    }

    public SubscriberWithUI(BaseActivity context, ErrorDialog.OnRetryListener listener) {
        this(context, ErrorDialogType.UNKNOWN);
        onRetryListener = listener;
    }

    public SubscriberWithUI(BaseActivity context, ErrorDialogType errorType, ErrorDialog.OnRetryListener listener) {
        this(context, errorType);
        onRetryListener = listener;
    }

    public SubscriberWithUI(BaseActivity context, int customErrorStringId, ErrorDialog.OnRetryListener listener) {
        // Chains through the listener constructor, so the error type is UNKNOWN.
        this(context, listener);
        this.customErrorStringId = customErrorStringId;
    }

    public SubscriberWithUI(BaseActivity context, int customErrorStringId, ErrorDialog.OnRetryListener listener, int headerVisibility, int buttonText) {
        this(context, customErrorStringId, listener);
        this.headerVisibility = headerVisibility;
        this.buttonStringId = buttonText;
    }

    /**
     * Affects only dialogs shown by later onError calls.
     */
    public void resetErrorType(ErrorDialogType errorType) { dialogType = errorType; }

    /**
     * onNext is left to subclasses, and the loading dialog stays up until completion or error.
     */
    @Override public void onComplete() { context.hideLoadingDialog(); }

    @Override public void onError(Throwable e) {
        context.hideLoadingDialog();
        e.printStackTrace();
        if (dialogType == ErrorDialogType.NO_PLAY_SERVICES && !PreferenceHelper.mustShowPlayServicesAlert()) { return; }
        ErrorDialog errorDialog = new ErrorDialog(context, dialogType);
        errorDialog.setOnRetryListener(onRetryListener);
        errorDialog.setHeaderVisibility(headerVisibility);
        errorDialog.setButtonText(buttonStringId);
        errorDialog.setCustomErrorText(customErrorStringId);
        errorDialog.show();
    }
}
