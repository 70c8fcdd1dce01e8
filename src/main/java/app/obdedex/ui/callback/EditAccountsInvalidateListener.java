package app.obdedex.ui.callback;

import app.sticker.core.StickerManager;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

public final class EditAccountsInvalidateListener implements StickerManager.StateListener {
    public final EditAccountsActivity activity;

    public EditAccountsInvalidateListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean success) {
        activity.stickerView.invalidate();
    }
}
