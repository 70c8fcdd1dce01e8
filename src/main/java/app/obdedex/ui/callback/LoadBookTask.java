/*
 * Loads the preview activity's board for the current page's UUID; any exception is caught and
 * logged as an error instead of propagating out of run().
 */
package app.obdedex.ui.callback;

import android.util.Log;

import lib.log.core.util.Logger;

import cn.landelin.obdedex.ui.activity.PreviewActivity;

public final class LoadBookTask implements Runnable {

    public final PreviewActivity activity;

    public LoadBookTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.board.load(activity.context, activity.page.getUUID());
        } catch (Exception e) {
            Logger.log(Log.ERROR, PreviewActivity.TAG, "加载手账本数据失败");
        }
    }
}
