/*
 * Once the demo board reports that its data has loaded, attaches that board to the edit view.
 * isPattern is ignored, so every load reattaches the board.
 */
package app.obdedex.ui.callback;

import com.journal.editor.core.EditInfo;

import cn.landelin.obdedex.ui.activity.DemoActivity;

public final class DemoDataListener implements EditInfo.OnLoadListener {
    public final DemoActivity activity;

    public DemoDataListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataLoaded(boolean isPattern) {
        this.activity.editView.setEditInfo(this.activity.board);
    }
}
