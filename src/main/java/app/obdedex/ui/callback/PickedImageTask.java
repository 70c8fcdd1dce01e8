/*
 * Adds a picked image to the accounts editor. When the first URI is set, it creates an image item
 * on the sticker view and selects it. It then refreshes and redraws the view and records an
 * add-photo tracking event.
 */
package app.obdedex.ui.callback;

import android.net.Uri;

import com.journal.editor.core.EditInfo;

import cn.landelin.obdedex.ui.activity.EditAccountsActivity;

public final class PickedImageTask implements Runnable {

    public final EditAccountsActivity.PhotoHandler holder;

    public final Uri[] uris;

    public PickedImageTask(EditAccountsActivity.PhotoHandler holder, Uri[] uris) {
        this.holder = holder;
        this.uris = uris;
    }

    @Override
    public void run() {
        // A null first entry skips all of it, including the tracking event; later entries are
        // never read.
        if (uris[0] != null) {
            EditInfo board = holder.activity.editInfo;
            board.select(board.createImage(holder.activity.context, uris[0], holder.activity.stickerView));
            holder.activity.stickerView.refresh();
            holder.activity.stickerView.invalidate();
            holder.activity.eventTracker.track("um_event_add_photo");
        }
    }
}
