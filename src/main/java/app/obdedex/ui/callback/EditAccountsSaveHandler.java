/*
 * Links the save dialog to a confirmation popup. The title typed in SavingDialog goes, together
 * with that dialog, to EditAccountsConfirmListener, which acts once the user confirms.
 */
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
        // Nothing is dismissed here. The saving dialog is handed on, so it stays open behind the
        // popup.
        new ConfirmPopup(activity.context, "确定保存手帐吗？",
                new EditAccountsConfirmListener(this, dialog, title)).show();
    }
}
