package app.obdedex.ui.callback;

import app.dialog.SavingDialog;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

import lib.page.editor.widget.dialog.ConfirmPopup;

/**
 * The title from the save dialog: asks to confirm, then EditAccountsConfirmListener saves.
 */
public final class EditAccountsSaveHandler implements SavingDialog.OnSaveListener {

    public final EditAccountsActivity activity;

    public EditAccountsSaveHandler(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSave(SavingDialog dialog, String title) {
        new ConfirmPopup(activity.context, "\u786e\u5b9a\u4fdd\u5b58\u624b\u5e10\u5417\uff1f",
                new EditAccountsConfirmListener(this, dialog, title)).show();
    }
}
