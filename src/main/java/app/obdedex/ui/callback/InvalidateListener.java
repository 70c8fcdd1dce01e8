/*
 * Redraws the edit view of the activity held by the parent DemoStickerTask whenever edit data
 * finishes loading, whatever isPattern is.
 */
package app.obdedex.ui.callback;

import com.journal.editor.core.EditInfo;

public final class InvalidateListener implements EditInfo.OnLoadListener {
    public final DemoStickerTask parent;

    public InvalidateListener(DemoStickerTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onDataLoaded(boolean isPattern) {
        parent.activity.editView.invalidate();
    }
}
