/*
 * Click handler for the demo text button. It reads the board's current selection and, for a text
 * sticker, opens TextInputDialog prefilled with that text. It hands the result to a
 * PageUpdateListener bound to this item.
 */
package app.obdedex.ui.callback;

import android.view.View;

import app.dialog.text.TextInputDialog;
import app.sticker.core.item.StickerItem;

import cn.landelin.obdedex.ui.activity.DemoActivity;

/**
 * Opens the text dialog on the selected text item; with no text selected nothing happens.
 */
public class DemoTextClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public DemoTextClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object selected = activity.board.selected;
        // A null selection fails instanceof, and a StickerItem whose text is null is skipped too.
        if (selected instanceof StickerItem && ((StickerItem) selected).text != null) {
            StickerItem item = (StickerItem) selected;
            TextInputDialog.show(activity.context, item.text, new PageUpdateListener(this, item));
        }
    }
}
