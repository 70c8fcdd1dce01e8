/*
 * Receives a loaded image for the demo screen and turns it into a board item with createItem,
 * which also gets the edit view. The item is added to the board, and the edit view is invalidated
 * so the new item is drawn.
 */
package app.obdedex.ui.callback;

import app.obdedex.ui.dialog.listener.ImageLoadListener;

import com.journal.editor.core.EditInfo;
import com.journal.editor.core.model.bean.ImageResult;

import cn.landelin.obdedex.ui.activity.DemoActivity;

public final class ImageLoadCallback implements ImageLoadListener {
    public final DemoActivity activity;

    public ImageLoadCallback(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(ImageResult result) {
        EditInfo editInfo = activity.board;
        editInfo.addItem(editInfo.createItem(result, activity.editView));
        activity.editView.invalidate();
    }
}
