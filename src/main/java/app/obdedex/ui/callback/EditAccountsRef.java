/*
 * Keeps a reference to the edit-accounts activity as a ResultCallback; the class adds no methods
 * of its own.
 */
package app.obdedex.ui.callback;

import app.sticker.picker.result.ResultCallback;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

public final class EditAccountsRef implements ResultCallback {
    public final EditAccountsActivity activity;

    public EditAccountsRef(EditAccountsActivity activity) {
        this.activity = activity;
    }
}
