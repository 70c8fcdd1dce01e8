/*
 * When the preview board's data finishes loading, hands the board to the page view through
 * setEditInfo; the isPattern flag is not used.
 */
package app.obdedex.ui.callback;

import com.journal.editor.core.EditInfo;

import cn.landelin.obdedex.ui.activity.PreviewActivity;

public final class EditInfoListener implements EditInfo.OnLoadListener {

    public final PreviewActivity activity;

    public EditInfoListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(boolean isPattern) {
        activity.pageView.setEditInfo(activity.board);
    }
}
