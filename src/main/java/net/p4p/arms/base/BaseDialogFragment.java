/*
 * Base dialog fragment that removes the title bar from its dialog, sizes the dialog window each
 * time it starts, and ties a presenter's lifetime to the fragment's view. The subclass supplies
 * the presenter through initPresenter once the view exists. The presenter is attached only if it
 * holds a view, and it is detached before the view is torn down.
 */
package net.p4p.arms.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment {
    protected final String TAG = getClass().getSimpleName();
    protected P presenter;

    @Override
    public void onStart() {
        super.onStart();
        initDialogWidth();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The no-title feature must be requested before the dialog's content is set, which is
            // why it happens here as the dialog is created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = initPresenter();
        if (presenter != null && presenter.view != null) {
            presenter.attachView();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

    protected abstract P initPresenter();

    private boolean isDialog(){
        return getDialog()!=null;
    }

    protected void initDialogWidth(){
        // The host activity must be a BaseActivity for this cast. For example, a screen 1080
        // pixels wide gives a dialog 648 pixels wide.
        if(((BaseActivity) getActivity()).isLargeDisplay()){
            // On large displays the dialog takes 60% of the screen width
            final int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.6);
            if(isDialog())
                getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }else if(isDialog())
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
