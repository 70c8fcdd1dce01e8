/*
 * Applies text edited in a text dialog to an existing sticker item. The board updates the target
 * item with the new text, then the edit view is redrawn so the change shows.
 */
package app.obdedex.ui.callback;

import app.dialog.text.TextInputListener;

import app.sticker.core.item.StickerItem;
import app.sticker.core.model.text.TextInfo;

/**
 * 文字更新回调.
 */
public final class PageUpdateListener implements TextInputListener {
    public final DemoTextClickListener parent;
    public final StickerItem target;

    public PageUpdateListener(DemoTextClickListener parent, StickerItem target) {
        this.parent = parent;
        this.target = target;
    }

    @Override
    public final void onTextAdded(TextInfo text) {
        parent.activity.board.updateText(target, text);
        parent.activity.editView.invalidate();
    }
}
