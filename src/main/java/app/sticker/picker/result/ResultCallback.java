package app.sticker.picker.result;

import app.sticker.core.item.StickerItem;

import com.journal.editor.core.EditInfo;
import com.journal.editor.core.EditView;
import com.journal.editor.core.model.bean.ImageResult;

/**
 * Gets the sticker picked in a StickerPicker. By default the sticker goes onto the board the
 * picker was opened for, selected.
 */
public interface ResultCallback {

    default void onResult(ImageResult sticker, EditInfo board, EditView view) {
        StickerItem item = board.createItem(sticker, view);
        board.addItem(item);
        board.select(item);
        view.invalidate();
    }
}
