/*
 * Redraws the activity's sticker view when the edit data finishes loading. The isPattern flag is
 * ignored, so every load triggers the same repaint.
 */
package app.obdedex.ui.callback;

import com.journal.editor.core.EditInfo;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

public final class EditAccountsInvalidateListener implements EditInfo.OnLoadListener {
    public final EditAccountsActivity activity;

    public EditAccountsInvalidateListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataLoaded(boolean isPattern) {
        activity.stickerView.invalidate();
    }
}
