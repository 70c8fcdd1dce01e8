/*
 * Turns text entered in a text dialog into a new item on the edit page of the accounts activity.
 * It then redraws the sticker view and records a tracking event.
 */
package app.obdedex.ui.callback;

import app.dialog.text.TextInputListener;

import app.sticker.core.model.text.TextInfo;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

/**
 * 添加文字回调.
 */
public final class AddTextListener implements TextInputListener {
    public final EditAccountsActivity activity;

    public AddTextListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextAdded(TextInfo text) {
        activity.editInfo.addItem(activity.editInfo.createText(text, activity.stickerView));
        // Redraw so the new text item shows on screen.
        activity.stickerView.invalidate();
        activity.eventTracker.track("um_event_add_text");
    }
}
