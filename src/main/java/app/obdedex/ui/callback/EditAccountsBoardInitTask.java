/*
 * Sets up the edit screen's board. A new EditInfo is stored on the activity, given a redraw
 * callback and bound to the sticker view's context. Only then does AccountsInitTask start in the
 * background, followed by EditAccountsInitTask on the main thread.
 */
package app.obdedex.ui.callback;

import app.obdedex.util.ActivityUtils;

import com.journal.editor.core.EditInfo;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

import java.util.Objects;

public final class EditAccountsBoardInitTask implements Runnable {
    public final EditAccountsActivity activity;

    public EditAccountsBoardInitTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditAccountsActivity editActivity = activity;
        // Fails here with a NullPointerException instead of partway through setup.
        Objects.requireNonNull(editActivity);

        EditInfo editInfo = new EditInfo();
        editActivity.editInfo = editInfo;
        editInfo.callback = new EditAccountsInvalidateListener(editActivity);
        editInfo.bind(editActivity.stickerView.getTargetContext(), new EditAccountsDataListener(editActivity));

        // If AccountsInitTask throws a RuntimeException, runAsync logs it and EditAccountsInitTask
        // never runs.
        ActivityUtils.runAsync(editActivity.context,
                new AccountsInitTask(editActivity),
                new EditAccountsInitTask(editActivity));
    }
}
