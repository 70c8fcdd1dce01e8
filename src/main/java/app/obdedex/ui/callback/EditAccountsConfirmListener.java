/*
 * Runs when the user confirms the save popup. In edit mode 2 it first clears the record's id and
 * UUID, then hands runAsync two tasks: one saves the title label, the other saves the accounts
 * data using the saving dialog.
 */
package app.obdedex.ui.callback;

import app.dialog.SavingDialog;
import app.obdedex.util.ActivityUtils;

import lib.page.editor.widget.dialog.ConfirmPopup;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

public final class EditAccountsConfirmListener implements ConfirmPopup.OnConfirmListener {

    public final EditAccountsSaveHandler task;

    public final SavingDialog account;

    public final String label;

    public EditAccountsConfirmListener(EditAccountsSaveHandler task, SavingDialog account, String label) {
        this.task = task;
        this.account = account;
        this.label = label;
    }

    @Override
    public void onConfirm() {
        EditAccountsActivity activity = task.activity;

        // Other modes keep both identifiers unchanged before the save runs.
        if (activity.editMode == 2) {
            activity.accountsData.setId(null);
            activity.accountsData.setUUID(null);
        }

        ActivityUtils.runAsync(activity.context, new SaveTitleTask(activity, label), new SaveAccountsTask(activity, account));
    }
}
