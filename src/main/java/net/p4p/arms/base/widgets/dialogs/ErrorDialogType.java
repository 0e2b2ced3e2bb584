package net.p4p.arms.base.widgets.dialogs;

import net.p4p.arms.R;

/**
 * What went wrong: each type has its title and text.
 */
public enum ErrorDialogType {
    NO_INTERNET(R.string.error_no_internet_title, R.string.error_no_internet),
    NO_PLAY_SERVICES(R.string.error_title, R.string.error_no_play_services),
    UNKNOWN(R.string.error_title, R.string.error_unknown);

    final int titleId;
    final int textId;

    ErrorDialogType(int titleId, int textId) {
        this.titleId = titleId;
        this.textId = textId;
    }
}
