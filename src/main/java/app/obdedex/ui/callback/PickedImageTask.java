package app.obdedex.ui.callback;

import android.net.Uri;

import lib.page.editor.core.PageBoard;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

/**
 * Adds the image at uris[0] to the board and selects it.
 */
public final class PickedImageTask implements Runnable {

    public final EditAccountsActivity.PhotoHandler holder;

    public final Uri[] uris;

    public PickedImageTask(EditAccountsActivity.PhotoHandler holder, Uri[] uris) {
        this.holder = holder;
        this.uris = uris;
    }

    @Override
    public void run() {
        // A null Uri means nothing was picked or resolved. The board, view and analytics are all
        // left untouched.
        if (uris[0] != null) {
            PageBoard board = holder.activity.board;
            board.select(board.createImage(holder.activity.context, uris[0], holder.activity.pageView));
            // refresh precedes invalidate so the redraw sees the new item.
            holder.activity.pageView.refresh();
            holder.activity.pageView.invalidate();
            holder.activity.analytics.onEvent("um_event_add_photo");
        }
    }
}
