package app.obdedex.ui.callback;

import lib.page.editor.core.PageBoard;

import cn.landelin.obdedex.ui.activity.PreviewActivity;

/**
 * After the board reports a result, pushes its edit info to the page view, whether or not the
 * operation succeeded.
 */
public final class EditInfoListener implements PageBoard.ResultListener {

    public final PreviewActivity activity;

    public EditInfoListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        activity.pageView.setEditInfo(activity.board);
    }
}
