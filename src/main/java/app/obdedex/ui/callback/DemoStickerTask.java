package app.obdedex.ui.callback;

import app.obdedex.util.FileUtils;

import com.journal.editor.core.EditInfo;
import com.journal.editor.core.model.bean.ImageResult;

import cn.landelin.obdedex.ui.activity.DemoActivity;

/**
 * Adds the first sticker of assets to the demo board and rebinds it, so the page redraws.
 */
public final class DemoStickerTask implements Runnable {
    public final DemoActivity activity;

    public DemoStickerTask(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditInfo board = activity.board;
        String path = FileUtils.resolveFile(activity.context, DemoActivity.STICKER).getPath();
        board.addItem(board.createItem(new ImageResult(path), activity.editView));
        board.bind(activity.editView.getTargetContext(), new InvalidateListener(this));
    }
}
